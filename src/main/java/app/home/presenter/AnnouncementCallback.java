/*
 * Converts the announcement response into an AnnBean and passes it to the presenter's view on
 * every success, marking it as shown only when text arrived.
 */
package app.home.presenter;

import com.hc.isee.home.bean.AnnBean;
import app.client.core.base.BasePresenter2.BaseCallback;

public class AnnouncementCallback extends BaseCallback {

    private final HomePresenter presenter;

    public AnnouncementCallback(HomePresenter presenter) {
        // BaseCallback is an inner class of BasePresenter2, so the presenter has to be supplied as
        // its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        AnnBean bean = new AnnBean();
        // Null or "" still sends a bean to the view, with show=false and no info.
        if (result != null && !"".equals(result)) {
            bean.setInfo(result);
            bean.setShow(true);
        } else {
            bean.setShow(false);
        }
        presenter.dispatchResult(presenter.getMvpView(), bean);
    }
}
