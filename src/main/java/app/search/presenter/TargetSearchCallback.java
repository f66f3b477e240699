/*
 * Handles an index search reply: ends loading, logs the response, parses it into a
 * SearchTargetInfo, and, when the SearchPresenter has a fragment, shows the list or the no-data
 * view and passes the results to showTargetResults.
 */
package app.search.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.search.bean.SearchTargetInfo;

import app.client.core.base.BasePresenter2;
import app.log.Logger;

class TargetSearchCallback extends BasePresenter2.BaseCallback {

    private final SearchPresenter presenter;

    TargetSearchCallback(SearchPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.endLoading(presenter.getMvpView());
        Logger.log(true, "SearchPresenter #onTargetSearch data =  " + response);
        // Parsing comes before the fragment check, so it happens even when no fragment is
        // attached.
        SearchTargetInfo searchTargetInfo = JSON.parseObject(response, SearchTargetInfo.class);
        if (null != presenter.getSearchFragment()) {
            if (null != searchTargetInfo) {
                if (searchTargetInfo.getList().size() == 0) {
                    presenter.getSearchFragment().showNoDataView();
                } else {
                    presenter.getSearchFragment().showListView();
                }
                presenter.getSearchFragment().showTargetResults(searchTargetInfo.getList());
            } else {
                // A null parse result shows only the no-data view and passes no results on.
                presenter.getSearchFragment().showNoDataView();
            }
        }
    }
}
