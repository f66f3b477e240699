/*
 * Fills the request body from rows of ps, each giving key then value.
 */
package com.valvanex.baseres.data;

import android.content.Context;

public class RequestBase extends RequestData {
    public RequestBase(Context context, String[][] ps) {
        super(context);
        for (int i = 0; i < ps.length; i++) {
            bodyAdd(ps[i][0], ps[i][1]);
        }
    }
}
