/*
 * Builds a watermark overlay and lays it on top of an activity: inflates a layout of text views,
 * writes one three-line text into each, then adds it over the activity's content.
 */
package com.valvanex.salelist.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.webviewlibrary.DateUtil;

/**
 * 水印: lays the market user's name, mobile and the time over the whole screen.
 */
public class WaterMarkUtil {

    public static void showWatermarkView(Activity activity) {
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated against the content view so it gets that parent's layout params, but not
        // attached until its texts are set.
        ViewGroup waterMark = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.sale_layout_watermark, parent, false);
        String text = SaleManager.getSaleManager().getUserName() + "\n"
                + SaleManager.getSaleManager().getUserMobile() + "\n"
                + DateUtil.getSysTime("yyyy/MM/dd HH:mm");
        // Every direct child is cast to TextView, so the layout may hold only TextViews at its top
        // level; each gets the same text.
        for (int i = 0; i < waterMark.getChildCount(); i++) {
            ((TextView) waterMark.getChildAt(i)).setText(text);
        }
        // Added last, so it draws above the screen's own views; each call adds one more overlay.
        parent.addView(waterMark);
    }
}
