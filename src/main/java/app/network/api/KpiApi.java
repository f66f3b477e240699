/*
 * Sends top-KPI and hot-index requests. Each method packs its input, or nothing, into a param
 * string with RequestDataEmpty or RequestBase. It then sends that string through RemoteService to
 * iseeServer with the caller's callback, and skips the call if that step throws.
 */
package app.network.api;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.baseres.data.RequestDataEmpty;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

public class KpiApi {

    /**
     * Sends no areaId, unlike HomeDataApi.getTopKpi, which calls the same path with one.
     */
    public void getTopKpi(Context context, AbstractJsonCallback callback) {
        String param = null;

        try {
            RequestDataEmpty req = new RequestDataEmpty(context);
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/getTopKpi", param, callback);
        }

    }

    public void getTopKpiList(Context context, AbstractJsonCallback callback) {
        String param = null;

        try {
            RequestDataEmpty req = new RequestDataEmpty(context);
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/getTopKpiList", param, callback);
        }

    }

    /**
     * inputId is forwarded unchanged under the key itemIds, and this save goes out through
     * invokeGet just like the reads.
     */
    public void saveHotIndex(Context context, String inputId, AbstractJsonCallback callback) {
        String param = null;

        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"itemIds", inputId},
                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/saveHotIndex", param, callback);
        }

    }




}
