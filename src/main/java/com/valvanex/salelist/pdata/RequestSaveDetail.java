/*
 * Save requests that send either orderIds or a detailId with a column name and value. projectId is
 * added only when non-empty and must not be null.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestSaveDetail extends RequestData {
    public RequestSaveDetail(Context context, String orderIds, String logId, String projectId, boolean flag) {
        super(context);
        bodyAdd("orderIds", orderIds);
        bodyAdd("logId", logId);
        if (!projectId.equals("")) {
            bodyAdd("projectId", projectId);
        }
    }

    public RequestSaveDetail(Context context, String detailId, String columnName, String columnNameValue) {
        super(context);
        bodyAdd("detailId", detailId);
        bodyAdd("columnName", columnName);
        bodyAdd("columnNameValue", columnNameValue);
    }

    /**
     * The argument order is projectId then orderIds, the reverse of the body order. Java tells
     * this constructor apart from the three-string overload only by the argument count.
     */
    public RequestSaveDetail(Context context, String projectId, String orderIds) {
        super(context);
        bodyAdd("orderIds", orderIds);
        if (!projectId.equals("")) {
            bodyAdd("projectId", projectId);
        }
    }

    public RequestSaveDetail(Context context, String orderIds) {
        super(context);
        bodyAdd("orderIds", orderIds);
    }
}
