/*
 * Parses the community search reply into a CommunityList and forwards it to SearchPresenter's view
 * through deliverCommunity; SearchPresenter.loadCommunity creates one of these per request.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.CommunityList;

import app.client.core.base.BasePresenter2;

public class CommunityCallback extends BasePresenter2.BaseCallback {
    private final SearchPresenter presenter;

    public CommunityCallback(SearchPresenter presenter) {
        // The qualified super call binds this inner BaseCallback to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        CommunityList data = JSON.parseObject(json, CommunityList.class);
        // If parsing yields null, nothing is delivered.
        if (data != null) {
            SearchPresenter.deliverCommunity(presenter, presenter.getMvpView(), data);
        }
    }
}
