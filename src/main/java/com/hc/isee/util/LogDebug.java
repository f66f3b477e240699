/*
 * Wraps android.util.Log under one tag and drops every message unless the static isDebug flag is
 * true; since the flag is a plain public static, assigning it switches logging at runtime.
 */
package com.hc.isee.util;

import android.util.Log;

/**
 * 调试日志；isDebug 为 true 时才输出（也打开调试登录等开发入口，发布版须为 false）
 */
public class LogDebug {

    public static boolean isDebug = false;

    private static final String TAG = "iSee";

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
