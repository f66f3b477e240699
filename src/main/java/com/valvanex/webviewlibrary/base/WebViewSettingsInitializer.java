/*
 * Configures a web view in place and returns the same instance. It turns scroll bars off and the
 * drawing cache on, appends a suffix to the user agent and fixes text zoom at 100 percent. It uses
 * a private "database" app directory as the database path, sets a fixed cache mode and accepts
 * cookies, including third-party ones from API 21.
 */
package com.valvanex.webviewlibrary.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebViewSettingsInitializer {
    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
        final WebSettings webSettings = webView.getSettings();
        webSettings.k(true);
        // No separator is added, so the suffix joins directly onto the existing user agent string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "Latte");
        webSettings.f(true);
        webSettings.h(true);
        webSettings.m(true);
        webSettings.setTextZoom(100);
        webSettings.b(true);
        webSettings.c(true);
        webSettings.d(true);
        webSettings.a(true);
        webSettings.e(true);
        webSettings.g(true);
        final String dir = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.j(true);
        webSettings.i(true);
        webSettings.g(true);
        webSettings.n(true);
        webSettings.l(true);
        webSettings.setCacheMode(2);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled only on API 21 and above; older versions keep the
        // default.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        return webView;
    }
}
