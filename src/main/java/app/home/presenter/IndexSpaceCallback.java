/*
 * Parses the space info response into a HomeSpace and hands it to the view.
 * HomeSpaceSummaryCallback delivers this same type for a different request.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.HomeSpace;
import app.client.core.base.BasePresenter2.BaseCallback;

public class IndexSpaceCallback extends BaseCallback {

    private HomePresenter presenter;

    public IndexSpaceCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        HomeSpace bean = JSON.parseObject(result, HomeSpace.class);
        if (bean != null) {
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
