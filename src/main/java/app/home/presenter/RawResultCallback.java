/*
 * Delivers the access-control response to the view as an unparsed string, after closing the
 * loading indicator that loadRawResult opened.
 */
package app.home.presenter;

import app.client.core.base.BasePresenter2.BaseCallback;

public class RawResultCallback extends BaseCallback {
    private final HomePresenter presenter;

    public RawResultCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        // The indicator is hidden first, with no condition, and even a null result is then
        // delivered.
        presenter.dispatchHideLoading(presenter.getMvpView());
        presenter.dispatchResult(presenter.getMvpView(), result);
    }
}
