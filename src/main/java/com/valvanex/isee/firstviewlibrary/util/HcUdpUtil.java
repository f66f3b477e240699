/*
 * Stores and reads one string of read message ids in the preference file named by
 * SETTING_PREFERENCES, opened in private mode 0. Both methods use the same literal key, so a value
 * written by setReadedMsgcIds is what getReadedMsgcIds returns, and an unset value reads as an
 * empty string.
 */
package com.valvanex.isee.firstviewlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  气象快-udp工具类
 */
public final class HcUdpUtil {
    public final static String SETTING_PREFERENCES = "hc_qxk_setting";
    public final static String PREFERENCE_KEY_READEDMSGCIDS = "udp_ReadedMsgcIds";

    public static String getReadedMsgcIds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                SETTING_PREFERENCES, 0);

        return preferences.getString("PREFERENCE_KEY_READEDMSGCIDS", "");
    }

    public static void setReadedMsgcIds(Context context, String newValue) {
        SharedPreferences preferences = context.getSharedPreferences(
                SETTING_PREFERENCES, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PREFERENCE_KEY_READEDMSGCIDS", newValue);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }
}
