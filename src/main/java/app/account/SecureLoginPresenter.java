/*
 * Offers the same login flows as LoginPresenter, but its callbacks are the Secure* classes, which
 * report back through this class's static helpers. login and loginWithoutPassword show a loading
 * indicator that their callback hides on success. fetchUserInfo delivers only the mobile name.
 * Unlike LoginPresenter, it has no verify-code request and no logout.
 */
package app.account;

import android.content.Context;

import com.valvanex.baselib.mvp.InterfaceBaseView;

import app.client.core.base.BasePresenter2;
import app.net.auth.LoginApi;

public class SecureLoginPresenter extends BasePresenter2 {

    /**
     * One LoginApi instance is shared by every request from this presenter.
     */
    public LoginApi loginApi = new LoginApi();

    // 供回调类把结果交给视图
    public static void notifyMobileName(SecureLoginPresenter presenter, InterfaceBaseView view, Object o) {
        // These helpers let the Secure* callbacks, which hold only a presenter reference, deliver
        // results and hide the indicator. The notify variants all act the same and differ only in
        // the object passed.
        presenter.deliverResult(view, o);
    }

    public static void notifyLoginSuccess(SecureLoginPresenter presenter, InterfaceBaseView view, Object o) {
        presenter.deliverResult(view, o);
    }

    public static void notifyFreeLoginSuccess(SecureLoginPresenter presenter, InterfaceBaseView view, Object o) {
        presenter.deliverResult(view, o);
    }

    public static void finishLoginLoading(SecureLoginPresenter presenter, InterfaceBaseView view) {
        presenter.hideLoading(view);
    }

    public static void finishFreeLoginLoading(SecureLoginPresenter presenter, InterfaceBaseView view) {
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

    public void fetchUserInfo(Context context,
                              String clientId,
                              String timestamp,
                              String accessToken,
                              String version,
                              String clientIp,
                              String signature,
                              String userMobile,
                              int passwordType) {
        // SecureMobileNameCallback extracts the mobileName field and delivers it to the view.
        loginApi.fetchUserInfo(context, clientId, timestamp, accessToken, version, clientIp, signature, userMobile, passwordType, new SecureMobileNameCallback(this));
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
        // SecureLoginSuccessCallback hides this indicator once the reply arrives.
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
                new SecureLoginSuccessCallback(this, context)
        );
    }

    /***免密登陆***/
    public void loginWithoutPassword(Context context, String phone, String password) {
        // The indicator is hidden by SecureFreeLoginCallback when the reply comes back.
        showLoading(getMvpView());
        loginApi.loginWithoutPassword(
                context,
                phone,
                password,
                new SecureFreeLoginCallback(this, context)
        );
    }

}
