/*
 * Hands the saveHotIndex reply to KpiPresenter's view unparsed, through deliverKpiString.
 */
package app.home.presenter;

import app.client.core.base.BasePresenter2;

public class KpiStringCallback extends BasePresenter2.BaseCallback {
    private final KpiPresenter presenter;

    public KpiStringCallback(KpiPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        // There is no parsing or null check, so the reply text arrives unchanged.
        KpiPresenter.deliverKpiString(presenter, presenter.getMvpView(), json);
    }
}
