/*
 * Handles the reply to a password-free login started by LoginPresenter.loginWithoutPassword. It
 * hides the loading indicator and parses the JSON reply. It stores the optional session in the
 * User singleton, then copies the parsed userInfo fields into it, marks it logged in and saves it.
 * Finally it hands the UserInfo to the view and writes the phone, name and login flag to settings.
 */
package app.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.base.BasePresenter2;

public class FreeLoginSuccessCallback extends BasePresenter2.BaseCallback {
    public final LoginPresenter presenter;
    public final Context appContext;

    public FreeLoginSuccessCallback(LoginPresenter presenter, Context context) {
        // presenter.super() is required because BaseCallback is an inner class of BasePresenter2,
        // so every callback instance must be bound to an enclosing presenter object.
        presenter.super();
        this.presenter = presenter;
        this.appContext = context;
    }

    @Override
    public void onSuccess(String result) {
        // The indicator is hidden before any parsing, so it is dismissed even when the reply is
        // malformed and the catch block runs.
        LoginPresenter.finishFreeLoginLoading(presenter, presenter.getMvpView());
        User user = User.getInstance();
        //登陆成功
        try {
            JSONObject jsObj = new JSONObject(result);
            // isNull is true for a missing key and for an explicit JSON null alike, so a reply
            // without a session keeps whatever session User already held.
            if (!jsObj.isNull("session")) {
                user.setSession(jsObj.getString("session"));
            }
            if (!jsObj.isNull("userInfo")) {
                String jsUserInfo = jsObj.getString("userInfo");
                UserInfo userInfo = JSON.parseObject(jsUserInfo, UserInfo.class);
                // If parsing yields null, nothing below runs; only the session, if present, has
                // been updated.
                if (userInfo != null) {
                    user.setClientPassword(userInfo.getClientPassword());
                    user.setHeadImgUrl(userInfo.getHeadImgUrl());
                    user.setLoginName(userInfo.getLoginName());
                    user.setLoginToken(userInfo.getToken());
                    user.setUserAccount(userInfo.getUserAccount());
                    user.setUserId(userInfo.getUserId());
                    user.setUserMobile(userInfo.getUserMobile());
                    user.setUserName(userInfo.getUserName());
                    user.setUserInfo(userInfo);
                    user.setLoginStatus(true);
                    // The user is saved before the view is notified, so view code that reads
                    // User.getInstance() sees every field already set.
                    user.save();
                    LoginPresenter.notifyFreeLoginSuccess(presenter, presenter.getMvpView(), userInfo);
                    //将手机账号存到配置文件中
                    SettingsUtil.setPhone(userInfo.getUserMobile(), appContext);
                    SettingsUtil.setUserName(userInfo.getUserName(), appContext);
                    SettingsUtil.setLogin(true, appContext);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; the view receives no result.
            e.printStackTrace();
        }
    }
}
