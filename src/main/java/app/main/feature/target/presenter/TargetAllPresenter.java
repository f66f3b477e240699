/*
 * Presenter of the all-indicators screen. loadCategories fetches the category list, loadTargets
 * fetches the indicators of one category, and onSubscribeClick changes an indicator's
 * subscription. Each request goes through RemoteService to the server defined in
 * TargetContractingPresenter, and fastjson parses the reply before it reaches the TargetView. The
 * view is set only by the one-argument constructor; with the no-argument constructor it stays null
 * and results are dropped.
 */
package app.main.feature.target.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.target.bean.TargetInfo;
import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.baseres.data.RequestDataEmpty;

import app.client.core.base.BasePresenter2;
import app.target.listener.SubscribeListener;
import app.target.listener.TargetView;
import app.target.ui.TargetListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * “全部指标” 界面的 presenter: 分类和每个分类下的指标，订阅按钮
 */
public class TargetAllPresenter extends BasePresenter2 implements SubscribeListener {

    private TargetView view;

    public TargetAllPresenter() {
    }

    public TargetAllPresenter(TargetView targetView) {
        view = targetView;
    }

    /**
     * 分类列表；没有分类时 view 显示空白页，并得到空的分类列表
     */
    public void loadCategories() {
        try {
            // Any exception while building the parameters or sending the request is printed, and
            // the call is dropped with no callback.
            String p = new RequestDataEmpty(null).getPStr();
            RemoteService.getInstance().invokeGet(null, TargetContractingPresenter.SERVER, "/getAllIndexList", p, new BaseCallback() {
                @Override
                public void onSuccess(String response) {
                    TargetInfo info = JSON.parseObject(response, TargetInfo.class);
                    if (view != null) {
                        // A null parse result and a reply without categories both take the else
                        // branch, so the view gets a list either way, empty in that case.
                        if (info != null && info.hasCategory()) {
                            view.hideLoading();
                            view.showCategories(info.getLegend());
                        } else {
                            view.showLoading();
                            view.showCategories(new ArrayList<CategoryInfo>());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTargets(final CategoryInfo category) {
        try {
            // Only the category's reportSetId is sent; the same category object is passed back
            // with the items so the view can match them to their tab.
            String p = new RequestBase(null, new String[][]{{"reportSetId", category.getReportSetId()}}).getPStr();
            RemoteService.getInstance().invokeGet(null, TargetContractingPresenter.SERVER, "/getIndexListBySet", p, new BaseCallback() {
                @Override
                public void onSuccess(String response) {
                    List<TargetItemInfo> items = JSON.parseArray(response, TargetItemInfo.class);
                    if (view != null) {
                        view.showData(category, items);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribeClick(final boolean subscribe, final TargetListAdapter adapter, final TargetItemInfo item) {
        TargetContractingPresenter.subscribe(null, subscribe, item.getIndexId(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                // The item changes state only after the server accepts; on failure BaseCallback
                // reports the error and the row keeps its old state.
                item.setSubscription(subscribe);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
