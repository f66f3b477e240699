/*
 * Builds a request body from key/value pairs, where each row args[i] gives args[i][0] as the key
 * and args[i][1] as the value.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestBase extends RequestData {
    public RequestBase(Context context, String[][] args) {
        super(context);
        for (int i = 0; i < args.length; ++i) {
            this.bodyAdd(args[i][0], args[i][1]);
        }
    }
}
