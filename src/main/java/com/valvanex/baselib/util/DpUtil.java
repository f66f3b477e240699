/*
 * Pixel helpers based on the display metrics.
 */
package com.valvanex.baselib.util;

import android.app.Activity;
import android.content.Context;

/**
 * 尺寸换算
 */
public class DpUtil {

    public static int dp2px(float dp, Context context) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 5dp at density 1.5 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 窗口宽度(px) */
    public static int getWindowWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
