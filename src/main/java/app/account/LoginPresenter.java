/*
 * Drives the login screen. Each action calls LoginApi with a callback bound to this presenter, and
 * the password and password-free logins show a loading indicator first. The callbacks route
 * results back through the static notify and finish helpers, which call the inherited
 * deliverResult and hideLoading. Successful logins fill the User singleton and settings through
 * LoginSuccessCallback or FreeLoginSuccessCallback. logout undoes that state: it resets User,
 * empties three local tables, clears the settings login flag and removes stored HTTP cookies.
 */
package app.account;

import android.content.Context;

import com.valvanex.fyh.httplibrary.cookie.CookieJarImpl;
import com.hc.isee.base.HcApplication;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.OkHttpManager;

import app.accountlist.remote.AccRemoteApi;
import app.client.core.base.BasePresenter2;
import app.net.auth.LoginApi;

public class LoginPresenter extends BasePresenter2 {

    /**
     * One LoginApi instance serves every request this presenter makes.
     */
    public LoginApi loginApi = new LoginApi();

    // 供回调类把结果交给视图
    public static void notifyMobileName(LoginPresenter presenter, InterfaceBaseView view, Object o) {
        // All four notify helpers deliver identically; they differ only in which callback calls
        // them and what it passes: a mobile name, a UserInfo, or the marker "sendVerifyCmd".
        presenter.deliverResult(view, o);
    }

    public static void notifyLoginSuccess(LoginPresenter presenter, InterfaceBaseView view, Object o) {
        presenter.deliverResult(view, o);
    }

    public static void notifyFreeLoginSuccess(LoginPresenter presenter, InterfaceBaseView view, Object o) {
        presenter.deliverResult(view, o);
    }

    public static void notifySendVerifyCode(LoginPresenter presenter, InterfaceBaseView view, Object o) {
        presenter.deliverResult(view, o);
    }

    public static void finishLoginLoading(LoginPresenter presenter, InterfaceBaseView view) {
        // Called first in LoginSuccessCallback.onSuccess to undo the showLoading made in login.
        presenter.hideLoading(view);
    }

    public static void finishFreeLoginLoading(LoginPresenter presenter, InterfaceBaseView view) {
        presenter.hideLoading(view);
    }

    /***免费登陆***/
    public void loginFree(Context context, String phone) {
        showLoading(getMvpView());
        loginApi.loginFree(context, phone,
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {

                    }
                }
        );
    }

    public void requestVerifyCode(Context context, String phone) {
        // No loading indicator is shown for this request; LoginSendVerifyCallback ignores the
        // reply body and delivers the marker "sendVerifyCmd".
        loginApi.getDynamicPassword(context, phone, new LoginSendVerifyCallback(this));
    }

    public void fetchUserInfo(Context context,
                              String clientId,
                              String timestamp,
                              String accessToken,
                              String version,
                              String clientIp,
                              String signature,
                              String userMobile,
                              int passwordType) {
        // MobileNameCallback extracts only the mobileName field from the reply and delivers it to
        // the view.
        loginApi.fetchUserInfo(context, clientId, timestamp, accessToken, version, clientIp, signature, userMobile, passwordType, new MobileNameCallback(this));
    }

    //客户端密码登录
    public void login(
            Context context,
            String loginAccount,
            String validCode,
            String password,
            String devId,
            String imie,
            int passwordType,
            String loginType
            ) {
        // The indicator shown here is hidden by LoginSuccessCallback when the reply arrives.
        showLoading(getMvpView());
        loginApi.login(
                context,
                loginAccount,
                validCode,
                password,
                devId,
                imie,
                passwordType,
                loginType,
                new LoginSuccessCallback(this, context)
        );
    }

    /***免密登陆***/
    public void loginWithoutPassword(Context context, String phone, String password) {
        // FreeLoginSuccessCallback hides this indicator when the reply arrives.
        showLoading(getMvpView());
        loginApi.loginWithoutPassword(
                context,
                phone,
                password,
                new FreeLoginSuccessCallback(this, context)
        );
    }

    //退出登录
    /* *********************************************************
     ***************************quit login********************************
     * ***************************************************************/
    public void logout(final Context context) {
        // All local cleanup sits inside onSuccess, so it runs only after the logout request
        // reports success.
        AccRemoteApi api = new AccRemoteApi();
        // 退出登录
        api.logout(context, new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                // Cleanup order: the in-memory user first, then the message, report item and
                // target tables, then the settings flag, then the cookie store. The casts require
                // the application object to be an HcApplication and the cookie jar a
                // CookieJarImpl, or a ClassCastException stops the cleanup partway.
                User.getInstance().reset();
                ((HcApplication) context.getApplicationContext()).getDatabase().messageDao().deleteAll();
                ((HcApplication) context.getApplicationContext()).getDatabase().reportItemInfoDao().deleteAll();
                ((HcApplication) context.getApplicationContext()).getDatabase().targetDao().deleteAll();
                SettingsUtil.setLogin(false, context);
                ((CookieJarImpl) OkHttpManager.getInstance().getOkHttpClient().cookieJar()).getCookieStore().removeAll();
            }

        });
    }

}
