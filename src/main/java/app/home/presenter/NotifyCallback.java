/*
 * Parses the force-list response into a NotifyBean and forwards it to the presenter's view when
 * the bean is non-null.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.NotifyBean;
import com.hc.isee.util.LogDebug;
import app.client.core.base.BasePresenter2.BaseCallback;

public class NotifyCallback extends BaseCallback {

    private final HomePresenter presenter;

    public NotifyCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        try {
            NotifyBean bean = JSON.parseObject(result, NotifyBean.class);
            if (bean != null) {
                presenter.dispatchResult(presenter.getMvpView(), bean);
            }
        } catch (Exception e) {
            LogDebug.e(e.toString());
        }
    }
}
