/*
 * Handles a successful login response for UpgradePresenter. It reads session and userInfo from the
 * JSON and copies the user fields into the User singleton, then saves it. It next passes the
 * UserInfo to the view, and finally stores the phone, the name and a login flag through
 * SettingsUtil.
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

public class UserLoginCallback extends BasePresenter2.BaseCallback {

    private final UpgradePresenter presenter;
    private final Context context;

    public UserLoginCallback(UpgradePresenter presenter, Context context) {
        presenter.super();
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        User user = User.getInstance();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // isNull is true both for a missing key and for a JSON null, so an absent session
            // leaves the previous session in place.
            if (!jsonObject.isNull("session")) {
                user.setSession(jsonObject.getString("session"));
            }
            if (!jsonObject.isNull("userInfo")) {
                String userInfo = jsonObject.getString("userInfo");
                UserInfo userInfo2 = JSON.parseObject(userInfo, UserInfo.class);
                // Only a parsed UserInfo marks the user as logged in. Without it, neither the user
                // fields nor SettingsUtil are touched, though the session may already have been
                // set.
                if (userInfo2 != null) {
                    user.setClientPassword(userInfo2.getClientPassword());
                    user.setHeadImgUrl(userInfo2.getHeadImgUrl());
                    user.setLoginName(userInfo2.getLoginName());
                    user.setLoginToken(userInfo2.getToken());
                    user.setUserAccount(userInfo2.getUserAccount());
                    user.setUserId(userInfo2.getUserId());
                    user.setUserMobile(userInfo2.getUserMobile());
                    user.setUserName(userInfo2.getUserName());
                    user.setUserInfo(userInfo2);
                    user.setLoginStatus(true);
                    user.save();

                    // The view is notified after save() and before the SettingsUtil writes.
                    UpgradePresenter.deliverLogin(presenter, presenter.getMvpView(), userInfo2);

                    SettingsUtil.setPhone(userInfo2.getUserMobile(), context);
                    SettingsUtil.setUserName(userInfo2.getUserName(), context);
                    SettingsUtil.setLogin(true, context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
