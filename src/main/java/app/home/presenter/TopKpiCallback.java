/*
 * Parses the top KPI response into a TopKpi and forwards it to the presenter's view; nothing is
 * delivered when parsing yields null.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.TopKpi;
import app.client.core.base.BasePresenter2.BaseCallback;

public class TopKpiCallback extends BaseCallback {

    private HomePresenter presenter;

    public TopKpiCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        TopKpi bean = JSON.parseObject(result, TopKpi.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
