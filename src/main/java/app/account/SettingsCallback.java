/*
 * Passes the raw success response of UpgradePresenter.requestSettings on to that presenter's view
 * through deliverSettings.
 */
package app.account;

import app.client.core.base.BasePresenter2;

public class SettingsCallback extends BasePresenter2.BaseCallback {

    private final UpgradePresenter presenter;

    public SettingsCallback(UpgradePresenter presenter) {
        // This is a qualified super call: BaseCallback is an inner class, so it needs the
        // presenter as its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        UpgradePresenter.deliverSettings(presenter, presenter.getMvpView(), response);
    }
}
