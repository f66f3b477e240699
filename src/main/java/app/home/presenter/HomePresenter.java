/*
 * Drives data loading for the home screen. Each load method hands a HomeDataApi request a fresh
 * callback bound to this presenter, and that callback parses the response and reports back through
 * dispatchResult or dispatchHideLoading. Loading indicators are opened here and closed only in the
 * matching callbacks' onSuccess. One request, the message type list, bypasses the repository and
 * goes through executeGet, using parameters built from the current User.
 */
package app.home.presenter;

import android.content.Context;

import app.client.core.base.BasePresenter2;
import app.client.core.base.BasePresenter2.BaseCallback;
import app.network.api.HomeDataApi;
import app.log.Logger;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter2 {
    /**
     * Every load method uses this shared instance, but each call gets a new callback instance.
     */
    public HomeDataApi repository = new HomeDataApi();

    // The callbacks in this package cannot reach the protected view hooks directly
    void dispatchResult(InterfaceBaseView view, Object data) {
        // Forwards to the inherited deliverResult. Every callback here passes getMvpView(), which
        // is read when the response arrives, not when the request started.
        deliverResult(view, data);
    }

    void dispatchHideLoading(InterfaceBaseView view) {
        // This is the only route the callbacks use to close an indicator that showLoading opened.
        hideLoading(view);
    }

    public void loadCustomManager(Context context, String saveSn) {
        repository.getCustomerManage(context, saveSn, new CustomManagerCallback(this));
    }

    public void loadHomeEnterList(Context context, String saveSn) {
        repository.getHomeEnterList(context, saveSn, new HomeEnterListCallback(this));
    }

    public void loadHotArea(Context context, String saveSn) {
        repository.getHotSpotAttention(context, saveSn, new HotAreaCallback(this));
    }

    public void loadIndexAdPic(Context context, String saveSn) {
        repository.getIndexAdCarousel(context, saveSn, new IndexAdPicCallback(this));
    }

    public void loadHardWorkList(Context context, String saveSn) {
        repository.getKeyWork(context, saveSn, new HardWorkListCallback(this));
    }

    public void loadBattleReport(Context context, String saveSn) {
        repository.getRealTimeBattleReport(context, saveSn, new BattleReportCallback(this));
    }

    public void loadHomeSpaceSummary(Context context, String saveSn) {
        repository.getSpace(context, saveSn, new HomeSpaceSummaryCallback(this));
    }

    public void loadRawText(Context context, String saveSn) {
        repository.getSpaceAreaSelector(context, saveSn, new RawTextCallback(this));
    }

    public void loadHomeSpace(Context context, String saveSn) {
        repository.getSpaceInfo(context, saveSn, new IndexSpaceCallback(this));
    }

    public void loadTopKpi(Context context, String saveSn) {
        repository.getTopKpi(context, saveSn, new TopKpiCallback(this));
    }

    public void loadWithoutResult(Context context, String saveSn) {
        repository.subscribeMessages(context, saveSn, new BaseCallback() {
            @Override
            public void onSuccess(String result) {

            }
        } );
    }

    public void loadChart(Context context, String saveSn, String startTime, String type, String endTime) {
        // type is passed both into the request and into ChartCallback, which uses it to pick the
        // bean class.
        repository.getRealTimeBattleReportChart(context, saveSn, startTime, type, endTime, new ChartCallback(this, type));
    }

    public void loadIndexChart(Context context, String saveSn, String days) {
        repository.getIndexChart(context, saveSn, days, new IndexChartCallback(this));
    }

    public void loadAreaInfo(Context context, String saveSn, String url) {
        repository.getZoneSwitch(context, saveSn, url, new AreaInfoCallback(this));
    }

    public void loadRawResult(Context context, String saveSn, String targetUrl) {
        // The indicator is shown before the request starts, and RawResultCallback hides it in
        // onSuccess.
        showLoading(getMvpView());
        repository.getAccessControl(context, saveSn, targetUrl, new RawResultCallback(this));
    }

    public void loadAnnouncement(Context context) {
        repository.getAnnouncement(context, new AnnouncementCallback(this));
    }

    public void loadDesResult(Context context, String name) {
        repository.getTimeStamp(context, new DesResultCallback(this, name));
    }

    public void loadMessageTypeList() {
        String url = "http://msg-server.example:9090/msgserver/app/getAppMessageTypeList";
        // Calls executeGet directly with session, token and userId parameters. MessageInfoCallback
        // is accepted here as an AbstractJsonCallback, which means BaseCallback extends that type.
        executeGet(url, buildRequestParams(), new MessageInfoCallback(this));
    }

    public void loadCmntySpaceInfo(Context context, String latitude, String longitude, boolean isLoading) {
        // The same flag is passed to CmntySpaceCallback, so its hide pairs with this show.
        if (isLoading) {
            showLoading(getMvpView());
        }
        repository.getCmntySpaceInfoTop10(context, latitude, longitude, new CmntySpaceCallback(this, isLoading));
    }

    public void loadAreaSpaceInfo(Context context, String zoneId, String latitude, String longitude, boolean isLoading) {
        // This pairs with AreaSpaceCallback in the same way, through the flag passed to it.
        if (isLoading) {
            showLoading(getMvpView());
        }
        repository.getAreaSpaceInfoTop10(context, zoneId, latitude, longitude, new AreaSpaceCallback(this, isLoading));
    }

    public void loadNotify(Context context) {
        repository.getForceList(context, new NotifyCallback(this));
    }

    public final Map<String, String> buildRequestParams() {
        // A new map is built on each call and filled from User at that moment, so a changed
        // session or token is used on the next request.
        Map<String, String> params = new HashMap<>();
        User user = User.getInstance();
        Logger.log(true, "userId = " + user.getUserId());
        params.put("session", user.getSession());
        params.put("token", user.getLoginToken());
        // Concatenating with "" turns the user id into text, so 42 becomes "42".
        params.put("userId", user.getUserId() + "");
        params.put("type", "1");
        return params;
    }

    public final void executeGet(String url, Map<String, String> params, AbstractJsonCallback callback) {
        // Builds and starts a GET request for url with params, and the callback receives the
        // response.
        OkHttpManager.get().url(url).params(params).build().execute(callback);
    }
}
