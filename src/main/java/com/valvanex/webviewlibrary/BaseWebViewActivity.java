/*
 * Hosts a WebFragment under the shared title bar, first copying session, token, user and title-bar
 * settings from the launching Intent into the WebManager singleton. Callers drive the screen by
 * posting Messages to the public handler. The what code picks a title change, button update, URL
 * load, result return, SMS compose, file open or voice-input dialog. The handler holds the
 * activity only weakly and drops messages once it is finishing. Back presses walk the web history
 * first; after that, app mode needs a second press within two seconds to finish.
 */
package com.valvanex.webviewlibrary;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.mscailibrary.InterfaceVoice;
import com.valvanex.mscailibrary.MscailFragment;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.webviewlibrary.base.WebFragment;
import com.valvanex.webviewlibrary.bean.DataBean;
import com.valvanex.webviewlibrary.bean.NotifyBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import network.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebViewActivity extends BaseActivity {

    /**
     * It is a static class holding the activity through a WeakReference, so a queued message does
     * not keep a destroyed activity reachable. Codes without a case are ignored.
     */
    public static class MyHandler extends Handler {

        public WeakReference weakReference;

        public MyHandler(BaseWebViewActivity context) {
            weakReference = new WeakReference(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity was collected, or after it began finishing,
            // are dropped before any view is touched.
            final BaseWebViewActivity context = weakReference == null ? null : (BaseWebViewActivity) weakReference.get();
            if (context == null || context.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Code 0 sets the center title. A null or empty obj leaves the current title
                    // in place.
                    if (msg.obj == null || "".equals(msg.obj)) {
                        return;
                    }
                    context.titleCenter.setText(msg.obj.toString());
                    break;

                case 1:
                    // Code 1 compares obj's text with "1". A match shows the left button; anything
                    // else hides it but keeps its space (INVISIBLE).
                    if (msg.obj.toString().equals("1")) {
                        context.titleLeft.setVisibility(View.VISIBLE);
                    } else {
                        context.titleLeft.setVisibility(View.INVISIBLE);
                    }
                    break;

                case 2:
                    // Code 2 compares obj itself, so only a String equal to "1" shows the right
                    // button, with any background image cleared. Any other value removes it from
                    // the layout (GONE).
                    if (msg.obj.equals("1")) {
                        context.titleRightAnother.setBackgroundResource(0);
                        context.titleRightAnother.setVisibility(View.VISIBLE);
                    } else {
                        context.titleRightAnother.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Code 3 shows both the left and right buttons, leaving their content
                    // untouched.
                    context.titleLeft.setVisibility(View.VISIBLE);
                    context.titleRightAnother.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    // Code 4 loads obj's text as a URL in the fragment. It is ignored before the
                    // fragment exists.
                    if (context.webFragment != null) {
                        context.webFragment.loadUrl(msg.obj.toString());
                    }
                    break;

                case 5:
                    // Code 5 turns the right button into a text button, clearing any image
                    // background set by code 10.
                    context.titleRightAnother.setBackgroundResource(0);
                    context.titleRightAnother.setText(msg.obj.toString());
                    break;

                case 6:
                    // Code 6 shows a long toast with a fixed upload-failure text.
                    Toast.makeText(context, "上传失败", Toast.LENGTH_LONG).show();
                    break;

                case 7:
                    // Code 7 returns obj's text to the caller as the "result" extra with
                    // RESULT_OK, then finishes.
                    if (msg.obj.toString() != null) {
                        Intent data = new Intent();
                        data.putExtra("result", msg.obj.toString());
                        context.setResult(RESULT_OK, data);
                    }
                    context.finish();
                    break;

                case 8:
                    // Codes 8 and 9 form a pair: 8 shows the progress dialog, and 9 hides it and
                    // opens the file at the local path in obj.
                    context.startProgressDialog();
                    break;

                case 9:
                    context.stopProgressDialog();
                    FileUtil.openFileByPath(context, msg.obj.toString());
                    break;
                case 10:
                    // Code 10 makes the right button an image button. Its text is blanked, and the
                    // image Glide loads from the URL in obj becomes its background.
                    context.titleRightAnother.setVisibility(View.VISIBLE);
                    context.titleRightAnother.setText("");// 文字不显示
                    // load the image from the given url and use it as the button background
                    Glide.with(context).load(msg.obj.toString()).into(new ViewTarget(context.titleRightAnother) {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                            // This runs when Glide delivers the loaded resource. The cast relies
                            // on that resource being a Drawable.
                            context.titleRightAnother.setBackground((Drawable) resource);
                        }
                    });
                    break;
                case 11:
                    // Code 11 ends a progress phase with a success toast. Code 12 only hides the
                    // dialog.
                    context.stopProgressDialog();
                    Toast.makeText(context, context.getResources().getString(R.string.wv_download_success), Toast.LENGTH_LONG).show();

                    break;
                case 12:
                    context.stopProgressDialog();
                    break;
                case 15:
                    // Code 15 opens obj's URL in a new instance of this activity with entertype 1
                    // and the String "1" under the " type" key. It does not wait for a result.
                    Intent reintent = new Intent(context, BaseWebViewActivity.class);
                    reintent.putExtra("entertype", 1);
                    reintent.putExtra(" type", "1");
                    reintent.putExtra("url", msg.obj.toString());
                    context.startActivity(reintent);
                    break;
                case 16:
                    // Code 16 passes obj's JSON text to requestVoiceImp, which opens the
                    // voice-input dialog.
                    context.requestVoiceImp(String.valueOf(msg.obj));
                    break;
                case 17:
                    // Code 17 sends the same extras as code 15 but starts the activity for a
                    // result with request code 102. The reply reaches onActivityResult and is
                    // forwarded to the fragment.
                    Intent intent = new Intent(context, BaseWebViewActivity.class);
                    intent.putExtra("entertype", 1);
                    intent.putExtra(" type", "1");
                    intent.putExtra("url", msg.obj.toString());
                    context.startActivityForResult(intent, 102);
                    break;
                case 18:
                    // Code 18 parses obj as a DataBean and opens the SMS composer. The bean's
                    // method field becomes the smsto: recipient and its title field the message
                    // body.
                    DataBean dataBean = JSON.parseObject(msg.obj.toString(), DataBean.class);
                    if (dataBean != null) {
                        Uri smsToUri = Uri.parse("smsto:" + dataBean.getMethod());
                        Intent messageIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        messageIntent.putExtra("sms_body", dataBean.getTitle());
                        context.startActivity(messageIntent);
                    }
                    break;
                case 19:
                    // Code 19 resets the right button to blank and empties the bridge's back, open
                    // and download hooks. It dereferences the fragment and its bridge without a
                    // null check.
                    context.titleRightAnother.setText("");
                    context.titleRightAnother.setBackgroundResource(0);
                    context.webFragment.androidJavaScript.backMethod = "";
                    context.webFragment.androidJavaScript.openMethod = "";
                    context.webFragment.androidJavaScript.downloadUrl = "";
                    break;
                case 20:
                    // Codes 20 and 21 finish without data, using result codes 1037 and 102
                    // respectively.
                    context.setResult(1037);
                    context.finish();
                    break;
                case 21:
                    context.setResult(102);
                    context.finish();
                    break;
            }
        }
    }

    /**
     * The handler is created with the activity, so messages can be posted from construction
     * onward. They take effect only while the activity is alive and not finishing.
     */
    public MyHandler handler = new MyHandler(this);

    public String url;
    /**
     * The launch mode is the int read from the " type" extra. Modes 1 and 2 take credentials from
     * the Intent; 0, the default, keeps whatever WebManager already holds.
     */
    public int type;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first such
     * press always shows it.
     */
    public long mExitTime = 0;
    public String title;

    public WebFragment webFragment;

    public String session, token, userId;
    public AlertDialog alertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wv_activity_webview);
        WebWaterMarkUtil.showWatermarkView(this);
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra(" type", 0);
        title = getIntent().getStringExtra("title");
        // A data Uri overrides the url extra. The text after the first "custom=" must be a JSON
        // object; for example, custom={"url":"u","noticeId":"5"} sets url to u and immediately
        // marks notice "5" read.
        Uri uri = getIntent().getData();
        if (null != uri) {
            String[] split = uri.toString().split("custom=");
            if (split.length > 1 && !split[1].equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(split[1]);
                    url = jsonObject.getString("url");
                    readNotice(jsonObject.getString("noticeId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Modes 1 and 2 both copy session, token and user id, turn app mode off and set the same
        // title-bar color. Mode 1 also stores the mobile extra and shows the close button; mode 2
        // hides it.
        if (type == 1) {
            session = getIntent().getStringExtra("session");
            token = getIntent().getStringExtra("token");
            userId = getIntent().getStringExtra("userId");

            WebManager.getInstance().setSession(session);
            WebManager.getInstance().setMobile(getIntent().getStringExtra("mobile"));
            WebManager.getInstance().setToken(token);
            WebManager.getInstance().setUserId(userId);
            WebManager.getInstance().setClosedShow(true);
            WebManager.getInstance().setApp(false);
            WebManager.getInstance().setTitleBarColor("#1B82D2");
        } else if (type == 2) {
            session = getIntent().getStringExtra("session");
            token = getIntent().getStringExtra("token");
            userId = getIntent().getStringExtra("userId");

            WebManager.getInstance().setSession(session);
            WebManager.getInstance().setToken(token);
            WebManager.getInstance().setUserId(userId);
            WebManager.getInstance().setClosedShow(false);
            WebManager.getInstance().setApp(false);
            WebManager.getInstance().setTitleBarColor("#1B82D2");
        }

        // Only app mode combined with mode 0 fetches the forced-notice list.
        if (WebManager.getInstance().isApp() && type == 0) {
            fetchAlertNotices();
        }

        // Mode 2 hides the left button but keeps its space; every other mode shows it.
        if (type == 2) {
            titleLeft.setVisibility(View.INVISIBLE);
        } else {
            titleLeft.setVisibility(View.VISIBLE);
        }

        setTitle(title);

        // 各种系统设置透明
        StatusBarUtil.setTransparent(this);

        // The close button follows the WebManager flag: set just above for modes 1 and 2, or left
        // as previously stored for mode 0.
        if (WebManager.getInstance().isClosedShow()) {
            titleLeftAnother.setVisibility(View.VISIBLE);
        } else {
            titleLeftAnother.setVisibility(View.GONE);
        }

        // parseColor throws on a malformed value, so the stored title-bar color must be a valid
        // color string before this activity is created.
        titleBarHeader.setBackgroundColor(android.graphics.Color.parseColor(WebManager.getInstance().getTitleBarColor()));

        //加载网页
        webFragment = WebFragment.create(url);
        // commit runs asynchronously, so the fragment may not be attached when onCreate returns.
        // The listeners below only touch it later, on click.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_web, webFragment).commit();
        //设置标题左边点击事件
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button delegates to the fragment, while the second left button finishes
                // the activity directly.
                webFragment.liftButtonClick();
            }
        });
        //标题左边2点击事件
        titleLeftAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right button is styled as white 14sp text, and its clicks go to the fragment.
        titleRightAnother.setTextColor(Color.WHITE);
        titleRightAnother.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleRightAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webFragment.rightButtonClick();
            }
        });

        // It stays hidden until handler code 2, 3 or 10 makes it visible.
        titleRightAnother.setVisibility(View.GONE);
    }

    // 获取推送消息的接口
    private void fetchAlertNotices() {
        // Every callback is empty, so neither success nor failure of this request changes the
        // screen.
        AbstractJsonCallback callback = new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(RequestException call, String response) {
            }

            @Override
            public void onDataError(String response) {
            }

            @Override
            public void onSessionEfficacy(String response) {
            }
        };
        // The query string is built from the user id, session and token currently held in
        // WebManager.
        String url = "http://msgserver.example:9090/msgserver/app/getForceList" + "?userId=" + WebManager.getInstance().getUserId() +
                "&session=" + WebManager.getInstance().getSession() + "&token=" + WebManager.getInstance().getToken();
        RemoteService.getInstance().invoke(this, url, callback);
    }

    private void readNotice(String noticeId) {
        AbstractJsonCallback callback = new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(RequestException call, String response) {
            }

            @Override
            public void onDataError(String response) {
            }

            @Override
            public void onSessionEfficacy(String response) {
            }
        };
        // The notice is reported read with the current WebManager credentials, and the reply is
        // ignored.
        RemoteService.getInstance().invoke(BaseWebViewActivity.this, WebManager.getInstance().getUserId(),
                WebManager.getInstance().getSession(), WebManager.getInstance().getToken(), noticeId, callback);
    }

    private void showPop(final NotifyBean info) {
        // Only one notice dialog shows at a time. A null info shows nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        if (info != null) {
            final String content = info.getContent();
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
            View view = LayoutInflater.from(BaseWebViewActivity.this).inflate(R.layout.wv_dialog_sys_notify, null);
            TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            tvNotice.setText(content);
            tv_title.setText(info.getMessageName());
            tv_time.setText(info.getTime());

            Button btOk = (Button) view.findViewById(R.id.sure);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            builder.setView(view);
            alertDialog = builder.create();
            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming marks the notice read, then follows its jump URL if it is
                    // non-empty.
                    readNotice(info.getNoticeId() + "");
                    String jumpUrl = info.getJumpUrl();
                    if (!"".equals(jumpUrl)) {
                        // The ${session}, ${token} and ${userId} placeholders are filled from
                        // WebManager; for example, "p?s=${session}" with session "abc" becomes
                        // "p?s=abc". The result opens in a new instance with the int "type" extra
                        // set to 1.
                        jumpUrl = jumpUrl.replace("${session}", WebManager.getInstance().getSession()).replace("${token}", WebManager.getInstance().getToken()).replace("${userId}", WebManager.getInstance().getUserId() + "");
                        Intent intentUrl = new Intent(BaseWebViewActivity.this, BaseWebViewActivity.class);
                        try {
                            intentUrl.putExtra("url", jumpUrl);
                            intentUrl.putExtra("type", 1);
                            BaseWebViewActivity.this.startActivity(intentUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both buttons close the dialog, whether or not a page was opened.
                    alertDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the fragment receive results of activities it started and of handler
        // code 17.
        webFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so the fragment that requested them can react.
        webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In app mode, once history is exhausted, the first press shows a hint and records the
            // time, and a second press within 2000 ms finishes. For example, presses at 10000 and
            // 11500 give a hint (10000 − 0 > 2000), then finish (1500 ≤ 2000).
            if (WebManager.getInstance().isApp()) { //只在app点击需执行双击退出
                if (webFragment.getWebView().canGoBack()) {  //网页后退
                    webFragment.getWebView().goBack();
                } else {
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        mExitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                }
            } else {
                // Outside app mode, the back key goes back in history or finishes at once.
                if (webFragment.getWebView().canGoBack()) {  //网页后退
                    webFragment.getWebView().goBack();
                } else {
                    finish();
                }
            }
            // The back key is always consumed, so the framework's default back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends recognized voice text with a category ("customer" or "linkman") and the current
     * credentials to the server, then lets the user confirm the reply before it is passed to the
     * page.
     */
    private void voiceRquest(final String voiceStr, final String type, final String finalAiMethod, final MscailFragment frg) {
        AbstractJsonCallback callback = new AbstractJsonCallback() {
            // The summary accumulates per callback instance, and each request builds its own
            // instance, so it starts empty every time.
            public String voiceResult = "";

            @Override
            public void onSuccess(final String response) {
                stopProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each top-level value of the reply becomes one line ending in CRLF. For
                    // example, {"a":"x","b":"y"} gives "x\r\ny\r\n", in the order JSONObject
                    // iterates its keys.
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        voiceResult = voiceResult + value + "\r\n";
                    }
                    new SweetAlertDialog(BaseWebViewActivity.this, 0)
                            .setTitleText(getResources().getString(R.string.wv_dialog_voice))
                            .setContentText(voiceResult)
                            .setConfirmText(getResources().getString(R.string.wv_dialog_sure))
                            .setCancelText(getResources().getString(R.string.dialog_cancel))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    // On confirm, every && in the JS template is replaced by the
                                    // whole raw response, not the summary. For example, "fill(&&)"
                                    // runs javascript:fill({...}); the voice dialog is then
                                    // cleared and closed.
                                    webFragment.loadUrl("javascript:" + finalAiMethod.replace("&&", response));
                                    frg.setEditText("");
                                    frg.dismiss();
                                }
                            }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                            .show();
                } catch (JSONException e) {
                    // A reply that is not a JSON object shows no dialog, and the progress dialog
                    // has already been dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RequestException call, String response) {
                // Only onSuccess and onError hide the progress dialog; the data-error and session
                // callbacks do nothing.
                stopProgressDialog();
            }

            @Override
            public void onDataError(String response) {
            }

            @Override
            public void onSessionEfficacy(String response) {
            }
        };
        RemoteService.getInstance().invoke(this, WebManager.getInstance().getUserId(),
                WebManager.getInstance().getSession(), WebManager.getInstance().getToken(), voiceStr, type, callback);
        // The dialog starts after the request is issued and is stopped by onSuccess or onError.
        startProgressDialog();
    }

    /**
     * obj is DataBean JSON. Its type picks the input mode, its method is a JS call template with
     * && as the placeholder, and its data is the initial text.
     */
    public void requestVoiceImp(String obj) {
        int inputType = 0;
        String finalAiMethod = null;
        String content = "";
        try {
            DataBean dataBean = JSON.parseObject(obj, DataBean.class);
            if (dataBean != null) {
                // A null bean leaves mode 0, empty text and no template. A non-numeric type
                // throws, and the catch below swallows the exception, so no dialog appears.
                inputType = Integer.valueOf(dataBean.getType());
                finalAiMethod = dataBean.getMethod();
                content = dataBean.getData();
            }
            final MscailFragment frg = MscailFragment.getInstance(inputType, content);
            final String finalAiMethod1 = finalAiMethod;
            frg.setInterfaceVoice(new InterfaceVoice() {
                @Override
                public void voiceCallBack(String voiceStr, int type) {
                    // Result type 0 injects the text straight into the page; for example,
                    // "setName('&&')" with voice "abc" runs javascript:setName('abc'). Types 1 and
                    // 2 first query the server as customer or linkman, and any other type is
                    // ignored.
                    if (type == 0) {
                        webFragment.loadUrl("javascript:" + finalAiMethod1.replace("&&", voiceStr));
                        frg.setEditText("");
                        frg.dismiss();
                    } else if (type == 1) {
                        voiceRquest(voiceStr, "customer", finalAiMethod1, frg);
                    } else if (type == 2) {
                        voiceRquest(voiceStr, "linkman", finalAiMethod1, frg);
                    }
                }
            });
            // The fragment is shown under the tag "dialog". Any exception thrown between parsing
            // and showing is printed and dropped.
            frg.show(getSupportFragmentManager(), "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
