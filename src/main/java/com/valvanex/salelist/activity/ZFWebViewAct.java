/*
 * Hosts a web page in a WebView under a native title bar and lets page scripts call back into the
 * activity through an object registered as WebViewJavascriptBridge. onCreate reads url, title and
 * logId from the launching intent, re-encodes the URL's query values, then initView wires the
 * title bar, registers the bridge and loads the page. Bridge methods run on a WebView background
 * thread, so title and right-button changes are posted to the handler h, while scan and transfer
 * requests start other activities whose results come back in onActivityResult and are pushed into
 * the page as javascript: URLs. The WebViewClient routes each navigation: some URLs close the
 * screen or open an order detail, some are swallowed, and the rest load in place.
 */
package com.valvanex.salelist.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valvanex.salelist.R;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.salelist.zxing.android.CaptureActivity;

import org.json.JSONObject;

public class ZFWebViewAct extends Activity implements View.OnClickListener {

    public WebView wv1;
    public String tmei = "";
    public String url = "";
    public String title = "";
    public String logId = "";
    public boolean isReport = false;
    /**
     * Set on each navigation to true when the new URL equals finishUrl; the back button then
     * closes the screen instead of stepping back through history.
     */
    public boolean isFinish = false;
    /**
     * The first URL loaded from the intent, or the first navigated URL if none was loaded; later
     * navigations are compared with it to set isFinish.
     */
    public String finishUrl = "";

    public static final int THUMB_SIZE = 80;
    public static final int MyBillChange = 856607;
    public static final int SJChange = 1597721;
    public TextView titleLeft;
    public TextView titleRight;
    public TextView titleCenter;
    public TextView tvUp;
    /**
     * Name under which the bridge object is exposed to page scripts, so the page calls for example
     * WebViewJavascriptBridge.changeTitle(text).
     */
    public static final String js_tag = "WebViewJavascriptBridge";
    public static final int HIDE_PRO = 100;
    public static final int HIDE_ERR = 200;

