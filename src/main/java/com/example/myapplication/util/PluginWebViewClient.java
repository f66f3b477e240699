package com.example.myapplication.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the module's H5 pages: their `http://plugin?{json}` links go to
 * ResourceInterceptor, every other link loads in place.
 */
public class PluginWebViewClient extends WebViewClient {
    public Activity activity;

    public PluginWebViewClient(Activity activity) {
        this.activity = activity;
    }

    /** Loads the module's H5 page into webView. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void open(Activity activity, WebView webView, String page) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PluginWebViewClient(activity));
        webView.loadUrl(OkHttpHelper.pageUrl(page));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://plugin")) {
            ResourceInterceptor.interceptResource(activity, url);
            return true;
        }
        return false;
    }
}
