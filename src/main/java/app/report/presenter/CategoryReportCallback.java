/*
 * Delivers the reports of one category by parsing the response as a JSON array of ReportItemInfo
 * and passing it to the ReportAllView together with the category it was requested for.
 */
package app.report.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.report.bean.ReportItemInfo;

import app.client.core.base.BasePresenter2;

import java.util.List;

class CategoryReportCallback extends BasePresenter2.BaseCallback {

    private final ReportAllPresenter presenter;
    private final CategoryInfo info;

    CategoryReportCallback(ReportAllPresenter presenter, CategoryInfo info) {
        presenter.super();
        this.presenter = presenter;
        // The category is captured at request time so the items can be paired with it when the
        // response arrives.
        this.info = info;
    }

    @Override
    public void onSuccess(String response) {
        List<ReportItemInfo> datas = JSON.parseArray(response, ReportItemInfo.class);
        if (presenter.getReportAllView() != null) {
            presenter.getReportAllView().showReportItems(info, datas);
        }
    }
}
