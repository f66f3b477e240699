/*
 * Order-id requests: the string overloads send orderIds, optionally with client, and the int
 * overload sends a single orderId as a JSON number.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestSaleFormId extends RequestData {
    public RequestSaleFormId(Context context, String projectIds) {
        super(context);
        bodyAdd("orderIds", projectIds);
    }

    public RequestSaleFormId(Context context, int len) {
        super(context);
        bodyAdd("orderId", len);
    }

    public RequestSaleFormId(Context context, String projectIds, String pcId) {
        super(context);
        bodyAdd("orderIds", projectIds);
        bodyAdd("client", pcId);
    }
}
