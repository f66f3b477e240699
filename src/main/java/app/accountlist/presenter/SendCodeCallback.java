/*
 * Reports a sent dynamic password request: the response body is ignored, and the view receives the
 * fixed marker "sendVerifyCmd" instead.
 */
package app.accountlist.presenter;

import app.client.core.base.BasePresenter2;

public class SendCodeCallback extends BasePresenter2.BaseCallback {

    AccListPresenter presenter;

    public SendCodeCallback(AccListPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        AccListPresenter.deliverSendCodeResult(presenter, presenter.getMvpView(), "sendVerifyCmd");
    }
}
