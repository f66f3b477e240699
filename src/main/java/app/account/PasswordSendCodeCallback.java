/*
 * Callback for PasswordPresenter.requestDynamicPassword: it discards the reply and sends the view
 * the marker "sendVerifyCmd", the same marker LoginSendVerifyCallback uses.
 */
package app.account;

import app.client.core.base.BasePresenter2;

/**
 * 发送验证码回调
 */
public class PasswordSendCodeCallback extends BasePresenter2.BaseCallback {

    public final PasswordPresenter presenter;

    public PasswordSendCodeCallback(PasswordPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        PasswordPresenter.notifySendVerifyCode(presenter, presenter.getMvpView(), "sendVerifyCmd");
    }

}
