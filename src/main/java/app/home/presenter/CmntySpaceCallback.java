/*
 * Handles the community top-10 space response. It closes the loading indicator that
 * loadCmntySpaceInfo opened under the same flag, then parses, tags and delivers a CmntySpace.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.CmntySpace;
import app.client.core.base.BasePresenter2.BaseCallback;

public class CmntySpaceCallback extends BaseCallback {

    private final HomePresenter presenter;
    private final boolean isLoading;

    public CmntySpaceCallback(HomePresenter presenter, boolean isLoading) {
        presenter.super();
        this.presenter = presenter;
        this.isLoading = isLoading;
    }

    @Override
    public void onSuccess(String result) {
        // This runs before parsing, so the indicator closes even when no bean comes out.
        if (isLoading) {
            presenter.dispatchHideLoading(presenter.getMvpView());
        }
        CmntySpace bean = JSON.parseObject(result, CmntySpace.class);
        if (bean != null) {
            // This tag separates the bean from the one AreaSpaceCallback delivers, which has the
            // same type.
            bean.setTitle("getCmntySpaceInfo");
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
