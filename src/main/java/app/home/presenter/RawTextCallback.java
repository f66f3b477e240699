/*
 * Passes the area selector response to the view as raw text without parsing it; only a null string
 * is skipped, so "" is still delivered.
 */
package app.home.presenter;

import app.client.core.base.BasePresenter2.BaseCallback;

public class RawTextCallback extends BaseCallback {

    private final HomePresenter presenter;

    public RawTextCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        if (result != null) {
            presenter.dispatchResult(presenter.getMvpView(), result);
        }
    }
}
