/*
 * Home entry list requests. Every constructor sends viewType, and the others add logId,
 * tradeOrderNum or orderId only when the matching argument is non-empty.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestHomeEnterList extends RequestData {
    /**
     * includeTotal is always sent as a JSON boolean. logId must not be null, since equals is
     * called on it.
     */
    public RequestHomeEnterList(Context context, String type, String logId, boolean includeTotal) {
        super(context);
        bodyAdd("viewType", type);
        bodyAdd("includeTotal", includeTotal);
        if (!logId.equals("")) {
            bodyAdd("logId", logId);
        }
    }

    public RequestHomeEnterList(Context context, String type, String logId) {
        super(context);
        bodyAdd("viewType", type);
        if (!logId.equals("")) {
            bodyAdd("logId", logId);
        }
    }

    public RequestHomeEnterList(Context context, String timeType, String timeValue, String pcId, int topicId) {
        super(context);
        bodyAdd("viewType", timeType);
        if (!timeValue.equals("")) {
            bodyAdd("logId", timeValue);
        }
        if (!pcId.equals("")) {
            bodyAdd("tradeOrderNum", pcId);
        }
    }

    /**
     * projectId is sent under logId and pcId under orderId, each only when it is non-empty.
     */
    public RequestHomeEnterList(Context context, String type, String projectId, String pcId) {
        super(context);
        bodyAdd("viewType", type);
        if (!projectId.equals("")) {
            bodyAdd("logId", projectId);
        }
        if (!pcId.equals("")) {
            bodyAdd("orderId", pcId);
        }
    }

    public RequestHomeEnterList(Context context, String type) {
        super(context);
        bodyAdd("viewType", type);
    }
}
