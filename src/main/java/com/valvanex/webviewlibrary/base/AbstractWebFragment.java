/*
 * Keeps one web view per fragment and bridges it to page JavaScript. onCreate reads the file path
 * and the "url" argument, then builds the view from the subclass's initializer and handler and
 * registers an AndroidJavaScript object as WebViewJavascriptBridge. Each bridge callback becomes a
 * Message on that handler. Lifecycle, activity and permission results are forwarded, and the two
 * button handlers act on state that the bridge object holds.
 */
package com.valvanex.webviewlibrary.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.valvanex.webviewlibrary.AndroidJavaScript;
import com.valvanex.webviewlibrary.FileUtil;
import com.valvanex.webviewlibrary.InterfaceJavaScript;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class AbstractWebFragment extends AbstractBaseWebFragment

{
    /**
     * Set only by initWebView and cleared in onDestroy; getWebView throws while it is null.
     */
    public WebView mWebView = null;

    public final ReferenceQueue<WebView> WEB_VIEW_QUEUE = new ReferenceQueue<>();
    public String mUrl = null;
    /**
     * onDestroyView clears this, after which getWebView returns null although the web view itself
     * lives on until onDestroy.
     */
    public boolean mIsWebViewAvailable = false;
    public String mFilePath = null;
    /**
     * When true, the left button finishes the activity even if the page history could go back.
     */
    public boolean isFinish = false;
    public abstract Handler setHandler();
    public Handler handler;

    public abstract IWebViewInitializer setInitializer();

    public AndroidJavaScript androidJavaScript;
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        } else {
            // The handler must be non-null before any bridge callback arrives, since callBack
            // sends to it directly.
            final IWebViewInitializer initializer = setInitializer();
            handler = setHandler();
                if (initializer != null) {
                    final WeakReference<WebView> webViewWeakReference =
                            new WeakReference<>(new WebView(getActivity()), WEB_VIEW_QUEUE);
                    mWebView = webViewWeakReference.get();
                    mWebView = initializer.initWebViewSettings(mWebView);
                    mWebView.setWebViewClient(initializer.initWebViewClient());
                    mWebView.setWebChromeClient(initializer.initWebChromeClient());
                    androidJavaScript = new AndroidJavaScript(getActivity(), mFilePath);
                    androidJavaScript.setInterfaceJavaScript(new InterfaceJavaScript() {
                        @Override
                        public void callBack(String backMessage_, int w) {
                            // For example, callBack("ok", 3) posts a Message whose what is 3 and
                            // whose obj is "ok".
                            Message msg = new Message();
                            msg.what = w;
                            msg.obj = backMessage_;
                            handler.sendMessage(msg);
                        }
                    });
                    mWebView.addJavascriptInterface(androidJavaScript, "WebViewJavascriptBridge");
                    mIsWebViewAvailable = true;
                } else {
                    throw new NullPointerException("Initializer is null!");
                }
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public WebView getWebView() {
        if (mWebView != null) {
            if (mIsWebViewAvailable) {
                return mWebView;
            } else {
                return null;
            }
        } else {
            throw new NullPointerException("WebView IS NULL!");
        }
    }

    /**
     * A backMethod left by the page wins: it is called once as a JavaScript function and then
     * cleared, so the next press falls through. Otherwise isFinish or an empty history finishes
     * the activity with result 10086, and only a page with back history goes back, after the cache
     * mode is set.
     */
    public void liftButtonClick() {
        if(!"".equals(androidJavaScript.backMethod)){
            mWebView.loadUrl("javascript:"+androidJavaScript.backMethod+"()");
            androidJavaScript.backMethod = "";
        }else {
            if(isFinish){
                getActivity().setResult(10086);
                getActivity().finish();
            }else if (mWebView.canGoBack()) {
                mWebView.getSettings().setCacheMode(2);
                mWebView.goBack();
            } else {
                getActivity().setResult(10086);
                getActivity().finish();
            }
        }
    }
    /**
     * A non-empty downloadUrl goes to downloadFile with its last path segment as the name, so
     * "a/b/report.pdf" gives "report.pdf", and one with no slash keeps its whole text. Otherwise
     * the page function named by method is called.
     */
    public void rightButtonClick() {
        if (androidJavaScript.downloadUrl != null && !"".equals(androidJavaScript.downloadUrl)) {
            String fileName = androidJavaScript.downloadUrl.substring(androidJavaScript.downloadUrl.lastIndexOf("/") + 1);
            androidJavaScript.downloadFile(androidJavaScript.downloadUrl, fileName, 0);
        }else{
            mWebView.loadUrl("javascript:"+ androidJavaScript.method+"()");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        androidJavaScript.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initWebView, which passes the path to AndroidJavaScript; a missing
        // "url" argument leaves mUrl null.
        mFilePath = FileUtil.getFilePath(getActivity());
        mUrl = getArguments().getString("url");
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsWebViewAvailable = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        androidJavaScript.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }
}
