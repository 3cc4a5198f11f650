package com.elmelix.fanyi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page view of web_activity and agreement_activity: a plain android.webkit.WebView that
 * keeps every page it is sent to inside itself, with JavaScript and DOM storage on.
 */
public class TBSWebView extends WebView {

    public TBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Without a client a link would leave for the system browser.
        setWebViewClient(new WebViewClient());
    }
}
