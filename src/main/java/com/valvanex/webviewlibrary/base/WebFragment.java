/*
 * A concrete web fragment that acts as its own initializer. It builds the web view with
 * WebViewSettingsInitializer, WebViewClientDefault and an inline chrome client that asks the user
 * about geolocation. It takes its handler from the hosting BaseWebViewActivity and uses the web
 * view itself as the fragment view. Once that view is bound, the "url" argument is loaded through
 * Router.
 */
package com.valvanex.webviewlibrary.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

public class WebFragment extends AbstractWebFragment implements IWebViewInitializer {

    /**
     * Use this instead of the constructor so that the "url" argument the base class reads in
     * onCreate is present.
     */
    public static WebFragment create(String url) {
        final Bundle args = new Bundle();
        args.putString("url", url);
        final WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // The web view already exists here, because onCreate built it before onCreateView runs.
        return getWebView();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View view) {

        if (getUrl() != null) {
            Router.getInstance().loadPage(this, getUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with data loads the "result" extra; the base call has already
        // forwarded every result to the bridge.
        switch (requestCode) {
            case 102:
                if (data != null) {
                    loadUrl(data.getStringExtra("result"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void liftButtonClick() {
        super.liftButtonClick();
    }

    @Override
    public void rightButtonClick() {
        super.rightButtonClick();
    }

    public void loadUrl(String url) {
        if (url != null) {
            Router.getInstance().loadPage(this, url);
        }
    }

    public void loadUrl(String url,boolean isReLoad) {
        if (url != null) {
            Router.getInstance().loadPage(this, url, isReLoad);
        }
    }


    @Override
    public Handler setHandler() {
        // The hosting activity must be a BaseWebViewActivity, or this cast fails while onCreate
        // builds the web view.
        return ((BaseWebViewActivity)getActivity()).handler;
    }

    @Override
    public IWebViewInitializer setInitializer() {
        return this;
    }

    @Override
    public WebView initWebViewSettings(WebView webView) {
        return new WebViewSettingsInitializer().createWebView(webView);
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new WebViewClientDefault(this);
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        return new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // The prompt shows the origin and cannot be dismissed without a choice. OK grants
                // and Cancel denies, and neither choice is remembered because the third argument
                // is false.
                new AlertDialog.Builder(getActivity())
                        .setMessage(origin)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                // This base call runs right after the dialog is shown, not after the user answers.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        };
    }
}
