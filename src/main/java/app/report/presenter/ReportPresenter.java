/*
 * Presenter for the personal report screen: each public method sends at most one request, through
 * ReportRemoteApi or directly through RemoteService, and most attach a package callback that later
 * pushes the result to the MVP view. Only saveCustomSort shows a loading state, which
 * SaveSortCallback ends.
 */
package app.report.presenter;

import android.content.Context;

import com.hc.isee.report.bean.ReportItemInfo;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baseres.base.RemoteService;

import app.client.core.base.BasePresenter2;
import app.report.FavoriteParams;
import app.report.remote.ReportRemoteApi;

public class ReportPresenter extends BasePresenter2 {

    /**
     * One remote API instance shared by all requests of this presenter.
     */
    private ReportRemoteApi reportRemote = new ReportRemoteApi();

    // lets the callbacks of this package reach the protected view updates of the base class
    void passToView(InterfaceBaseView view, Object data) {
        deliverResult(view, data);
    }

    /**
     * Used by SaveSortCallback to close the loading state opened in saveCustomSort.
     */
    void endLoading(InterfaceBaseView view) {
        hideLoading(view);
    }

    /**
     * 获取当前可选的排序规则
     * @param context
     */
    public void requestSortOptions(Context context) {
        reportRemote.requestSortingOptions(context, new RankCallback(this));
    }

    /**
     * 保存新的排序规则
     * @param context
     * @param itemIds
     */
    public void saveCustomSort(Context context, String itemIds) {
        // Loading is shown before the request is sent; SaveSortCallback hides it on success.
        showLoading(getMvpView());
        reportRemote.requestSaveCustomSort(context, itemIds, new SaveSortCallback(this));
    }

    /**
     * 获取个人收藏的报表
     * @param context
     * @param orderBy
     * @param loadNext
     */
    public void requestReports(Context context, String orderBy, boolean loadNext) {
        reportRemote.requestFavoriteReports(context, orderBy, loadNext, new OwnReportCallback(this));
    }

    /**
     * 设置报表的收藏状态
     * @param context
     * @param isFavorite
     * @param info
     * @param pos
     */
    public void setFavorite(Context context, boolean isFavorite, ReportItemInfo info, int pos) {
        FavoriteParams params = new FavoriteParams();
        // A non-numeric row id makes Integer.valueOf throw before the try block is entered.
        params.setFavorite(isFavorite, Integer.valueOf(info.getReportRowId()));
        try {
            String p = params.getPStr();
            // A null parameter string means no request is sent and the view gets no update.
            if (p != null) {
                RemoteService.getInstance()
                        .invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/saveOrCancleFavorite", p,
                                new FavoriteStateCallback(this, info, pos));
            }
        } catch (Exception e) {

        }
    }

    public void requestAnnouncement(Context context) {
        reportRemote.requestAnnouncement(context, new AnnouncementCallback(this));
    }

    public void recordReportClick(Context context, String reportRowId) {
        reportRemote.requestReportClick(context, reportRowId);
    }
}
