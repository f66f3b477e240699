/*
 * Handles the all-reports response: parses it into a ReportInfo, stores it on the owning
 * ReportAllPresenter, and, when a view is attached, shows either the category legend or the empty
 * state.
 */
package app.report.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.report.bean.ReportInfo;

import app.client.core.base.BasePresenter2;

class AllReportCallback extends BasePresenter2.BaseCallback {

    private final ReportAllPresenter presenter;

    AllReportCallback(ReportAllPresenter presenter) {
        // Qualified superclass constructor call: BaseCallback is an inner class of BasePresenter2,
        // so the given presenter becomes this callback's enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        ReportInfo reportInfo = JSON.parseObject(response, ReportInfo.class);
        // A null parse result leaves both the stored info and the view untouched.
        if (reportInfo != null) {
            presenter.setReportInfo(reportInfo);
            if (presenter.getReportAllView() != null) {
                if (reportInfo.hasCategory()) {
                    presenter.getReportAllView().showContent();
                    presenter.getReportAllView().showCategories(reportInfo.getLegend());
                } else {
                    presenter.getReportAllView().showEmpty();
                }
            }
        }
    }
}
