/*
 * Page client for WebFragment. At each page start it resets the host BaseActivity's title views
 * and clears the bridge's backMethod, openMethod and downloadUrl, so no state carries over from
 * the previous page. It also intercepts tel:, json: and file-opening URLs.
 */
package com.valvanex.webviewlibrary.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.valvanex.webviewlibrary.BaseActivity;
import com.valvanex.webviewlibrary.FileUtil;

import com.tencent.smtt.sdk.WebViewClient;

public class WebViewClientDefault extends WebViewClient {

    public WebFragment fragment;

    public static final String TEL = "tel:";
    public static final String JSON = "json:";

    public WebViewClientDefault(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // For pages on one fixed host, the bridge title is set to a fixed text.
        if(s.contains("http://203.0.113.10")){
            fragment.androidJavaScript.setTitles("翼览");
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        ((BaseActivity)fragment.getActivity()).titleLeft.setVisibility(View.VISIBLE);
        ((BaseActivity)fragment.getActivity()).titleRightAnother.setText("");
        ((BaseActivity)fragment.getActivity()).titleRightAnother.setBackgroundResource(0);
        fragment.androidJavaScript.backMethod = "";
        fragment.androidJavaScript.openMethod = "";
        fragment.androidJavaScript.downloadUrl = "";
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        super.shouldOverrideUrlLoading(webView, s);
        // Checks run in order: tel: links open the dialer, URLs containing json: are swallowed,
        // and pcPro/openFile URLs go to FileUtil. Below API 26 any other URL is loaded manually;
        // from API 26 on, the web view loads it itself.
        if (s.startsWith(TEL)) {
            Router.getInstance().handleWebUrl(fragment, s);
            return true;
        } else if (s.contains(JSON)) {
            return true;
        } else if (s.contains("pcPro/openFile")) {
            FileUtil.openNetFileByUrl(fragment.getActivity(), s);
            return true;
        } else if (Build.VERSION.SDK_INT < 26) {
            webView.loadUrl(s);
            return true;
        } else {
            return false;
        }
    }


}
