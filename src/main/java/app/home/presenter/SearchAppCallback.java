/*
 * Parses the app search reply from SearchPresenter.loadSearchApp into a SearchAppBean and hands it
 * to the view through deliverSearchApp.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.SearchAppBean;

import app.client.core.base.BasePresenter2;

public class SearchAppCallback extends BasePresenter2.BaseCallback {
    private final SearchPresenter presenter;

    public SearchAppCallback(SearchPresenter presenter) {
        // The qualified super call binds this inner BaseCallback to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        SearchAppBean data = JSON.parseObject(json, SearchAppBean.class);
        // If parsing yields null, nothing reaches the view.
        if (data != null) {
            SearchPresenter.deliverSearchApp(presenter, presenter.getMvpView(), data);
        }
    }
}
