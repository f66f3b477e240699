package com.valvanex.webviewlibrary.base;

import com.tencent.smtt.sdk.WebView;

import h.k.a.b.q;
import h.k.a.b.t;

public interface IWebViewInitializer {
    WebView initWebViewSettings(WebView webView);

    t initWebViewClient();

    q initWebChromeClient();
}
