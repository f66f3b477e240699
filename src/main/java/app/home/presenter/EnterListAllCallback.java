/*
 * Parses the reply of HomeEnterPresenter.loadEnterListAll into a HomeEnterListAll and hands it to
 * the view through deliverEnterListAll.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.HomeEnterListAll;

import app.client.core.base.BasePresenter2;

public class EnterListAllCallback extends BasePresenter2.BaseCallback {
    private final HomeEnterPresenter presenter;

    public EnterListAllCallback(HomeEnterPresenter presenter) {
        // The qualified super call makes the presenter the enclosing instance of this inner
        // BaseCallback.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        HomeEnterListAll data = JSON.parseObject(json, HomeEnterListAll.class);
        // A null parse result is dropped without reaching the view.
        if (data != null) {
            HomeEnterPresenter.deliverEnterListAll(presenter, presenter.getMvpView(), data);
        }
    }
}
