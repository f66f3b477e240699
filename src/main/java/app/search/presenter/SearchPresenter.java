/*
 * Runs the search screen: onEditorAction reacts to the keyboard's search key, search picks one of
 * three endpoints by type, and each search request carries the user's session, token and id plus
 * the search text. sendRequest shows loading and sends a GET through OkHttpManager, and the
 * matching callback ends loading and fills the SearchFragment. The presenter also toggles
 * indicator subscriptions and report favorites from result rows, updating the row and redrawing
 * its adapter once the server replies.
 */
package app.search.presenter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.search.SearchFragment;
import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.builder.GetBuilder;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import app.client.core.base.BasePresenter2;
import app.report.FavoriteParams;
import app.report.remote.ReportRemoteApi;
import app.log.Logger;
import app.report.adapter.FavoriteCallback;
import app.target.TargetSubscribeRequest;
import app.target.ui.TargetListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * “搜索” 界面的 presenter
 */
public class SearchPresenter extends BasePresenter2 implements SearchContract {

    /**
     * Null after the no-argument constructor; the search callbacks then skip the fragment updates.
     */
    private SearchFragment searchFragment;

    public SearchPresenter() {
    }

    public SearchPresenter(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    SearchFragment getSearchFragment() {
        return searchFragment;
    }

    // lets the callbacks of this package end the loading state of the base class
    void endLoading(InterfaceBaseView view) {
        hideLoading(view);
    }

    /**
     * Called at the start of every search; its body is empty.
     */
    public void onSearchStarted(String searchStr) {

    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent, String searchStr) {
        // Only the search action is consumed; returning false lets the TextView handle any other
        // action normally.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchFragment != null) {
                searchFragment.hideKeyboard(view);
                // The search type is read from the fragment's arguments under request_type, and it
                // falls back to 0, the report search.
                search(searchStr, searchFragment.getArguments().getInt("request_type", 0));
            }
            // True is returned even without a fragment, so the search key is consumed then too.
            return true;
        }
        return false;
    }

    /**
     * @param searchStr   搜索文字
     * @param requestType 搜索类型：0 报表，1 指标，2 消息
     */
    public void search(String searchStr, int requestType) {
        onSearchStarted(searchStr);
        // A type other than 0, 1 or 2 matches no case, so nothing is sent and no loading is shown.
        switch (requestType) {
            case 0:
                searchReports(searchStr);
                break;
            case 1:
                searchTargets(searchStr);
                break;
            case 2:
                searchMessages(searchStr);
                break;
        }
    }

    private void searchReports(String searchStr) {
        try {
            sendRequest("http://app-server.example:9090/zuul/iseeServer/getReportSearch", buildParams(searchStr), new ReportSearchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchTargets(String searchStr) {
        try {
            sendRequest("http://app-server.example:9090/zuul/iseeServer/getIndexSearch", buildParams(searchStr), new TargetSearchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchMessages(String searchStr) {
        try {
            // Message search goes to a different service path than the report and index searches.
            sendRequest("http://app-server.example:9090/msgserver/app/getAppMessageSearch", buildParams(searchStr), new MessageSearchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, a search for "sales" sends session, token, userId and searchValue=sales, with
     * userId turned into a string by joining it to an empty string.
     */
    private Map<String, String> buildParams(String searchStr) {
        Map<String, String> params = new HashMap<>();
        User user = User.getInstance();
        params.put("session", user.getSession());
        params.put("token", user.getLoginToken());
        params.put("userId", "" + user.getUserId());
        params.put("searchValue", searchStr);
        return params;
    }

    private void sendRequest(String url, Map<String, String> params, AbstractJsonCallback callback) {
        // Loading is shown before sending, and each search callback hides it in its onSuccess.
        showLoading(getMvpView());
        ((GetBuilder) OkHttpManager.get().url(url))
                .params(params)
                .build().execute(callback);
    }

    @Override
    public void onSubscribeClick(final boolean isSubscribe, final TargetListAdapter adapter, final TargetItemInfo item) {
        TargetSubscribeRequest request = new TargetSubscribeRequest();
        // Builds the subscribe or unsubscribe request for this indicator's index id.
        request.subscribe(isSubscribe, item.getIndexId());
        try {
            String p = request.getPStr();
            if (null != p) {
                RemoteService.getInstance().invokeGet(null, "http://app-server.example:9090/zuul/iseeServer", "/toSubscribeIndicator",
                        p, new BaseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                Logger.log(true, "SearchPresenter#onSubscribe:" + response);
                                // The row's subscription flag changes only after a successful
                                // reply, and then the adapter redraws it.
                                item.setSubscription(isSubscribe);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggleFavorite(final boolean isFavorite, final ReportItemInfo item, final FavoriteCallback callback) {
        FavoriteParams params = new FavoriteParams();
        // Integer.valueOf runs before the try block, so a non-numeric row id throws to the caller.
        params.setFavorite(isFavorite, Integer.valueOf(item.getReportRowId()));
        try {
            String p = params.getPStr();
            if (p != null) {
                RemoteService.getInstance()
                        .invokeGet(null, "http://app-server.example:9090/zuul/iseeServer", "/saveOrCancleFavorite", p, new BaseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                Logger.log(true, "SearchPresenter#getTabTask:" + response);
                                // As with subscriptions, the favorite flag is set and the list
                                // refreshed only in onSuccess.
                                item.setSubscribe(isFavorite);
                                callback.notifyDataSetChanged();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordReportClick(Context context, String reportRowId) {
        // A new ReportRemoteApi is created for each click, and the reply is ignored.
        new ReportRemoteApi().requestReportClick(context, reportRowId);
    }
}
