package com.valvanex.isee.firstviewlibrary.util;

import android.app.Activity;
import android.graphics.Color;

import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;

public class StatusBarUtil {
    /** 状态栏透明，内容延伸到状态栏下 */
    public static void setTransparent(Activity activity) {
        StatusBarColorUtil.setTranslucentForImageView(activity, Color.TRANSPARENT, null);
    }
}
