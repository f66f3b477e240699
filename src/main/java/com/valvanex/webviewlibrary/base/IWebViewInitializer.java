/*
 * Supplies the settings, page client and chrome client that AbstractWebFragment applies, in that
 * order, to a new web view.
 */
package com.valvanex.webviewlibrary.base;

import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

public interface IWebViewInitializer {
    WebView initWebViewSettings(WebView webView);

    WebViewClient initWebViewClient();

    WebChromeClient initWebChromeClient();
}
