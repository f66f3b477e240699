/*
 * Extends the library WebViewClientDefault for the home H5 tab and replaces its page-start
 * handling, so each new page clears the back, open and download values left on the fragment's
 * JavaScript bridge by the previous page.
 */
package com.hc.isee.util;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.valvanex.webviewlibrary.base.WebFragment;

/**
 * 首页 H5 标签页的 WebViewClient：链接处理同 H5 容器；宿主不是 H5 容器的 BaseActivity，
 * 页面开始加载时只清除上一页登记的 JS 方法，没有标题栏可重置
 */
public class WebViewClientDefault extends com.valvanex.webviewlibrary.base.WebViewClientDefault {

    public WebViewClientDefault(WebFragment fragment) {
        super(fragment);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        fragment.androidJavaScript.backMethod = "";
        fragment.androidJavaScript.openMethod = "";
        fragment.androidJavaScript.downloadUrl = "";
    }
}
