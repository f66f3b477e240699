// Stand-in for the China Telecom gateway SDK's SpUtils: the SDK's own preferences file.
package cn.com.chinatelecom.gateway.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
    private SpUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ct_gateway_sdk", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /** Whether the value was written. */
    public static boolean putLong(Context context, String key, long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }
}
