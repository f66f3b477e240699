/*
 * Adds no body entries; only the user header from RequestData is set.
 */
package com.valvanex.baseres.data;

import android.content.Context;

public class RequestDataEmpty extends RequestData {

    public RequestDataEmpty(Context ctx) {
        super(ctx);
    }
}
