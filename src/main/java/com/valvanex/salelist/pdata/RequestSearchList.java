/*
 * Search request that sends its single argument under projectId.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestSearchList extends RequestData {
    public RequestSearchList(Context context, String tradeOrderNum) {
        super(context);
        bodyAdd("projectId", tradeOrderNum);
    }
}
