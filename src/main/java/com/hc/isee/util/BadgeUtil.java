/*
 * Sends the launcher badge-count broadcast for the app's own launch activity. If the package has
 * no launch intent or no component, it returns without sending anything.
 */
package com.hc.isee.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标（按启动器通用的 BADGE_COUNT_UPDATE 广播）
 */
public class BadgeUtil {

    /** iconResId：角标所在的应用图标 */
    public static void setBadgeCount(Context context, int count, int iconResId) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are clamped to 0, so a count of -3 sends 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
