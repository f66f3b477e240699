/*
 * Callback for PasswordPresenter.modifyPassword: the reply body is ignored and the view receives
 * the fixed marker "modifyPassword", which tells this result apart from the verify-code one.
 */
package app.account;

import app.client.core.base.BasePresenter2;

/**
 * 修改密码回调
 */
public class PasswordModifyCallback extends BasePresenter2.BaseCallback {

    public final PasswordPresenter presenter;

    public PasswordModifyCallback(PasswordPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override public void onSuccess(String result) {
        PasswordPresenter.notifyVerifyModifyPassword(presenter, presenter.getMvpView(), "modifyPassword");
    }
}
