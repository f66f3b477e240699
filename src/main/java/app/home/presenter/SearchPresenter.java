/*
 * Runs the home search. Five load methods each send a keyword to IndexSearchApi with their own
 * callback, which parses the reply and returns through a static deliver method to deliverResult
 * for the current view. The class also acts as subscribe and favorite listener for target and
 * report lists. For those it calls the app server directly through RemoteService, and only on a
 * successful reply flips the item's flag and redraws the list.
 */
package app.home.presenter;

import android.content.Context;

import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baseres.base.RemoteService;

import app.network.api.IndexSearchApi;
import app.report.FavoriteListener;
import app.report.FavoriteParams;
import app.report.adapter.FavoriteCallback;
import app.target.TargetSubscribeRequest;
import app.target.listener.SubscribeListener;
import app.target.ui.TargetListAdapter;

public class SearchPresenter extends app.search.presenter.SearchPresenter implements SubscribeListener, FavoriteListener {
    /**
     * Public and non-final; the instance present when a load method runs handles that search.
     */
    public IndexSearchApi searchModel = new IndexSearchApi();
    /**
     * This class never sets it, yet onSubscribeClick passes it to RemoteService, so it must be
     * assigned beforehand; toggleFavorite passes null instead.
     */
    public Context context;

    // 供回调类把结果交给视图
    public static void deliverSearchApp(SearchPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverMessages(SearchPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverSearchIndex(SearchPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverSearchReport(SearchPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverCommunity(SearchPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public void loadSearchApp(Context context, String keyword) {
        searchModel.searchHomeEnter(context, keyword, new SearchAppCallback(this));
    }

    public void loadSearchIndex(Context context, String keyword) {
        searchModel.searchIndex(context, keyword, new SearchIndexCallback(this));
    }

    public void loadMessages(Context context, String keyword) {
        searchModel.searchAppMessage(context, keyword, new MessageCallback(this));
    }

    public void loadSearchReport(Context context, String keyword) {
        searchModel.searchReport(context, keyword, new SearchReportCallback(this));
    }

    /**
     * Only this search is paged; currPage and pageSize go straight to searchCommunity.
     */
    public void loadCommunity(Context context, String keyword, int currPage, int pageSize) {
        searchModel.searchCommunity(context, keyword, currPage, pageSize, new CommunityCallback(this));
    }

    /**
     * 订阅和取消订阅接口
     */
    @Override
    public void onSubscribeClick(boolean isSubscribe, TargetListAdapter adapter, TargetItemInfo item) {
        // The request goes to baseUrl + serverName, with apiUrl and the getPStr params passed as
        // separate arguments to invokeGet.
        String baseUrl = "http://api.example:9090";
        String serverName = "/zuul/appServer";
        String apiUrl = "/toSubscribeIndicator";
        TargetSubscribeRequest request = new TargetSubscribeRequest();
        request.subscribe(isSubscribe, item.getIndexId());
        // Any exception from building params or starting the call is caught and dropped, so the
        // item keeps its old state.
        try {
            String params = request.getPStr();
            // A null params string sends no request, and the item is left unchanged.
            if (params != null)
                RemoteService.getInstance().invokeGet(context, baseUrl + serverName, apiUrl, params, new BaseCallback() {
                            @Override
                            public void onSuccess(String json) {
                                // The flag changes only inside onSuccess, after the server
                                // answers, and then the adapter redraws with the new state.
                                item.setSubscription(isSubscribe);
                                adapter.notifyDataSetChanged();
                            }
                        }
                );
        } catch (Exception ignore) {
        }
    }

    /**
     * 收藏和取消收藏接口
     */
    @Override
    public void toggleFavorite(final boolean isSubscribe, final ReportItemInfo item, final FavoriteCallback callbackObj) {
        // Follows the same flow as onSubscribeClick against the favorite endpoint, but
        // RemoteService gets a null context and the redraw goes through the FavoriteCallback, not
        // an adapter.
        String baseUrl = "http://api.example:9090";
        String serverName = "/zuul/appServer";
        String apiUrl = "/saveOrCancleFavorite";
        FavoriteParams request = new FavoriteParams();
        request.setFavorite(isSubscribe, Integer.valueOf(item.getReportRowId()));
        try {
            String params = request.getPStr();
            if (params != null)
                RemoteService.getInstance().invokeGet(null, baseUrl + serverName, apiUrl, params, new BaseCallback() {
                            @Override
                            public void onSuccess(String json) {
                                // Only on success does setSubscribe record the new favorite state,
                                // after which callbackObj refreshes the list.
                                item.setSubscribe(isSubscribe);
                                callbackObj.notifyDataSetChanged();
                            }
                        }
                );
        } catch (Exception ignore) {
        }
    }
}
