/*
 * Parses the home ad carousel response into an IndexAdPic and forwards it to the presenter's view,
 * skipping delivery when the result is null.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.IndexAdPic;
import com.hc.isee.util.LogDebug;
import app.client.core.base.BasePresenter2.BaseCallback;

public class IndexAdPicCallback extends BaseCallback {

    private final HomePresenter presenter;

    public IndexAdPicCallback(HomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        try {
            IndexAdPic bean = JSON.parseObject(result, IndexAdPic.class);
            if (bean != null) {
                presenter.dispatchResult(presenter.getMvpView(), bean);
            }
        } catch (Exception e) {
            LogDebug.e(e.toString());
        }
    }
}
