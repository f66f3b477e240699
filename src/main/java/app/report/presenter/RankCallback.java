/*
 * Parses the sorting-options response as a JSON array of RankBean and shows it on the ReportView;
 * ReportPresenter.requestSortOptions issues the request.
 */
package app.report.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.target.bean.RankBean;

import app.client.core.base.BasePresenter2;
import app.report.view.ReportView;

import java.util.List;

class RankCallback extends BasePresenter2.BaseCallback {

    private final ReportPresenter presenter;

    RankCallback(ReportPresenter reportPresenter) {
        reportPresenter.super();
        this.presenter = reportPresenter;
    }

    @Override
    public void onSuccess(String response) {
        List<RankBean> rankList = JSON.parseArray(response, RankBean.class);
        // A null list or a missing view skips the update, but an empty list is still shown.
        if (null != rankList && presenter.getMvpView() != null) {
            ((ReportView) presenter.getMvpView()).showRank(rankList);
        }
    }
}
