/*
 * Reports a confirmed favorite change back to the ReportView, naming the item and the list
 * position captured when the request was made; the response body itself is not read.
 */
package app.report.presenter;

import com.hc.isee.report.bean.ReportItemInfo;

import app.client.core.base.BasePresenter2;
import app.report.view.ReportView;

class FavoriteStateCallback extends BasePresenter2.BaseCallback {

    private final ReportPresenter presenter;
    private final ReportItemInfo info;
    private final int pos;

    FavoriteStateCallback(ReportPresenter presenter, ReportItemInfo info, int pos) {
        presenter.super();
        this.presenter = presenter;
        this.info = info;
        this.pos = pos;
    }

    @Override
    public void onSuccess(String response) {
        // With no view attached there is nothing to update.
        if (presenter.getMvpView() != null) {
            ((ReportView) presenter.getMvpView()).updateFavorite(info, pos);
        }
    }
}
