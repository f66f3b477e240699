/*
 * Parses the index chart response, requested for a given number of days, into an IndexChart and
 * forwards it to the view; a null result is dropped.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.IndexChart;
import app.client.core.base.BasePresenter2.BaseCallback;

public class IndexChartCallback extends BaseCallback {

    private final HomePresenter presenter;

    public IndexChartCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        IndexChart bean = JSON.parseObject(result, IndexChart.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
