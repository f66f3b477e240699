/*
 * Builds request parameters for the report endpoints and sends them through the shared
 * RemoteService, all to the same server base. Two parameter styles are used: an encoded p string
 * from RequestBase or RequestDataEmpty, or a map from ParamMapBuilder. In every method a failure
 * while building parameters is printed and leaves the value null; a null value means no request is
 * made and the callback is never invoked. The two record methods share requestRecord and ignore
 * every outcome.
 */
package app.report.remote;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.baseres.data.RequestDataEmpty;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import network.RequestException;

import app.base.ParamMapBuilder;

import java.util.Map;

public class ReportRemoteApi {
    /**
     * 获取收藏 ( 订阅 ) 报表列表
     * @param context
     * @param orderBy
     * @param isLoadNext
     * @param callback
     */
    public void requestFavoriteReports(Context context, String orderBy, boolean isLoadNext, AbstractJsonCallback callback) {
        String p = null;
        try {
            // orderBy is the only pair given; getPStr turns it into the p string sent with the
            // request.
            p = new RequestBase(context, new String[][] {
                    {"orderBy", orderBy}
            }).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p != null) {
            RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/getFavoriteReport", p, callback);
        }
    }

    /**
     * 获取当前可选的排序规则
     * @param context
     * @param callback
     */
    public void requestSortingOptions(Context context, AbstractJsonCallback callback) {
        Map<String, String> map = null;
        try {
            // An empty pair array, so no request-specific key is added.
            map = new ParamMapBuilder(new String[][]{}).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map != null) {
            RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/reportSortingOptions", map, callback);
        }
    }

    /**
     * 保存新的排序规则
     * @param context
     * @param itemIds
     * @param callback
     */
    public void requestSaveCustomSort(Context context, String itemIds, AbstractJsonCallback callback) {
        Map<String, String> map = null;
        try {
            // itemIds goes out as one string under the itemIds key, in whatever format the caller
            // built it.
            map = new ParamMapBuilder(new String[][] {
                    {"itemIds", itemIds}
            }).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map != null) {
            RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/saveReportCustomSort", map, callback);
        }
    }

    public void requestAnnouncement(Context context, AbstractJsonCallback callback) {
        String p = null;
        try {
            // This request has no data of its own, so RequestDataEmpty supplies the p string.
            p = new RequestDataEmpty(context).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p != null) {
            RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", "/getAnnouncement", p, callback);
        }
    }

    /**
     * 记录一次访问 ( 报表、指标、应用等的 accessId 或 sysModelId )，结果不处理
     */
    public void requestAccessRecord(Context context, String accessId) {
        requestRecord(context, "/saveAccessRecord", "accessId", accessId);
    }

    /**
     * 记录一次报表点击 ( 报表的浏览次数 )，结果不处理
     */
    public void requestReportClick(Context context, String reportRowId) {
        requestRecord(context, "/saveReportClick", "reportRowId", reportRowId);
    }

    /**
     * Sends one key and id pair to the given path; for example, requestReportClick(ctx, "42")
     * sends reportRowId=42 to /saveReportClick.
     */
    private void requestRecord(Context context, String path, String key, String id) {
        Map<String, String> map = null;
        try {
            map = new ParamMapBuilder(new String[][] {
                    {key, id}
            }).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map != null) {
            // Success, session and error replies are all ignored, so callers never learn the
            // outcome.
            RemoteService.getInstance().invokeGet(context, "http://app-server.example:9090/zuul/iseeServer", path, map, new AbstractJsonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onSessionEfficacy(String msg) {
                }

                @Override
                public void onError(RequestException e, String message) {
                }
            });
        }
    }
}
