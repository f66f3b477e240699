/*
 * Parses the customer-manager response into a CustomManagerBean and forwards it to the presenter's
 * view, delivering nothing when parsing returns null.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.CustomManagerBean;
import app.client.core.base.BasePresenter2.BaseCallback;

public class CustomManagerCallback extends BaseCallback {
    private final HomePresenter presenter;

    public CustomManagerCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        CustomManagerBean bean = JSON.parseObject(result, CustomManagerBean.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
