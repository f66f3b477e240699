/*
 * Parses the real-time battle report response into a BattleReportBean and passes it to the
 * presenter's current view, skipping delivery when parsing yields null.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.BattleReportBean;
import app.client.core.base.BasePresenter2.BaseCallback;

public class BattleReportCallback extends BaseCallback {
    private final HomePresenter presenter;

    public BattleReportCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        BattleReportBean bean = JSON.parseObject(result, BattleReportBean.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
