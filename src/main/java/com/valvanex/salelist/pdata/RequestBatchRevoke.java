/*
 * Request whose body carries orderIds and logId, both sent as given even when empty.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestBatchRevoke extends RequestData {
    public RequestBatchRevoke(Context context, String orderIds, String logId) {
        super(context);
        bodyAdd("orderIds", orderIds);
        bodyAdd("logId", logId);
    }
}
