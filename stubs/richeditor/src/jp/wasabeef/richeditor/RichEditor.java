// Working replacement of the rich-text editor: it holds the HTML itself and shows it in the WebView.
// Rule: once the user has touched the text the caret is at the end of the document, so every style command acts
// on the whole last block and typed text (keys or a keyboard's commitText) goes at the end of that block, inside
// its styles; before that there is no caret and neither style commands nor typing change anything.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditor extends WebView {

    public enum Type { BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, JUSTIFYLEFT, JUSTIFYCENTER, JUSTIFYRIGHT, H1, H2, H3, H4, H5, H6 }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChange(String text, List<Type> types);
    }

    private static final String[] TAGS = {"b", "i", "u", "strike"};
    private static final Type[] TAG_TYPES = {Type.BOLD, Type.ITALIC, Type.UNDERLINE, Type.STRIKETHROUGH};
    private static final Pattern BLOCK_OPEN = Pattern.compile("(?i)<(p|div|h[1-6])(\\s[^>]*)?>");
    private static final Pattern BLOCK_CLOSE = Pattern.compile("(?i)</(p|div|h[1-6])>");
    private static final Pattern WRAP = Pattern.compile("(?is)^<(b|i|u|strike)>(.*)</\\1>$");
    private static final Pattern ALIGN = Pattern.compile("text-align:\\s*(left|center|right);?\\s*");
    /** Where typed text goes in a block: before a closing line break and the closing tags that end it. */
    private static final Pattern CARET = Pattern.compile("(?i)(<br\\s*/?>)?((?:</[^>]+>)*)$");
    /** The last character (or entity) of a block and the tags after it. */
    private static final Pattern LAST_CHAR = Pattern.compile("(&#?\\w+;|[^<>])((?:<[^>]+>)*)$");

    private String html = "";
    private final Deque<String> undoStack = new ArrayDeque<>(), redoStack = new ArrayDeque<>();
    private OnTextChangeListener textListener;
    private OnDecorationStateListener stateListener;
    private boolean caret;

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        caret = true;
        return super.onTouchEvent(event);
    }

    /**
     * The library leaves keys to the WebView and its editable page; here Delete, Enter and keys
     * with a Unicode character become edits of the stored HTML, and other keys go to the WebView.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteBack();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            Block b = new Block();
            b.prefix = html;
            b.tag = "div";
            b.content = "<br>";
            apply(b);
        } else if (event.getUnicodeChar() != 0) {
            insert(new String(Character.toChars(event.getUnicodeChar())));
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Keyboard text goes to insert and deleteBack, not into the page's editable content as in the
     * library; afterLength is ignored.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                insert(text.toString());
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                for (int i = 0; i < beforeLength; i++) deleteBack();
                return true;
            }
        };
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        stateListener = listener;
    }

    /**
     * Here the HTML is stored, the page reloaded and both history stacks emptied; the library sets
     * the page's editable content through its script.
     */
    public void setHtml(String contents) {
        undoStack.clear();
        redoStack.clear();
        change(contents == null ? "" : contents);
    }

    public String getHtml() {
        return html;
    }

    /**
     * Undo and redo step through this class's snapshots of the whole HTML; the library runs the
     * browser's undo and redo in the page.
     */
    public void undo() {
        if (undoStack.isEmpty()) return;
        redoStack.push(html);
        change(undoStack.pop());
        reportState();
    }

    public void redo() {
        if (redoStack.isEmpty()) return;
        undoStack.push(html);
        change(redoStack.pop());
        reportState();
    }

    public void setBold() {
        toggle("b");
    }

    public void setItalic() {
        toggle("i");
    }

    public void setUnderline() {
        toggle("u");
    }

    public void setStrikeThrough() {
        toggle("strike");
    }

    public void removeFormat() {
        Block b = block();
        b.content = b.content.replaceAll("(?i)</?(b|strong|i|em|u|strike|s|del|font|span)(\\s[^>]*)?>", "");
        apply(b);
    }

    public void setAlignLeft() {
        align("left");
    }

    public void setAlignCenter() {
        align("center");
    }

    public void setAlignRight() {
        align("right");
    }

    public void setHeading(int heading) {
        Block b = block();
        b.tag = "h" + heading;
        apply(b);
    }

    private void insert(String text) {
        Block b = block();
        Matcher m = CARET.matcher(b.content);
        m.find();
        b.content = b.content.substring(0, m.start()) + TextUtils.htmlEncode(text) + m.group(2);
        apply(b);
    }

    private void deleteBack() {
        Block b = block();
        Matcher m = LAST_CHAR.matcher(b.content);
        if (!m.find()) return;
        b.content = b.content.substring(0, m.start()) + m.group(2);
        apply(b);
    }

    private void toggle(String tag) {
        Block b = block();
        String unwrapped = unwrap(b.content, tag);
        b.content = unwrapped != null ? unwrapped : "<" + tag + ">" + b.content + "</" + tag + ">";
        apply(b);
    }

    private void align(String side) {
        Block b = block();
        if (b.tag == null) b.tag = "div";
        String attrs = ALIGN.matcher(b.attrs).replaceAll("").replaceAll("\\s*style=\"\\s*\"", "");
        b.attrs = attrs.contains("style=\"") ? attrs.replaceFirst("style=\"", "style=\"text-align:" + side + ";")
                : attrs + " style=\"text-align:" + side + ";\"";
        apply(b);
    }

    /** Returns content without its wrapping layer of tag (among the layers wrapping all of it), or null. */
    private static String unwrap(String content, String tag) {
        Matcher m = WRAP.matcher(content);
        if (!m.matches() || !balanced(m.group(2), m.group(1))) return null;
        if (m.group(1).equalsIgnoreCase(tag)) return m.group(2);
        String inner = unwrap(m.group(2), tag);
        return inner == null ? null : "<" + m.group(1) + ">" + inner + "</" + m.group(1) + ">";
    }

    private static boolean balanced(String s, String tag) {
        Matcher m = Pattern.compile("(?i)<(/?)" + tag + "(\\s[^>]*)?>").matcher(s);
        int depth = 0;
        while (m.find() && depth >= 0) depth += m.group(1).isEmpty() ? 1 : -1;
        return depth == 0;
    }

    private static class Block {
        String prefix = "", tag, attrs = "", content, suffix = "";
    }

    /** The last block: a p/div/h1-h6 element ending the document, else the text after the last block. */
    private Block block() {
        Block b = new Block();
        List<MatchResult> opens = new ArrayList<>();
        for (Matcher m = BLOCK_OPEN.matcher(html); m.find(); ) opens.add(m.toMatchResult());
        for (int k = opens.size() - 1; k >= 0; k--) {
            MatchResult o = opens.get(k);
            Matcher c = Pattern.compile("(?is)(.*)</" + o.group(1) + ">(\\s*)").matcher(html.substring(o.end()));
            if (c.matches() && balanced(c.group(1), o.group(1))) {
                b.prefix = html.substring(0, o.start());
                b.tag = o.group(1);
                b.attrs = o.group(2) == null ? "" : o.group(2);
                b.content = c.group(1);
                b.suffix = c.group(2);
                return b;
            }
        }
        int end = 0;
        for (Matcher m = BLOCK_CLOSE.matcher(html); m.find(); ) end = m.end();
        b.prefix = html.substring(0, end);
        b.content = html.substring(end);
        return b;
    }

    private void apply(Block b) {
        if (!caret) return;
        String body = b.tag == null ? b.content : "<" + b.tag + b.attrs + ">" + b.content + "</" + b.tag + ">";
        String updated = b.prefix + body + b.suffix;
        if (!updated.equals(html)) {
            undoStack.push(html);
            redoStack.clear();
            change(updated);
            reportState();
        }
    }

    private void change(String contents) {
        html = contents;
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        if (textListener != null) textListener.onTextChange(html);
    }

    /**
     * State is reported only after a stored edit, undo or redo; the library reports it from the
     * page's events as the user types or clicks.
     */
    private void reportState() {
        if (stateListener == null) return;
        Block b = block();
        List<Type> types = new ArrayList<>();
        for (Matcher m = WRAP.matcher(b.content); m.matches() && balanced(m.group(2), m.group(1)); m = WRAP.matcher(m.group(2))) {
            for (int i = 0; i < TAGS.length; i++) if (TAGS[i].equalsIgnoreCase(m.group(1))) types.add(TAG_TYPES[i]);
        }
        if (b.tag != null && b.tag.matches("(?i)h[1-6]")) types.add(Type.valueOf(b.tag.toUpperCase()));
        Matcher a = ALIGN.matcher(b.attrs);
        if (a.find()) types.add(Type.valueOf("JUSTIFY" + a.group(1).toUpperCase()));
        stateListener.onStateChange(TextUtils.join(",", types), types);
    }
}
