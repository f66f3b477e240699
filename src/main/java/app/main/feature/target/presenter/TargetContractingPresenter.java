/*
 * Presenter of the subscribed-indicators screen: it loads the user's subscribed indicators and the
 * available sort options, saves a manual order, loads the announcement and unsubscribes rows. List
 * and sort results go to the attached view cast to TargetListener; the saved order and the
 * announcement go through deliverResult. Parameters are built either as an encoded string with
 * RequestBase or as a map with session, token and userId from ParamMapBuilder, and when building
 * fails the exception is printed and nothing is sent. TargetAllPresenter also uses the static
 * subscribe.
 */
package app.main.feature.target.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.AnnBean;
import com.hc.isee.target.bean.RankBean;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.target.bean.TargetOwnInfo;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;

import app.base.ParamMapBuilder;
import app.client.core.base.BasePresenter2;
import app.report.remote.ReportRemoteApi;
import app.target.TargetSubscribeRequest;
import app.target.listener.TargetListener;

import java.util.List;
import java.util.Map;

/**
 * “我的指标” 与指标手动排序的 presenter: 结果交给 view ( TargetListener )，公告以 AnnBean、
 * 保存排序的结果经 onSuccess 交给 view
 */
public class TargetContractingPresenter extends BasePresenter2 {

    /**
     * Package-visible so that TargetAllPresenter sends its requests to the same server.
     */
    static final String SERVER = "http://app-server.example:9090/zuul/iseeServer";

    /**
     * 订阅或取消订阅指标
     */
    static void subscribe(Context context, boolean isSubscribe, String indexId, BaseCallback callback) {
        // When the parameter string is null the request is skipped with no callback, so the caller
        // sees neither success nor error.
        TargetSubscribeRequest request = new TargetSubscribeRequest();
        request.subscribe(isSubscribe, indexId);
        try {
            String p = request.getPStr();
            if (p != null) {
                RemoteService.getInstance().invokeGet(context, SERVER, "/toSubscribeIndicator", p, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TargetListener getListener() {
        // The attached view must implement TargetListener or this cast throws; once the view is
        // detached this returns null, which each caller checks.
        return (TargetListener) getMvpView();
    }

    /**
     * 获取订阅的指标
     * @param orderBy 排序值，"manual" 为手动排序
     */
    public void loadOwnTargets(Context context, String orderBy) {
        String p = null;
        try {
            p = new RequestBase(context, new String[][]{{"orderBy", orderBy}}).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // p stays null when building fails, and then no request is sent.
        if (p != null) {
            RemoteService.getInstance().invokeGet(context, SERVER, "/getFavoriteIndex", p, new BaseCallback() {
                @Override
                public void onSuccess(String response) {
                    TargetOwnInfo info = JSON.parseObject(response, TargetOwnInfo.class);
                    // A reply that parses to null is ignored.
                    if (info != null && getListener() != null) {
                        getListener().onOwnLoaded(info);
                    }
                }
            });
        }
    }

    /**
     * 获取当前可选的排序规则
     */
    public void loadRanks(Context context) {
        Map<String, String> map = null;
        try {
            // An empty row array still yields the session, token and userId that ParamMapBuilder
            // puts into every map.
            map = new ParamMapBuilder(new String[][]{}).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map != null) {
            RemoteService.getInstance().invokeGet(context, SERVER, "/indexSortingOptions", map, new BaseCallback() {
                @Override
                public void onSuccess(String response) {
                    List<RankBean> ranks = JSON.parseArray(response, RankBean.class);
                    if (ranks != null && getListener() != null) {
                        getListener().onRankLoaded(ranks);
                    }
                }
            });
        }
    }

    /**
     * 保存手动排序
     * @param itemIds 按新顺序以逗号分隔的 indexId
     */
    public void saveOwnTargets(Context context, String itemIds) {
        // The loading state ends in hideLoading on success or in BaseCallback.onError on failure.
        showLoading(getMvpView());
        Map<String, String> map = null;
        try {
            map = new ParamMapBuilder(new String[][]{{"itemIds", itemIds}}).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map != null) {
            RemoteService.getInstance().invokeGet(context, SERVER, "/saveIndexCustomSort", map, new BaseCallback() {
                @Override
                public void onSuccess(String response) {
                    InterfaceBaseView view = getMvpView();
                    hideLoading(view);
                    deliverResult(view, response);
                }
            });
        }
    }

    public void loadAnnouncement(Context context) {
        new ReportRemoteApi().requestAnnouncement(context, new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                AnnBean annBean = new AnnBean();
                annBean.setInfo(response);
                // A null or empty reply marks the announcement hidden and any other text marks it
                // shown; for example, "" gives show false.
                annBean.setShow(response != null && !"".equals(response));
                deliverResult(getMvpView(), annBean);
            }
        });
    }

    /**
     * 取消订阅 ( 删除 ) 指标，成功后 view 从列表中移除该行
     */
    public void deleteTarget(Context context, boolean isSubscribe, final TargetItemInfo item, final int position) {
        // isSubscribe is passed through unchanged; the row is removed from the view only on
        // success, at the position the caller gave.
        subscribe(context, isSubscribe, item.getIndexId(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                if (getListener() != null) {
                    getListener().onItemClick2(item, position);
                }
            }
        });
    }
}
