/*
 * A request with only the standard header and an empty body.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestDataEmpty extends RequestData {
    public RequestDataEmpty(Context context) {
        super(context);
    }
}