    public static final int h_changeTitle = 0;
    public static final int h_changeRightBtn = 1;
    /**
     * Applies bridge requests on the main thread, because the bridge methods themselves cannot
     * touch views: h_changeTitle puts obj into the centre title, and h_changeRightBtn shows the
     * right button when arg1 is 1 and hides it for any other value while keeping its space.
     */
    public Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case h_changeTitle:
                    titleCenter.setText(msg.obj.toString());
                    break;
                case h_changeRightBtn:
                    // titleRight is only set up in initView for logId "514", so on other screens
                    // this request does nothing.
                    if (titleRight == null) {
                        break;
                    }
                    if (msg.arg1 == 1) {
                        titleRight.setVisibility(View.VISIBLE);
                    } else {
                        titleRight.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.sale_activity_webview2);
        Bundle bundle = getIntent().getExtras();
        // Without extras initView never runs, so the title bar is not wired and no page is loaded.
        if (bundle != null) {
            url = bundle.getString("url");
            // Re-encodes each "&"-separated piece. Everything after the piece's first "=" goes
            // through StrUtil.urlEncode; the key and that "=" are kept. Pieces without "=" pass
            // through unchanged. For example, "p?x=1&y=a b" becomes "p?x=" + enc("1") + "&y=" +
            // enc("a b").
            if (url != null && !url.equals("")) {
                String[] urls = null;
                urls = url.split("&");
                url = "";
                for (int i = 0; i < urls.length; i++) {
                    if (urls[i].indexOf("=") > -1) {
                        // Only the first "=" splits key from value, so "a=b=c" keeps key "a" and
                        // encodes "b=c" as a whole.
                        String aaa = urls[i].substring(urls[i].indexOf("=") + 1, urls[i].length());
                        urls[i] = urls[i].substring(0, urls[i].indexOf("=")) + "=" + StrUtil.urlEncode(aaa);
                    }
                    url = url + urls[i] + "&";
                }
                // Drops the "&" added after the last piece.
                url = url.substring(0, url.length() - 1);
            }
            title = bundle.getString("title");
            logId = bundle.getString("logId");
            initView();
        }
    }


    /**
     * Must run after setContentView because it looks up the title bar and WebView; JavaScript and
     * the bridge are set up before the first loadUrl so the page can use the bridge from its first
     * load.
     */
    public void initView() {
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);

        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText(title);

        // Only this logId gets a right title button with a click listener; for any other value
        // titleRight stays null.
        if (logId != null && logId.equals("514")) {
            titleRight = (TextView) findViewById(R.id.title_bar_right);
            titleRight.setBackgroundResource(R.mipmap.sale_toolbar_btn_calendar);
            titleRight.setOnClickListener(this);
        }
        wv1 = (WebView) findViewById(R.id.wv_search);
        WebSettings webSet = wv1.getSettings();
        webSet.setSupportZoom(true);
        webSet.setBuiltInZoomControls(false);
        webSet.setJavaScriptEnabled(true);
        // Each annotated method can be called by page scripts; view changes are handed to h, and
        // activity launches use request code 100 so their results arrive in onActivityResult.
        wv1.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void scanImei(String data) {//扫描串号
                // onActivityResult treats result code -1 with a "result" extra as the scanned text
                // and asks the user to confirm it.
                Intent intent = new Intent(ZFWebViewAct.this, CaptureActivity.class);
                startActivityForResult(intent, 100);//显示调用页面
            }
            @JavascriptInterface
            public void android() {

            }
            @JavascriptInterface
            public void changeTitle(final String data) {
                Message msg = new Message();
                msg.what = h_changeTitle;
                msg.obj = data;
                h.sendMessage(msg);
            }
            @JavascriptInterface
            public void changeRightBtn(final String info,final int type ) {
                Message msg = new Message();
                msg.what = h_changeRightBtn;
                msg.obj = info;
                msg.arg1 = type;
                h.sendMessage(msg);
            }
            @JavascriptInterface
            public void turnSend(String data) {  //转送
                // A SJChange result with a "data" extra is later passed to the page's
                // getTurnSendResult function.
                Intent intent = new Intent(ZFWebViewAct.this, TurnNewToSendActivity.class);
                intent.putExtra("enterType",1);
                startActivityForResult(intent, 100);//显示调用页面
            }

            @JavascriptInterface
            public void toValidateUserApp(String data) {
            }

        }, js_tag);

        // finishUrl starts as the first page, so returning to it later makes the back button close
        // the screen.
        if (url != null) {
            finishUrl = url;
            wv1.loadUrl(url);
        }
        wv1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                url.indexOf("/webpay/payService.do?orderNo");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in order: /ReportExit closes, /doSomething/ and the bridge queue
                // marker are swallowed, goWorkList closes with result -1, tradeOrderNum opens the
                // order detail; any other URL is loaded into this same WebView, and true is
                // returned in every case.
                super.shouldOverrideUrlLoading(view, url);
                // Covers a screen whose intent URL was empty, so the first navigation becomes the
                // home page.
                if (finishUrl.equals("")) {
                    finishUrl = url;
                }
                if (finishUrl.equals(url)) {
                    isFinish = true;
                } else {
                    isFinish = false;
                }
                int idx = url.indexOf("/ReportExit");
                if (idx > -1) {
                    ZFWebViewAct.this.finish();
                    return true;
                }
                int idx2 = url.indexOf("/doSomething/");
                if (idx2 > -1) {
                    return true;
                }
                int idx3 = url.indexOf("__WVJB_QUEUE_MESSAGE__");
                if (idx3 > -1) {
                    return true;
                }
                int idx4 = url.indexOf("goWorkList");
                if (idx4 > -1) {
                    ZFWebViewAct.this.setResult(-1);
                    ZFWebViewAct.this.finish();
                    return true;
                }
                int tradeOrderNum = url.indexOf("tradeOrderNum");
                if (tradeOrderNum > -1) {
                    try {
                        // The text after the last "=" is taken as the order number, e.g.
                        // ".../x?tradeOrderNum=123" gives "123"; a URL with no "=" splits into one
                        // piece and only a toast is shown.
                        String[] tradeOrderNumStr = url.split("\\=");
                        if (tradeOrderNumStr.length < 2) {
                            Toast.makeText(ZFWebViewAct.this, "参数有误！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent mIntent = new Intent(ZFWebViewAct.this, SaleOrderDetailActivity.class);
                            mIntent.putExtra("detail", tradeOrderNumStr[tradeOrderNumStr.length - 1]);
                            ZFWebViewAct.this.startActivityForResult(mIntent, 100);//显示调用页面
                            // RESULT_OK goes to this screen's caller and this screen closes,
                            // leaving the detail screen on top.
                            ZFWebViewAct.this.setResult(Activity.RESULT_OK);
                            ZFWebViewAct.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Keeps every other link inside this WebView rather than handing it to an external
                // browser.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // MyBillChange is passed on to this screen's caller, which then gets control back.
        if (resCode == MyBillChange) {
            setResult(MyBillChange);
            finish();
        } else if (resCode == -1) {
            Bundle bundle = data.getExtras();
            tmei = bundle.getString("result");
            //调用PMSshowDialog()方法，传入扫码结果
            PMSshowDialog();
        } else if (resCode == SJChange) {
            Bundle bundle = data.getExtras();
            String re = bundle.getString("data");
            String reUrl = "javascript:getTurnSendResult('" + escapeJsLiteral(String.valueOf(re)) + "')";
            wv1.loadUrl(reUrl);
        }
    }

    /**
     * Makes text safe inside a single-quoted JavaScript string: backslashes are doubled first so
     * later escapes are not doubled again, then quotes, CR, LF and the U+2028 and U+2029
     * separators that would end the literal are escaped. For example it's becomes it\'s.
     */
    private static String escapeJsLiteral(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Shows the scanned code from tmei in a confirm dialog; only the confirm button sends it to
     * the page's getNativeResult function, cancel just closes the dialog.
     */
    private void PMSshowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sale_dialog_sao, null);
        TextView tv_info = view.findViewById(R.id.tv_info);
        Button sure = view.findViewById(R.id.sure);
        Button cancle = view.findViewById(R.id.cancel);
        tv_info.setText(getString(R.string.sale_dialog_sao_info) + " " + tmei);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        //确认扫码号码执行js获取串号执行方法
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the scanned text is escaped for JSON and for the single-quoted JS literal
                String imeiUrl = "{\"data\":{\"id\":\"scan\", \"data\":" + JSONObject.quote(tmei) + "}}";
                // For tmei 12"3, quote gives "12\"3" and the backslash is doubled here, so the
                // page receives the JSON text unchanged.
                imeiUrl = "javascript:getNativeResult('" + imeiUrl.replace("\\", "\\\\").replace("'", "\\'") + "')";
                wv1.loadUrl(imeiUrl);
                dialog.dismiss();
            }
        });
        //取消按键方法
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // When the current page is finishUrl, or there is no history left, the screen closes;
        // otherwise the WebView steps back one page.
        if (id == R.id.title_bar_left) {
            if (isFinish) {
                finish();
            } else {
                if (wv1.canGoBack()) {
                    wv1.goBack();
                } else {
                    finish();
                }
            }
        } else if (id == R.id.title_bar_right) {
            // The right title button is handled entirely by the page's mobileRight function.
            String reUrl = "javascript:mobileRight()";
            wv1.loadUrl(reUrl);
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

}
