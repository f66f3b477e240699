/*
 * Handles a report search reply: ends loading, logs the response, parses it into a
 * SearchReportInfo, and, when the SearchPresenter has a fragment, shows the list or the no-data
 * view and passes the results on.
 */
package app.search.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.search.bean.SearchReportInfo;

import app.client.core.base.BasePresenter2;
import app.log.Logger;

class ReportSearchCallback extends BasePresenter2.BaseCallback {

    private final SearchPresenter presenter;

    ReportSearchCallback(SearchPresenter reportPresenter) {
        reportPresenter.super();
        this.presenter = reportPresenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.endLoading(presenter.getMvpView());
        Logger.log(true, "SearchPresenter #onReportSearch data =  " + response);
        // Parsing comes before the fragment check, so it runs even with no fragment attached.
        SearchReportInfo searchItemInfo = JSON.parseObject(response, SearchReportInfo.class);
        if (null != presenter.getSearchFragment()) {
            if (null != searchItemInfo) {
                // Zero results still reach showReportResults after the no-data view is shown.
                if (searchItemInfo.getList().size() == 0) {
                    presenter.getSearchFragment().showNoDataView();
                } else {
                    presenter.getSearchFragment().showListView();
                }
                presenter.getSearchFragment().showReportResults(searchItemInfo.getList());
            } else {
                presenter.getSearchFragment().showNoDataView();
            }
        }
    }
}
