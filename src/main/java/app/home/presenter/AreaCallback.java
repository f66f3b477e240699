/*
 * Parses the zone-switch reply for HomeEnterPresenter into an AreaBean and passes it to the view
 * through deliverArea.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.AreaBean;

import app.client.core.base.BasePresenter2;

public class AreaCallback extends BasePresenter2.BaseCallback {
    private final HomeEnterPresenter presenter;

    public AreaCallback(HomeEnterPresenter presenter) {
        // BaseCallback is an inner class, so this qualified super call makes the given presenter
        // its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        AreaBean data = JSON.parseObject(json, AreaBean.class);
        // If parsing yields null, nothing reaches the view.
        if (data != null) {
            HomeEnterPresenter.deliverArea(presenter, presenter.getMvpView(), data);
        }
    }
}
