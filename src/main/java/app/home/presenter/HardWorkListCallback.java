/*
 * Parses the key-work response into a HardWorkListBean and forwards it to the presenter's view; a
 * null parse result is silently dropped.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.HardWorkListBean;
import app.client.core.base.BasePresenter2.BaseCallback;

public class HardWorkListCallback extends BaseCallback {
    private final HomePresenter presenter;

    public HardWorkListCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        HardWorkListBean bean = JSON.parseObject(result, HardWorkListBean.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
