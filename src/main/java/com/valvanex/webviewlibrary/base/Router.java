/*
 * Loads URLs into a fragment's web view through one shared instance, created lazily by the holder
 * class. Strings that are http or https URLs, or that contain "javascript", load as given;
 * anything else is treated as a path under the app's asset folder. It also opens the dialer for
 * tel: links.
 */
package com.valvanex.webviewlibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import com.tencent.smtt.sdk.URLUtil;

public class Router {

    public static class Holder {
        public static final Router INSTANCE = new Router();
    }

    public static Router getInstance() {
        return Holder.INSTANCE;
    }

    private Router() {
    }

    private void loadLocalPage(WebView webView, String url, boolean isReload) {
        loadWebPage(webView, "file:///android_asset/" + url, isReload);
    }

    private void loadPage(WebView webView, String url, boolean isReload) {
        if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)
                || url.contains("javascript")) {
            loadWebPage(webView, url, isReload);
        } else {
            loadLocalPage(webView, url, isReload);
        }
    }

    private void loadWebPage(WebView webView, String url, boolean isReload) {
        if (webView != null) {
            webView.loadUrl(url);
            // The reload is issued as a second load request straight after the first.
            if (isReload) {
                webView.loadUrl("javascript:window.location.reload( true )");
            }
            Log.i("webview", url);
        } else {
            throw new NullPointerException("WebView is null!");
        }
    }

    public final void loadPage(AbstractWebFragment delegate, String url) {
        loadPage(delegate.getWebView(), url, false);
    }

    public final void loadPage(AbstractWebFragment delegate, String url, boolean isReload) {
        loadPage(delegate.getWebView(), url, isReload);
    }

    public void callPhone(Activity activity, String str) {
        Intent intent;
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse(str));
        activity.startActivity(intent);
    }

    /**
     * Always returns true; only URLs containing "tel:" lead to an action.
     */
    public final boolean handleWebUrl(AbstractWebFragment delegate, String url) {
        if (url.contains(WebViewClientDefault.TEL)) {
            callPhone(delegate.getActivity(), url);
        }
        return true;
    }

}
