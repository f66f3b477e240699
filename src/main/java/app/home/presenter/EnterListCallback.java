/*
 * Parses the reply of HomeEnterPresenter.loadEnterList into a HomeEnterList and forwards it to the
 * view through deliverEnterList.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.HomeEnterList;

import app.client.core.base.BasePresenter2;

public class EnterListCallback extends BasePresenter2.BaseCallback {
    private final HomeEnterPresenter presenter;

    public EnterListCallback(HomeEnterPresenter presenter) {
        // The qualified super call binds this inner BaseCallback to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        HomeEnterList data = JSON.parseObject(json, HomeEnterList.class);
        // A null parse result is dropped without reaching the view.
        if (data != null) {
            HomeEnterPresenter.deliverEnterList(presenter, presenter.getMvpView(), data);
        }
    }
}
