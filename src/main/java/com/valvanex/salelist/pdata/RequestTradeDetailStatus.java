/*
 * Status request that sends tradeOrderNum, and statusOption under statusType, both as given.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestTradeDetailStatus extends RequestData {
    public RequestTradeDetailStatus(Context context, String tradeOrderNum, String statusOption) {
        super(context);
        bodyAdd("tradeOrderNum", tradeOrderNum);
        bodyAdd("statusType", statusOption);
    }
}
