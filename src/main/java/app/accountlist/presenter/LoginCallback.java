/*
 * Handles the passwordless login response: it stores the session and user details on the shared
 * User singleton and in settings, then delivers the parsed UserInfo to the view.
 */
package app.accountlist.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;

import app.client.core.base.BasePresenter2;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback extends BasePresenter2.BaseCallback {

    AccListPresenter presenter;
    Context context;

    public LoginCallback(AccListPresenter presenter, Context context) {
        // Qualified super call, needed because BaseCallback is an inner class of BasePresenter2;
        // it binds this callback to the given presenter.
        presenter.super();
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(String s) {
        // Loading is hidden before parsing, so it is cleared even when the body fails to parse or
        // lacks userInfo.
        AccListPresenter.hideLoading(presenter, presenter.getMvpView());
        User user = User.getInstance();

        try {
            JSONObject obj = new JSONObject(s);
            // A missing or JSON-null session leaves the previous session unchanged.
            if (!obj.isNull("session")) {
                user.setSession(obj.getString("session"));
            }
            if (!obj.isNull("userInfo")) {
                String userInfo = obj.getString("userInfo");
                UserInfo info =  JSON.parseObject(userInfo,UserInfo.class);
                // Settings and User fields change only when userInfo parses to a non-null object;
                // otherwise nothing is delivered.
                if (info != null) {
                    SettingsUtil.setLogin(true,context);
                    user.setClientPassword(info.getClientPassword());
                    user.setHeadImgUrl(info.getHeadImgUrl());
                    user.setLoginName(info.getLoginName());
                    user.setLoginToken(info.getToken());
                    user.setUserAccount(info.getUserAccount());
                    user.setUserId(info.getUserId());
                    user.setUserMobile(info.getUserMobile());
                    user.setUserName(info.getUserName());
                    user.setUserInfo(info);
                    user.setLoginStatus(true);
                    user.save();
                    SettingsUtil.setPhone(info.getUserMobile(),context);
                    SettingsUtil.setUserName(info.getUserName(),context);
                    AccListPresenter.deliverLoginResult(presenter, presenter.getMvpView(), info);
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the error is only printed, and no result reaches the view.
            e.printStackTrace();
        }
    }
}
