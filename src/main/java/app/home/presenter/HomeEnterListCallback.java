/*
 * Parses the home entry list response into a HomeEnterList and forwards it to the presenter's
 * view; nothing is sent when parsing yields null.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.HomeEnterList;
import app.client.core.base.BasePresenter2.BaseCallback;

public class HomeEnterListCallback extends BaseCallback {
    private final HomePresenter presenter;

    public HomeEnterListCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        HomeEnterList bean = JSON.parseObject(result, HomeEnterList.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
