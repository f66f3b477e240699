package com.valvanex.webviewlibrary.base;

import com.tencent.smtt.sdk.WebView;

import h.k.a.a.a.d.i_2;
import h.k.a.b.q;

public class WebChromeClientImpl extends q {
    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, i_2 result) {
        return super.onJsAlert(webView, s, s1, result);
    }
}
