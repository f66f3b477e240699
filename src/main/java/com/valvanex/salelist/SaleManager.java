/*
 * Holds the sale module's user session in one lazily created shared instance and opens
 * SaleHomeNewActivity once the user's details are set. One openMarket takes the details from the
 * caller and starts the screen at once. The other posts the mobile number to a login service, and
 * the success callback copies session, id, mobile, token and market version from the reply before
 * starting the same screen. The context stored by openMarket is reused by the callback and the
 * progress dialog, so it must be set before a login request is sent.
 */
package com.valvanex.salelist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.salelist.activity.SaleHomeNewActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.UserInfo;
import com.valvanex.salelist.pdata.RequestBase;

import network.RequestException;

import org.json.JSONObject;

public class SaleManager {
    /**
     * Volatile so that a thread reading this field without the lock sees a fully built instance,
     * which the double-checked creation below relies on.
     */
    public static volatile SaleManager saleManager;
    public String session;
    public String userId;
    public String userName;
    public String userMobile;
    public String token;
    public int marketVersion;

    public SweetAlertDialog progressDialog;
    public Context context;

    public static final int CLIENT_SCHOOL = 0;// 校园版客户端
    public static final int CLIENT_MARKET = 1;// 农信版本的客户端
    /**
     * Only changed through setLoginClient; compare it against CLIENT_SCHOOL and CLIENT_MARKET.
     */
    public int loginClient;// 登录的客户端 0--校园版 1--农信版本

    //设备的id
    public String devicetoken;

    public boolean isMarket;

    //标题栏背景色
    public String titleBarColor = "#1B82D1";

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating their own instance.
     */
    public static SaleManager getSaleManager() {
        // 单例模式，判断实例是否为空
        if (saleManager == null) {
            synchronized (SaleManager.class) {
                if (saleManager == null) {
                    saleManager = new SaleManager();
                }
            }
        }
        return saleManager;
    }

    /**
     * Fields are assigned before startActivity so the launched screen can read them through
     * getSaleManager().
     */
    public void openMarket(Context context, String userId, String userMobile, String token, String session, int marketVersion) {
        this.context = context;
        setUserId(userId);
        setUserMobile(userMobile);
        setToken(token);
        setSession(session);
        setMarketVersion(marketVersion);
        Intent intent = new Intent(context, SaleHomeNewActivity.class);
        context.startActivity(intent);
    }

    public void openMarket(Context context, final String userMobile) {
        this.context = context;
        // Only null is rejected here; an empty string is still sent to the login request.
        if (userMobile != null) {
            marketLogin(userMobile);
        } else {
            new SweetAlertDialog(SaleManager.this.context, 0)
                    .setTitleText(SaleManager.this.context.getResources().getString(R.string.sale_dialog_title))
                    .setContentText("手机号不能空").show();
        }
    }

    private void marketLogin(final String userMobile) {
        // Each callback first dismisses the progress dialog shown in startProgressDialog, so the
        // spinner does not outlive the request.
        AbstractJsonCallback cb = new AbstractJsonCallback() {
            @Override
            public void onError(RequestException exception, String errorMsg) {
                stopProgressDialog();
                new SweetAlertDialog(context, 0)
                        .setTitleText(context.getResources().getString(R.string.sale_dialog_title))
                        .setContentText(errorMsg).show();
            }

            @Override
            public void onSessionEfficacy(String msg) {
                stopProgressDialog();
                new SweetAlertDialog(context, 0)
                        .setTitleText(context.getResources().getString(R.string.sale_dialog_title))
                        .setContentText(msg).show();
            }

            @Override
            public void onSuccess(String resultData) {
                stopProgressDialog();
                String userBean0;
                try {
                    JSONObject json = new JSONObject(resultData);

                    // isNull is true both for a missing key and for a JSON null, and either leaves
                    // the current session unchanged.
                    if (!json.isNull("session")) {
                        userBean0 = json.getString("session");
                        setSession(userBean0);
                    }

                    if (!json.isNull("userInfo")) {
                        userBean0 = json.getString("userInfo");
                        // The nested userInfo text is parsed with fastjson. The home screen opens
                        // only when this yields a non-null object, so a reply without userInfo
                        // ends with no screen and no message.
                        UserInfo userInfo = JSON.parseObject(userBean0, UserInfo.class);
                        if (userInfo != null) {
                            setUserId(userInfo.getUserId());
                            setUserMobile(userInfo.getUserMobile());
                            setToken(userInfo.getToken());
                            setMarketVersion(userInfo.getMarketVersion());
                            Intent intent = new Intent(context, SaleHomeNewActivity.class);
                            context.startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                    // Any parse error lands here and shows a login-failed dialog, yet a session
                    // set just before the error stays stored.
                    e.printStackTrace();
                    new SweetAlertDialog(context, 0)
                            .setTitleText(context.getResources().getString(R.string.sale_dialog_title))
                            .setContentText("登录失败").show();
                }
            }
        };

        // A one-row key/value table, turned into the encoded request body by RequestBase.
        String[][] list = {
                {"userMobile", userMobile},
        };
        String encode = null;
        try {
            RequestBase request = new RequestBase(context, list);
            encode = request.getEncodePStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encoding threw, encode stays null. No request is sent and no dialog appears, so the
        // user sees nothing.
        if (encode != null) {
            startProgressDialog();
            RemoteService.getInstance().invokePost(context,
                    "http://203.0.113.1:9090/zuul/ssoauth/mobile/login/loginWithOutPwd", encode, cb);
        }
    }

    public void startProgressDialog() {
        // The dialog is created once with the current context and reused until stopProgressDialog
        // clears it.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes the next startProgressDialog build a fresh dialog with
            // whatever context is stored then.
            progressDialog = null;
        }
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Nothing in this class reads devicetoken; it is only stored and returned.
     */
    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    /**
     * Defaults to the hex colour string set on the field, and callers may replace it through the
     * setter.
     */
    public String getTitleBarColor() {
        return titleBarColor;
    }

    public void setTitleBarColor(String titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public int getLoginClient() {
        return loginClient;
    }

    public void setLoginClient(int loginClient) {
        this.loginClient = loginClient;
    }

    public int getMarketVersion() {
        return marketVersion;
    }

    /**
     * Filled from the caller in the first openMarket, or from the parsed UserInfo after login.
     */
    public void setMarketVersion(int marketVersion) {
        this.marketVersion = marketVersion;
    }
}
