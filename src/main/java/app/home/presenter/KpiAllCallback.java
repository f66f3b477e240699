/*
 * Parses the reply of KpiPresenter.loadKpiAll into a ConfigKpiAllBean and hands it to the view
 * through deliverKpiAll.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.ConfigKpiAllBean;

import app.client.core.base.BasePresenter2;

public class KpiAllCallback extends BasePresenter2.BaseCallback {
    private final KpiPresenter presenter;

    public KpiAllCallback(KpiPresenter presenter) {
        // The qualified super call makes the presenter the enclosing instance of this inner
        // BaseCallback.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        ConfigKpiAllBean data = JSON.parseObject(json, ConfigKpiAllBean.class);
        // A null parse result is dropped without delivery.
        if (data != null) {
            KpiPresenter.deliverKpiAll(presenter, presenter.getMvpView(), data);
        }
    }
}
