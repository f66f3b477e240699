/*
 * Requests keyed by trade order number, order id, payment type or detail id. Each constructor adds
 * only the keys it handles.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestDetailStatus extends RequestData {
    public RequestDetailStatus(Context context, String tradeOrderNum, String orderId, int orderType) {
        super(context);
        // Null and empty ids are both skipped, and type is sent only together with a non-empty
        // orderId.
        if (tradeOrderNum != null && !tradeOrderNum.equals("")) {
            bodyAdd("tradeOrderNum", tradeOrderNum);
        }
        if (orderId != null && !orderId.equals("")) {
            bodyAdd("orderId", orderId);
            bodyAdd("type", orderType);
        }
    }

    public RequestDetailStatus(Context context, String tradeOrderNum, String dictLookupId) {
        super(context);
        bodyAdd("tradeOrderNum", tradeOrderNum);
        bodyAdd("payType", dictLookupId);
    }

    public RequestDetailStatus(Context context, String detailId, int len) {
        super(context);
        bodyAdd("detailId", detailId);
    }

    public RequestDetailStatus(Context context, String tradeOrderNum) {
        super(context);
        bodyAdd("tradeOrderNum", tradeOrderNum);
    }
}
