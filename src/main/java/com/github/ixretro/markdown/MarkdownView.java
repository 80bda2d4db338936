/*
 * Renders markdown or an HTML fragment in a WebView and passes image taps back to Java.
 * loadMarkdown turns each line into HTML with TxtLine, wraps runs of list items in a list, and
 * passes the result to loadData. loadData builds the full page with the click script. That script
 * calls the object registered under the name ixretroMd, which hands the tap to the listener on the
 * view's thread.
 */
package com.github.ixretro.markdown;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.github.ixretro.markdown.line.TxtLine;

/** A WebView that shows markdown (converted line by line) or HTML and reports taps on images. */
public class MarkdownView extends WebView {

    public interface ImageClickListener {
        void onImageClick(String src, String alt);
    }

    /**
     * The name ixretroMd here must match the name given to addJavascriptInterface below. Images
     * without alt text send an empty string.
     */
    private static final String SCRIPT = "<script>document.addEventListener('click',function(e){"
            + "var t=e.target;if(t.tagName=='IMG'){ixretroMd.onImageClick(t.src,t.alt||'');}});</script>";

    private ImageClickListener imageClickListener;

    public MarkdownView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onImageClick(final String src, final String alt) {
                // Methods of a JavaScript interface run on a WebView background thread, so the
                // call is posted to the view's thread before the listener is read and called.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(src, alt);
                        }
                    }
                });
            }
        }, "ixretroMd");
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    public void loadMarkdown(String markdown) {
        StringBuilder html = new StringBuilder();
        boolean inList = false;
        for (String line : (markdown == null ? "" : markdown).split("\n")) {
            String h = new TxtLine(line).getHtmlLine();
            boolean item = h.startsWith("<li>");
            // A list opens at the first item line and closes at the first line that is not an
            // item, blank lines included. For example, "- a", "- b", "x" gives
            // <ul><li>a</li><li>b</li></ul><p>x</p>.
            if (item != inList) {
                html.append(item ? "<ul>" : "</ul>");
                inList = item;
            }
            html.append(h);
        }
        if (inList) {
            html.append("</ul>");
        }
        loadData(html.toString());
    }

    /** Shows an HTML fragment. */
    public void loadData(String html) {
        String page = "<html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<style>img{max-width:100%;}</style></head><body>" + (html == null ? "" : html) + SCRIPT + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
