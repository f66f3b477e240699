/*
 * Home index request: timeValue goes under indexDate and timeType under indexType, each only when
 * it is non-empty.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestTopHomeIndex extends RequestData {
    public RequestTopHomeIndex(Context context, String timeType, String timeValue) {
        super(context);
        if (!"".equals(timeValue)) {
            bodyAdd("indexDate", timeValue);
        }
        if (!"".equals(timeType)) {
            bodyAdd("indexType", timeType);
        }

    }
}
