/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver.
 */
package com.valvanex.baselib.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtil {

    /** 设备标识（ANDROID_ID） */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
