/*
 * Dialog fragment that shows the web page named by its "url" argument in a WebView created in
 * code. newInstance sets that argument, and onViewCreated configures the view and loads the page.
 */
package com.zenranix.teacher.phone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WvFragment extends DialogFragment {
    private WebView mWv;

    public static WvFragment newInstance (String url) {
        WvFragment fragment = new WvFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The WebView is kept across view recreations for as long as this fragment instance lives.
        if (mWv == null) {
            mWv = new WebView(getContext());
        }
        return mWv;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWv.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // a browser.
        mWv.setWebViewClient(new WebViewClient());
        // Initial scale 1 together with a wide viewport and overview mode opens the page zoomed
        // out to fit its width.
        mWv.setInitialScale(1);
        mWv.getSettings().setUseWideViewPort(true);
        mWv.getSettings().setLoadWithOverviewMode(true);
        // The url comes only from the arguments, so instances should be created through
        // newInstance.
        String url = getArguments().getString("url");
        mWv.loadUrl(url);
    }

    public WebView getWebView () {
        return mWv;
    }
}
