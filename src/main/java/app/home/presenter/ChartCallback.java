/*
 * Parses the battle-report chart response into one of two bean types, chosen by the type string
 * the request was made with, and delivers the bean to the view.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.ChartBean;
import com.hc.isee.home.bean.PieChartBean;
import app.client.core.base.BasePresenter2.BaseCallback;

public class ChartCallback extends BaseCallback{

    private final HomePresenter presenter;
    /**
     * This is the same value loadChart sends with the request, and it must be non-null because
     * equals is called on it.
     */
    private final String type;

    public ChartCallback(HomePresenter presenter, String type) {
        presenter.super();

        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(String result) {
        // "3" selects PieChartBean; any other value, such as "1", is parsed as a ChartBean.
        if (type.equals("3")) {
            PieChartBean bean = JSON.parseObject(result, PieChartBean.class);
            if (bean != null) {
                presenter.dispatchResult(presenter.getMvpView(), bean);
            }
        } else {
            ChartBean bean = JSON.parseObject(result, ChartBean.class);
            if (bean != null) {
                presenter.dispatchResult(presenter.getMvpView(), bean);
            }
        }
    }
}
