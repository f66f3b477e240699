package com.valvanex.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置（SharedPreferences）
 */
public class SettingsUtil {

    private static final String NAME = "settings";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setLogin(boolean login, Context context) {
        sp(context).edit().putBoolean("login", login).apply();
    }

    public static boolean getLogin(Context context) {
        return sp(context).getBoolean("login", false);
    }

    public static void setPhone(String phone, Context context) {
        sp(context).edit().putString("phone", phone).apply();
    }

    public static String getPhone(Context context) {
        return sp(context).getString("phone", "");
    }

    public static void setUserName(String userName, Context context) {
        sp(context).edit().putString("userName", userName).apply();
    }

    public static void setImei(String imei, Context context) {
        sp(context).edit().putString("imei", imei).apply();
    }

    public static void setVersionName(String versionName, Context context) {
        sp(context).edit().putString("versionName", versionName).apply();
    }

    public static String getVersionName(Context context) {
        return sp(context).getString("versionName", "");
    }

    public static void setVersionNo(int versionNo, Context context) {
        sp(context).edit().putInt("versionNo", versionNo).apply();
    }

    public static int getVersionNo(Context context) {
        return sp(context).getInt("versionNo", 0);
    }

    public static void setVersiondate(String versionDate, Context context) {
        sp(context).edit().putString("versionDate", versionDate).apply();
    }

    public static String getVersiondate(Context context) {
        return sp(context).getString("versionDate", "");
    }

    public static void setFeedbackurl(String feedbackUrl, Context context) {
        sp(context).edit().putString("feedbackUrl", feedbackUrl).apply();
    }

    public static String getFeedbackurl(Context context) {
        return sp(context).getString("feedbackUrl", "");
    }
}
