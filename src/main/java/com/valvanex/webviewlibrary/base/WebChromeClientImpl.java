/*
 * A chrome client whose only override passes JavaScript alerts straight to the default handling,
 * so it behaves like the base class.
 */
package com.valvanex.webviewlibrary.base;

import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;

public class WebChromeClientImpl extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult result) {
        return super.onJsAlert(webView, s, s1, result);
    }
}
