/*
 * Parses the reply of KpiPresenter.loadKpiConfig into a ConfigKpiBean and forwards it to the view
 * through deliverKpi.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.ConfigKpiBean;

import app.client.core.base.BasePresenter2;

public class KpiConfigCallback extends BasePresenter2.BaseCallback {
    private final KpiPresenter presenter;

    public KpiConfigCallback(KpiPresenter presenter) {
        // The qualified super call binds this inner BaseCallback to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        ConfigKpiBean data = JSON.parseObject(json, ConfigKpiBean.class);
        // If parsing yields null, nothing is delivered.
        if (data != null) {
            KpiPresenter.deliverKpi(presenter, presenter.getMvpView(), data);
        }
    }
}
