/*
 * Writes error-level messages to the Android log under the fixed httplibrary tag.
 */
package com.valvanex.fyh.httplibrary.utils;

import android.util.Log;

public class LOG {
    private static final String TAG = "httplibrary";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
