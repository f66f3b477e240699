/*
 * Nearby-order request: projectId goes under orderId when non-empty, the coordinates are always
 * sent, even when zero, and len is sent as rows.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

import org.json.JSONException;

public class RequestMeterOrderPage extends RequestData {
    public RequestMeterOrderPage(Context context, String projectId, double longitude, double latitude, int len) throws JSONException {
        super(context);
        if (!"".equals(projectId)) {
            bodyAdd("orderId", projectId);
        }
        bodyAdd("longitude", longitude);
        bodyAdd("latitude", latitude);
        bodyAdd("rows", len);
    }
}
