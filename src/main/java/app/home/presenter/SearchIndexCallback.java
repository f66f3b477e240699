/*
 * Parses the index search reply from SearchPresenter.loadSearchIndex into a SearchIndexBean and
 * forwards it to the view through deliverSearchIndex.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.SearchIndexBean;

import app.client.core.base.BasePresenter2;

public class SearchIndexCallback extends BasePresenter2.BaseCallback {
    private final SearchPresenter presenter;

    public SearchIndexCallback(SearchPresenter presenter) {
        // The qualified super call makes the presenter the enclosing instance of this inner
        // BaseCallback.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        SearchIndexBean data = JSON.parseObject(json, SearchIndexBean.class);
        // If parsing yields null, nothing reaches the view.
        if (data != null) {
            SearchPresenter.deliverSearchIndex(presenter, presenter.getMvpView(), data);
        }
    }
}
