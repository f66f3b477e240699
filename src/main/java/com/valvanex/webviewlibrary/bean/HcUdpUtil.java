/*
 * Stores and reads login state and a few user settings in one SharedPreferences file, with one
 * static getter and setter per key. Every call looks the file up again by SETTING_PREFERENCES with
 * mode 0 (Context.MODE_PRIVATE), so the class holds no state and its methods can be called in any
 * order. Getters fall back to an empty string or 0 when a key was never written. Setters write
 * with commit, which blocks until the value is saved.
 */
package com.valvanex.webviewlibrary.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public final class HcUdpUtil {
    public static final String SETTING_PREFERENCES = "hc_qxk_setting";// share的名字
    /**
     * The udp_ keys below are the names that each setter writes and each getter reads; renaming
     * one leaves any value already saved under the old name unreadable.
     */
    public static final String PREFERENCE_KEY_SESSION = "udp_session";
    public static final String PREFERENCE_KEY_TOKEN = "udp_token";
    public static final String PREFERENCE_KEY_USERID = "udp_userid";
    public static final String PREFERENCE_KEY_USERSTR = "udp_userstr";
    public static final String PREFERENCE_KEY_USERACCOUNT = "udp_useraccount";
    public static final String PREFERENCE_KEY_USERAUTOPASSWORD = "udp_userautopassword";//登录密码
    public static final String PREFERENCE_KEY_USERPASSWORD = "udp_userpassword";//登录密码

    public static String getLoginToken(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        // Uses the literal key loginToken rather than PREFERENCE_KEY_TOKEN, so this value is
        // separate from the one getToken returns; an unset key yields an empty string.
        String session = preferences.getString("loginToken","");
        return session;
    }

    public static String getReadedMsgcIds(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        // Returns whatever string setReadedMsgcIds last stored under ReadedMsgcIds, or an empty
        // string before the first write; the class does not parse it.
        String session = preferences.getString("ReadedMsgcIds","");
        return session;
    }

    public static void setReadedMsgcIds(Context context, String session) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("ReadedMsgcIds",session);
        // commit writes synchronously and returns a success flag, which is discarded here.
        edit.commit();
    }

    public static void setLoginToken(Context context, String session) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        // This is the same literal key that getLoginToken reads, so any change must be made in
        // both places.
        edit.putString("loginToken",session);
        edit.commit();
    }

    public static String getSession(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        String session = preferences.getString(PREFERENCE_KEY_SESSION,
                "");
        return session;
    }

    public static String getToken(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        String session = preferences.getString(PREFERENCE_KEY_TOKEN,
                "");
        return session;
    }

    public static int getUserId(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        // Read with getInt, so the value must have been stored as an int, as setUserId does; a
        // string under this key would make getInt throw ClassCastException. Returns 0 when never
        // set.
        int userid = preferences.getInt(PREFERENCE_KEY_USERID,
                0);
        return userid;
    }

    public static String getUserStr(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        String userName = preferences.getString(PREFERENCE_KEY_USERSTR,
                "");
        return userName;
    }

    public static String getUserAccount(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        String userAccount = preferences.getString(PREFERENCE_KEY_USERACCOUNT,
                "");
        return userAccount;
    }

    public static String getUserAutoPwd(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        // The auto and own passwords are kept apart under separate keys; setUserAutoPwd writes
        // this one and setUserOwnPwd writes the other.
        String userAutoPwd = preferences.getString(PREFERENCE_KEY_USERAUTOPASSWORD,
                "");
        return userAutoPwd;
    }

    public static String getUserOwnPwd(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        String userOwnPwd = preferences.getString(PREFERENCE_KEY_USERPASSWORD,
                "");
        return userOwnPwd;
    }

    public static void setSession(Context context, String session) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PREFERENCE_KEY_SESSION, session);
        // Each setter builds its own Editor and commits a single key, so setting several values
        // means several separate disk writes.
        edit.commit();
    }

    public static void setToken(Context context, String token) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PREFERENCE_KEY_TOKEN, token);
        edit.commit();
    }

    public static void setUserId(Context context, int userid) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(PREFERENCE_KEY_USERID, userid);
        edit.commit();
    }

    public static void setUserStr(Context context, String userName) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PREFERENCE_KEY_USERSTR, userName);
        edit.commit();
    }

    public static void setUserAccount(Context context, String userAccount) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PREFERENCE_KEY_USERACCOUNT, userAccount);
        edit.commit();
    }

    public static void setUserAutoPwd(Context context, String autoPassword) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PREFERENCE_KEY_USERAUTOPASSWORD,
                autoPassword);
        edit.commit();
    }

    public static void setUserOwnPwd(Context context, String userOwnPwd) {
        SharedPreferences preferences =
                context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PREFERENCE_KEY_USERPASSWORD,
                userOwnPwd);
        edit.commit();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWidthPx(Context context) {
        // Returns 0 until setWidthPx has stored a value, so 0 means that no width has been saved
        // yet.
        SharedPreferences preferences = context.getSharedPreferences(SETTING_PREFERENCES, 0);
        int widthPx = preferences.getInt("widthPx", 0);
        return widthPx;
    }

    public static void setWidthPx(Context context, int widthPx) {
        SharedPreferences preferences = context.getSharedPreferences(SETTING_PREFERENCES, 0);
        SharedPreferences.Editor edit = preferences.edit();
        // Stores the width as an int under the literal key widthPx, which matches the key
        // getWidthPx reads.
        edit.putInt("widthPx", widthPx);
        edit.commit();
    }
}
