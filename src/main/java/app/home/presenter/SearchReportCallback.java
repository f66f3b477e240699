/*
 * Parses the report search reply into a SearchReportBean and hands it to SearchPresenter's view
 * through deliverSearchReport; loadSearchReport creates one per request.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.SearchReportBean;

import app.client.core.base.BasePresenter2;

public class SearchReportCallback extends BasePresenter2.BaseCallback {
    private final SearchPresenter presenter;

    public SearchReportCallback(SearchPresenter presenter) {
        // The qualified super call binds this inner BaseCallback to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        SearchReportBean data = JSON.parseObject(json, SearchReportBean.class);
        // If parsing yields null, nothing is delivered.
        if (data != null) {
            SearchPresenter.deliverSearchReport(presenter, presenter.getMvpView(), data);
        }
    }
}
