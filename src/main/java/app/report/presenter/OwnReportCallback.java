/*
 * Parses the favorite-reports response into a ReportOwnInfo and passes it to the ReportPresenter's
 * view; a null parse result is dropped without any view call.
 */
package app.report.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.report.bean.ReportOwnInfo;

import app.client.core.base.BasePresenter2;

class OwnReportCallback extends BasePresenter2.BaseCallback {

    private final ReportPresenter presenter;

    OwnReportCallback(ReportPresenter reportPresenter) {
        reportPresenter.super();
        this.presenter = reportPresenter;
    }

    @Override
    public void onSuccess(String response) {
        ReportOwnInfo info = JSON.parseObject(response, ReportOwnInfo.class);
        if (info != null) {
            presenter.passToView(presenter.getMvpView(), info);
        }
    }
}
