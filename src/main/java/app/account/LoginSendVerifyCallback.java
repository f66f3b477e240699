/*
 * Callback for LoginPresenter.requestVerifyCode: on success it discards the reply body and
 * delivers the fixed marker "sendVerifyCmd" to the login view.
 */
package app.account;

import app.client.core.base.BasePresenter2;

public class LoginSendVerifyCallback extends BasePresenter2.BaseCallback {

    public final LoginPresenter presenter;

    public LoginSendVerifyCallback(LoginPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        LoginPresenter.notifySendVerifyCode(presenter, presenter.getMvpView(), "sendVerifyCmd");
    }

}
