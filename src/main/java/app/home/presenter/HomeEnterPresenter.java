/*
 * Starts home-entry requests on HomeEnterApi and turns each reply into a delivery to the view.
 * Each load method builds a fresh callback bound to this presenter. That callback parses the
 * reply, or keeps it raw, and calls one of the static deliver methods with the view from
 * getMvpView. loadDesResult also hands its name to DesResultCallback, which stamps it on the
 * result.
 */
package app.home.presenter;

import android.content.Context;

import com.valvanex.baselib.mvp.InterfaceBaseView;

import app.client.core.base.BasePresenter2;
import app.network.api.HomeEnterApi;

public class HomeEnterPresenter extends BasePresenter2 {
    /**
     * Public and non-final, so whichever HomeEnterApi is assigned here when a load method runs
     * handles that request.
     */
    public HomeEnterApi homeModel = new HomeEnterApi();

    // 供回调类把结果交给视图
    public static void deliverEnterList(HomeEnterPresenter presenter, InterfaceBaseView view, Object data) {
        // All five deliver methods have the same body; each forwards to deliverResult, so the view
        // gets the same call whatever the payload type.
        presenter.deliverResult(view, data);
    }

    public static void deliverEnterListAll(HomeEnterPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverRaw(HomeEnterPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverDesResult(HomeEnterPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverArea(HomeEnterPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public void loadEnterList(Context context, String vs) {
        homeModel.getHomeEnterList(context, vs, new EnterListCallback(this));
    }

    public void loadEnterListAll(Context context) {
        homeModel.getHomeEnterListAll(context, new EnterListAllCallback(this));
    }

    public void loadEnterRaw(Context context, String isSave) {
        // The reply is not parsed: EnterRawCallback passes the raw string on.
        homeModel.saveOrCancelHomeEnterSetting(context, isSave, new EnterRawCallback(this));
    }

    public void loadDesResult(Context context, String name) {
        homeModel.getTimeStamp(context, new DesResultCallback(this, name));
    }

    public void loadArea(Context context, String code) {
        homeModel.getZoneSwitch(context, code, new AreaCallback(this));
    }
}
