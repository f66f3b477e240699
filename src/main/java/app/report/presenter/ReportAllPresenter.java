/*
 * Drives the all-reports screen: loadAllReports fetches the category list and loadCategoryReports
 * fetches one category's reports, each through RemoteService with a callback that feeds
 * ReportAllView. Favorite toggles go to the same server and, on success, update the item and ask
 * the adapter callback to redraw. Clicks are recorded through ReportRemoteApi. The view is fixed
 * at construction; the no-argument constructor leaves it null, and the two load callbacks then
 * skip view updates.
 */
package app.report.presenter;

import android.content.Context;

import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.report.bean.ReportInfo;
import com.hc.isee.report.bean.ReportItemInfo;
import com.valvanex.baseres.base.RemoteService;

import app.client.core.base.BasePresenter2;
import app.report.FavoriteListener;
import app.report.FavoriteParams;
import app.report.remote.ReportRemoteApi;
import app.log.Logger;
import app.report.ReportAllView;
import app.report.adapter.FavoriteCallback;

/**
 * “全部报表” 界面的 presenter
 *
 */
public class ReportAllPresenter extends BasePresenter2 implements FavoriteListener {

    private ReportAllView view;
    /**
     * Context handed to each RemoteService request this presenter makes.
     */
    private Context context;

    /**
     * Latest ReportInfo received, set by AllReportCallback.
     */
    private ReportInfo reportInfo;

    public ReportAllPresenter() {
    }

    public ReportAllPresenter(ReportAllView reportAllView) {
        view = reportAllView;
    }

    ReportAllView getReportAllView() {
        return view;
    }

    void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void loadAllReports() {
        FavoriteParams params = new FavoriteParams();
        params.setFlags(false, false);
        try {
            // If building the parameter string throws or yields null, no request is sent.
            String p = params.getPStr();
            if (null != p) {
                RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/getAllReportList",
                        p, new AllReportCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadCategoryReports(CategoryInfo info, boolean refresh) {
        FavoriteParams params = new FavoriteParams();
        // Adds this category's report set id to the same two false flags used for the full list.
        params.setCategoryFlags(info.getReportSetId(), false, false);
        try {
            String p = params.getPStr();
            if (null != p) {
                RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/getReportListBySetAndUser",
                        p, new CategoryReportCallback(this, info));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggleFavorite(final boolean isFavorite, final ReportItemInfo item, final FavoriteCallback callback) {
        FavoriteParams params = new FavoriteParams();
        // Integer.valueOf runs before the try block, so a non-numeric row id throws
        // NumberFormatException to the caller.
        params.setFavorite(isFavorite, Integer.valueOf(item.getReportRowId()));
        try {
            String p = params.getPStr();
            if (p != null) {
                RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/saveOrCancleFavorite", p,
                        new BaseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                Logger.log(true, "ReportAllPresenter#getTabTask:" + response);
                                // The item's flag changes only after the server has replied
                                // successfully, and then the list is redrawn.
                                item.setSubscribe(isFavorite);
                                callback.notifyDataSetChanged();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click is sent without waiting for or reading the reply.
     */
    public void recordReportClick(Context context, String reportRowId) {
        new ReportRemoteApi().requestReportClick(context, reportRowId);
    }
}
