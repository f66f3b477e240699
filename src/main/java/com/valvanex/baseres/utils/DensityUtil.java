package com.valvanex.baseres.utils;

import android.content.res.Resources;

/**
 * 尺寸换算（按系统屏幕密度）
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
