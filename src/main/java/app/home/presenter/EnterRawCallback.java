/*
 * Passes the save-or-cancel reply to HomeEnterPresenter's view as the unparsed string, through
 * deliverRaw.
 */
package app.home.presenter;

import app.client.core.base.BasePresenter2;

public class EnterRawCallback extends BasePresenter2.BaseCallback {
    private final HomeEnterPresenter presenter;

    public EnterRawCallback(HomeEnterPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        // There is no parsing or null check here, so the view receives the reply text exactly as
        // given.
        HomeEnterPresenter.deliverRaw(presenter, presenter.getMvpView(), json);
    }
}
