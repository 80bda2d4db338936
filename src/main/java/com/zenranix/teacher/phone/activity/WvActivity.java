/*
 * Shows the web page of an AppDownloadInfo passed in the "info" extra, loading its download URL.
 * The toolbar title follows the page's title, and the share menu item sends the app's name,
 * description, logo and URL to the share dialog.
 */
package com.zenranix.teacher.phone.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.Share;
import com.wellero.base.model.AppDownloadInfo;

public class WvActivity extends SimpleDEToolbarActivity {

    private AppDownloadInfo mInfo;
    private WebView mWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wv);

        mInfo = getIntent().getParcelableExtra("info");

        mWv = findViewById(R.id.web_view);

        WebChromeClient mWCC = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        };
        // Setting a WebViewClient, even an empty one, makes links open inside this WebView instead
        // of being handed to another app.
        WebViewClient mWC = new WebViewClient() {
        };

        mWv.setWebChromeClient(mWCC);
        mWv.setWebViewClient(mWC);

        mWv.loadUrl(mInfo.downurl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; every other item goes to the default handling.
        if (item.getItemId() == R.id.share) {
            Share.showDialog(WvActivity.this, mInfo.name, mInfo.desc, mInfo.logo, mInfo.downurl);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
