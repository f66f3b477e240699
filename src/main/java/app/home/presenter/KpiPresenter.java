/*
 * Issues KPI requests through KpiApi and routes each reply back to the current view. Each reply
 * goes through a per-request callback, then a static deliver method, then deliverResult.
 * loadKpiConfig and loadKpiAll deliver parsed beans. loadKpi sends a name to saveHotIndex, and
 * that reply reaches the view as a raw string.
 */
package app.home.presenter;

import android.content.Context;

import com.valvanex.baselib.mvp.InterfaceBaseView;

import app.client.core.base.BasePresenter2;
import app.network.api.KpiApi;

/**
 * KPI 首页
 */
public class KpiPresenter extends BasePresenter2 {
    /**
     * Public and non-final; whichever KpiApi is assigned when a load method runs handles that
     * request.
     */
    public KpiApi kpiModel = new KpiApi();

    // 供回调类把结果交给视图
    public static void deliverKpi(KpiPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverKpiAll(KpiPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public static void deliverKpiString(KpiPresenter presenter, InterfaceBaseView view, Object data) {
        presenter.deliverResult(view, data);
    }

    public void loadKpiConfig(Context context) {
        kpiModel.getTopKpi(context, new KpiConfigCallback(this));
    }

    public void loadKpiAll(Context context) {
        kpiModel.getTopKpiList(context, new KpiAllCallback(this));
    }

    public void loadKpi(Context context, String name) {
        kpiModel.saveHotIndex(context, name, new KpiStringCallback(this));
    }
}
