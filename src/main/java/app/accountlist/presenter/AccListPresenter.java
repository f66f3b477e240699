/*
 * Presenter for the account list that sends each request through its own AccRemoteApi and gets
 * results back through callback classes bound to it. Switching the view type and validating a code
 * both end in logout. Logout then logs in again without a password as the given mobile and
 * delivers the new UserInfo.
 */
package app.accountlist.presenter;

import android.content.Context;

import com.valvanex.baselib.mvp.InterfaceBaseView;

import app.net.auth.LoginApi;
import app.accountlist.remote.AccRemoteApi;
import app.client.core.base.BasePresenter2;

public class AccListPresenter extends BasePresenter2 {

    public AccRemoteApi remoteApi;

    public AccListPresenter() {
        remoteApi = new AccRemoteApi();
    }

    // 供回调类把结果交给视图
    public static void deliverResult(AccListPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverLoginResult(AccListPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverSendCodeResult(AccListPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public void logout(Context context, String phone) {
        remoteApi.logout(context, new LogoutCallback(this, context, phone));
    }

    public void grantPermission(Context context, String loginToken) {
        new LoginApi().getDynamicPassword(context, loginToken, new SendCodeCallback(this));
    }

    public static void hideLoading(AccListPresenter presenter, InterfaceBaseView view) {
        presenter.hideLoading(view);
    }

    /**
     * Loading is shown here, and LoginCallback hides it when the response arrives.
     */
    public void loginWithoutPassword(Context context, String username) {
        showLoading(getMvpView());
        remoteApi.loginWithoutPassword(context, username, new LoginCallback(this, context));
    }

    public void validateRandomCode(Context context, String username, String randomPassword, String manager) {
        remoteApi.validateRandomCode(context, username, randomPassword, new ValidateCodeCallback(this, context, manager));
    }

    public void loadSwitchUsers(Context context, int currentId, String searchStr, String userMobile) {
        remoteApi.getSwitchUserList(context, currentId, searchStr, userMobile, new SwitchUserListCallback(this));
    }

    /**
     * loginId is sent as the user mobile, and it is also the mobile used for the relogin that
     * follows.
     */
    public void updateViewSwitch(Context context, String loginId, int i ) {
        remoteApi.updateViewSwitch(context, loginId, i, new SwitchViewCallback(this, context, loginId));
    }
}
