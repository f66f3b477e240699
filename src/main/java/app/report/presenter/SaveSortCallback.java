/*
 * After a custom sort order is saved, ends the loading state opened by
 * ReportPresenter.saveCustomSort and then passes the raw response string to the view.
 */
package app.report.presenter;

import app.client.core.base.BasePresenter2;

class SaveSortCallback extends BasePresenter2.BaseCallback {

    private final ReportPresenter presenter;

    SaveSortCallback(ReportPresenter reportPresenter) {
        reportPresenter.super();
        this.presenter = reportPresenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.endLoading(presenter.getMvpView());
        presenter.passToView(presenter.getMvpView(), response);
    }
}
