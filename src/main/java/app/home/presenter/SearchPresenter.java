package app.home.presenter;

import android.content.Context;

import com.valvanex.baselib.mvp.InterfaceBaseView;

import app.network.api.IndexSearchApi;

/**
 * The home search's loading; the subscribe and favourite toggles and the click records are the
 * search screen's own (app.search.presenter.SearchPresenter).
 */
public class SearchPresenter extends app.search.presenter.SearchPresenter {
    public IndexSearchApi searchModel = new IndexSearchApi();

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

    public void loadCommunity(Context context, String keyword, int currPage, int pageSize) {
        searchModel.searchCommunity(context, keyword, currPage, pageSize, new CommunityCallback(this));
    }
}
