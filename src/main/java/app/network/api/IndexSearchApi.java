/*
 * Sends search requests built from one input string through RemoteService with the caller's
 * callback. searchCommunity builds a param string with RequestBase and adds paging values. The
 * other methods put the input under searchValue in a Map from ParamMapBuilder and use the Map form
 * of invokeGet. Each method targets its own path, and only searchAppMessage goes to the msgserver
 * base; a failure while building the parameters is printed and the request is dropped.
 */
package app.network.api;

import android.content.Context;

import app.base.BaseApi;
import app.base.ParamMapBuilder;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import java.util.Map;

public class IndexSearchApi extends BaseApi {

    //搜索小区
    public void searchCommunity(Context context, String inputId, int pageNum, int pageSize, AbstractJsonCallback callback) {
        String param = null;

        try {
            // The input is sent as searchStr, and the int paging values become decimal strings by
            // concatenation, so pageNum 2 and pageSize 20 go out as "2" and "20".
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"searchStr", inputId},
                            {"pageSize", pageSize + ""},
                            {"pageNum", pageNum + ""},
                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/community/getCommunitySearch", param, callback);
        }

    }

    //搜索查报告(getReportSearch)
    public void searchReport(Context context, String inputId, AbstractJsonCallback callback) {

        Map<String, String> params = null;
        try {
            // If the ParamMapBuilder constructor or build throws, params stays null, no request is
            // made and the callback is never called.
            ParamMapBuilder pMap = new ParamMapBuilder(
                    new String[][]{
                            {"searchValue", inputId}

                    });
            params = pMap.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/getReportSearch", params, callback);
        }

    }



    /**
     * searchIndex and searchHomeEnter repeat searchReport's one-key Map build and differ from it
     * only in the path they call.
     */
    public void searchIndex(Context context, String inputId, AbstractJsonCallback callback) {

        Map<String, String> params = null;
        try {
            ParamMapBuilder pMap = new ParamMapBuilder(
                    new String[][]{
                            {"searchValue", inputId}

                    });
            params = pMap.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/getIndexSearch", params, callback);
        }

    }

    public void searchHomeEnter(Context context, String inputId, AbstractJsonCallback callback) {

        Map<String, String> params = null;
        try {
            ParamMapBuilder pMap = new ParamMapBuilder(
                    new String[][]{
                            {"searchValue", inputId}

                    });
            params = pMap.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/infoOperateBillExport/getHomeEnterSearch", params, callback);
        }

    }


    public void searchAppMessage(Context context, String inputId, AbstractJsonCallback callback) {

        Map<String, String> params = null;
        try {
            ParamMapBuilder pMap = new ParamMapBuilder(
                    new String[][]{
                            {"searchValue", inputId}

                    });
            params = pMap.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params != null) {

            // The searchValue key is the same as in the other Map searches, but this request goes
            // to the msgserver base instead of iseeServer.
            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/msgserver", "/app/getAppMessageSearch", params, callback);
        }

    }

}
