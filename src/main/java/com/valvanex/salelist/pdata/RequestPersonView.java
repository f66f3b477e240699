/*
 * Person view requests: currentId is sent as a JSON number and content as text. The second
 * constructor also adds startDate and endDate as given.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestPersonView extends RequestData{
    public RequestPersonView(Context context, int key, String key_2) {
        super(context);
        bodyAdd("currentId", key);
        bodyAdd("content", key_2);
    }

    public RequestPersonView(Context context, int employeeNo, String key, String key_2, String key_3) {
        super(context);
        bodyAdd("currentId", employeeNo);
        bodyAdd("content", key);
        bodyAdd("startDate", key_2);
        bodyAdd("endDate", key_3);
    }
}
