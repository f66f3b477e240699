/*
 * Process-wide holder for the signed-in user's details and page display settings, plus entry
 * points that set up the X5 web engine and open BaseWebViewActivity. Callers fill the public
 * fields through setters. Other classes, such as WebWaterMarkUtil, read them back through
 * getInstance(). openWebview sends the url and the current shared title as extras and starts the
 * activity for a result under Configs.REQ_WEB. getIntent only builds an intent with the url and
 * leaves starting it to the caller.
 */
package com.valvanex.webviewlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class WebManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile WebManager myWebManager;

    public String title = "";
    /**
     * This is the default colour until setTitleBarColor or openWebview replaces it, and the new
     * value then stays for every later page.
     */
    public String titleBarColor = "#1B82D2";
    public String session;
    public String userId;
    public String token;
    public String logId;
    public String userName;
    public String mobile;
    public String url;
    public Context context;
    public boolean isClosedShow = true;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two racing threads from both constructing one.
     */
    public static WebManager getInstance() {
        if (myWebManager == null) {
            synchronized (WebManager.class) {
                if (myWebManager == null) {
                    myWebManager = new WebManager();
                }
            }
        }
        return myWebManager;
    }

    public Intent getIntent(Context context, String url) {
        // Only the url extra is set here, unlike openWebview, which also adds the title.
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public String getLogId() {
        return logId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSession() {
        return session;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void init(Context mContext) {
        // The callback only logs whether the X5 core loaded; a failed load (false) is not
        // otherwise handled here.
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.i("WebManager", "onViewInitFinished =  " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }

        };
        // x5内核初始化接口
       QbSdk.setDownloadWithoutWifi(true);
        // Passing the application context rather than mContext keeps the engine setup from holding
        // the calling Activity.
        QbSdk.initX5Environment(mContext.getApplicationContext(), callback);
    }

    /**
     * Stays false until setApp is called.
     */
    public boolean isApp = false;

    public boolean isApp() {
        return isApp;
    }

    public boolean isClosedShow() {
        return isClosedShow;
    }

    public void openWebview(Context context, String url, String titleBarColor, String info) {
        // This overwrites the shared colour, so pages opened later without a new colour keep this
        // one.
        this.titleBarColor = titleBarColor;
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        // The title comes from the shared title field, not from a parameter.
        intent.putExtra("title", this.title);
        ((Activity)context).startActivityForResult(intent,Configs.REQ_WEB);
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    public void setClosedShow(boolean closedShow) {
        isClosedShow = closedShow;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBarColor(String titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
