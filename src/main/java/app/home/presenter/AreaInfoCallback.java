/*
 * Parses the zone-switch response into an AreaBean and forwards it to the view of the presenter
 * that created this callback.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.AreaBean;
import app.client.core.base.BasePresenter2.BaseCallback;

public class AreaInfoCallback extends BaseCallback {

    private final HomePresenter presenter;

    public AreaInfoCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        AreaBean bean = JSON.parseObject(result, AreaBean.class);
        // If parsing gives null, the bean is dropped and the view receives nothing for this
        // request.
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
