package com.valvanex.baselib.util.StatusBar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valvanex.baseres.R;

/**
 * 状态栏颜色
 */
public class StatusBarColorUtil {

    /** 状态栏设为给定颜色，内容在状态栏下方 */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** 内容延伸到状态栏下，状态栏设为给定颜色；needOffsetView 下移一个状态栏高度 */
    public static void setTranslucentForImageView(Activity activity, int color, View needOffsetView) {
        setColor(activity, color);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && needOffsetView.getTag(R.id.statusbar_offset) == null) {
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
            needOffsetView.setTag(R.id.statusbar_offset, true);
        }
    }

    /** 同上，供 Fragment 中的头部使用 */
    public static void setTranslucentForImageViewInFragment(Activity activity, int color, View needOffsetView) {
        setTranslucentForImageView(activity, color, needOffsetView);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
