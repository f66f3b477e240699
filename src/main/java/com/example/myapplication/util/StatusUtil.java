package com.example.myapplication.util;

import android.app.Activity;
import android.graphics.Color;

import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;

public class StatusUtil {
    /** Lays the screen under a transparent status bar. */
    public static void makeStatusBarTransparent(Activity activity) {
        StatusBarColorUtil.setTranslucentForImageView(activity, Color.TRANSPARENT, null);
    }
}
