/*
 * Hosts a full-screen WebView page whose URL, title and bill id come from the intent extras.
 * onCreate URL-encodes each value in the URL's '&'-separated pieces, then initView loads it,
 * exposes a script bridge object and routes every navigation. Some URL patterns close the activity
 * with a result code for the caller, some are swallowed, and the rest load in place. The bridge's
 * image-upload hook opens SendRemarkActivity, and its result is handed back to the page in
 * onActivityResult. finishUrl and isFinish track whether the current page is the starting one,
 * which decides what the back button does.
 */
package com.valvanex.salelist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

public class HDWebViewAct extends Activity implements View.OnClickListener {
    public WebView wv1;
    public String url = "";
    public String title = "";
    public String billId = "";

    /**
     * Set on each navigation: true when the new URL equals finishUrl, and read by onClick to close
     * instead of going back.
     */
    public boolean isFinish = false;
    public String finishUrl = "";//页面返回按钮处理
    public static final String js_tag = "WebViewJavascriptBridge";

    /**
     * Result codes passed to setResult so the caller can tell how the page was left.
     */
    public static final int MyBillChange = 0x03e8;//回调我的单据
    public static final int goHome = 0x040d;//回到首页
    public static final int BTN26 = 0x13cf;

    public void initView() {
        wv1 = (WebView) findViewById(R.id.sale_search);


        //WebView支持或不支持透明背景
        wv1.setBackgroundColor(0x00000000);

        //设置支持缩放
        wv1.getSettings().setSupportZoom(true);//支持方法调用
        wv1.getSettings().setBuiltInZoomControls(true);//支持手势操作

        //设置支持JavaScript
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Each @JavascriptInterface method of this object can be called from page script as
        // WebViewJavascriptBridge.methodName(...).
        wv1.addJavascriptInterface(new Object() {
            @JavascriptInterface

            public void hdImageUpload(String obj) {//回传上传图片
                // onActivityResult does not check request code 104, so any RESULT_OK result that
                // carries data is forwarded to the page.
                Intent intent = new Intent(HDWebViewAct.this, SendRemarkActivity.class);
                intent.putExtra("billId", billId);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 104);
            }


            @JavascriptInterface

            public void getAppointDataSuccess(String obj) {///成功
                // With the matching title, a dialog lets the user pick home (goHome) or the list
                // (MyBillChange); with any other title the screen closes at once with BTN26.
                if ("回单".equals(title)) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(HDWebViewAct.this, 0);

                    sweetAlertDialog.setTitleText("回单成功");
                    sweetAlertDialog.setContentText("请选择跳转页面");
                    sweetAlertDialog.setConfirmText(getResources().getString(R.string.sale_dialog_gohome));
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            setResult(goHome);
                            finish();
                        }
                    });
                    sweetAlertDialog.setCancelText(getResources().getString(R.string.sale_dialog_golist));
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            setResult(MyBillChange);
                            finish();
                        }
                    });
                    sweetAlertDialog.show();
                } else {
                    setResult(BTN26);
                    finish();
                }
            }

            @JavascriptInterface

            public void getAppointDataFail(String obj) {

                // The page-supplied string is shown unchanged as a toast.
                Toast.makeText(HDWebViewAct.this, obj, Toast.LENGTH_SHORT).show();
            }

            @JavascriptInterface

            public void cancelGetAppointData(String obj) {

                finish();
            }

            //无参数页面回调
            @JavascriptInterface

            public void android() {

            }


        }, js_tag);

        // finishUrl starts as the loaded URL, so navigating back to it marks the screen as being
        // on its starting page.
        if (url != null) {
            finishUrl = url;
        }
        wv1.loadUrl(url);


        //链接在当前WebView内处理
        wv1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The super result is ignored; every path below returns true, so the WebView never
                // navigates by itself and the final loadUrl does the loading.
                super.shouldOverrideUrlLoading(view, url);

                // Links containing "tel:" are swallowed without any further action.
                if (url.contains("tel:")) {

                    return true;

                }

                // finishUrl is empty only when the starting URL was empty; the first navigated URL
                // then becomes the starting page.
                if (finishUrl.equals("")) {
                    finishUrl = url;
                }
                if (finishUrl.equals(url)) {
                    isFinish = true;
                } else {
                    isFinish = false;
                }

                // Checks run in order, and each matching pattern returns before the final loadUrl;
                // "/ReportExit" closes the screen without setting a result.
                if (url.indexOf("/ReportExit") > -1) {
                    finish();
                    return true;
                }
                if (url.indexOf("/doSomething/") > -1) {
                    return true;
                }
                if (url.indexOf("__WVJB_QUEUE_MESSAGE__") > -1) {
                    return true;
                }
                // These two patterns close the screen and report MyBillChange or goHome to the
                // caller.
                if (url.indexOf("goWorkList") > -1) {
                    setResult(MyBillChange);
                    finish();
                    return true;
                }
                if (url.indexOf("goDocsHome") > -1) {
                    setResult(goHome);
                    finish();
                    return true;
                }
                view.loadUrl(url);
                return true;

            }


        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The pics extra becomes the value of a "data" key, for example "[a,b]" becomes
            // {"data":[a,b]}, and that text is passed in single quotes to the page's
            // getHdImageUploadResult.
            String pics = "{\"data\":" + data.getStringExtra("pics") + "}";
            wv1.loadUrl("javascript:getHdImageUploadResult('" + pics + "')");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View arg0) {
        // On the starting page the back button closes the screen; elsewhere it steps back in
        // WebView history, or closes when there is no history.
        if (arg0.getId() == R.id.title_bar_left) {
            if (isFinish) {
                finish();
            } else {
                if (wv1.canGoBack()) {
                    wv1.goBack();
                } else {
                    finish();
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sale_act_webview6);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Without extras, initView never runs, so the WebView is neither configured nor loaded.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            billId = bundle.getString("billId");
            if (url != null && !url.equals("")) {
                // Example: "p?a=1&b=x y" splits into "p?a=1" and "b=x y". The text after each
                // piece's first '=' is encoded with StrUtil.urlEncode, pieces without '=' are kept
                // as they are, and each piece is rejoined with a trailing '&'.
                String[] ss = url.split("&");
                url = "";
                String tmp = "";
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].indexOf("=") > -1) {
                        tmp = ss[i].substring(ss[i].indexOf("=") + 1, ss[i].length());

                        ss[i] = ss[i].substring(0, ss[i].indexOf("=")) + "=" + StrUtil.urlEncode(tmp);
                    }
                    url += ss[i] + "&";

                }
                // Drops the trailing '&' the loop appended after the last piece.
                url = (url.substring(0, url.length() - 1));
            }

            title = bundle.getString("title");
            // title must be read before the page loads, because the bridge's success callback
            // compares against it.
            initView();

        }

    }
}
