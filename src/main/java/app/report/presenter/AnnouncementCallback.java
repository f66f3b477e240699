/*
 * Turns the announcement response text into an AnnBean and always hands it to the
 * ReportPresenter's view through passToView, even when there is nothing to show.
 */
package app.report.presenter;

import com.hc.isee.home.bean.AnnBean;

import app.client.core.base.BasePresenter2;

class AnnouncementCallback extends BasePresenter2.BaseCallback {

    private final ReportPresenter presenter;

    AnnouncementCallback(ReportPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        AnnBean annBean = new AnnBean();
        // A null or empty body gives a bean flagged hidden, and any other text is shown as it
        // came.
        if (response == null || "".equals(response)) {
            annBean.setShow(false);
        } else {
            annBean.setInfo(response);
            annBean.setShow(true);
        }
        presenter.passToView(presenter.getMvpView(), annBean);
    }
}
