/*
 * Passes the raw success response of a LoginPresenter2 request on to that presenter's view.
 */
package app.account;

import app.client.core.base.BasePresenter2;

public class LoginCallback extends BasePresenter2.BaseCallback {

    private final LoginPresenter2 presenter;

    public LoginCallback(LoginPresenter2 presenter) {
        // BaseCallback is an inner class of BasePresenter2, so the presenter must be its enclosing
        // instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        LoginPresenter2.deliverAccount(presenter, presenter.getMvpView(), response);
    }
}
