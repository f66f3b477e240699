/*
 * Parses the hot-spot attention response into a HotAreaBean and forwards it to the presenter's
 * view; a null parse result is dropped without notice.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.HotAreaBean;
import app.client.core.base.BasePresenter2.BaseCallback;

public class HotAreaCallback extends BaseCallback {
    private final HomePresenter presenter;

    public HotAreaCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        HotAreaBean bean = JSON.parseObject(result, HotAreaBean.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
