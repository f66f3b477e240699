/*
 * Vertical, centred empty-state view built in code, with a wrap-content image on top and a centred
 * text line below. The constructor creates both children, so setSrc and setDescription can be
 * called right after construction, in either order.
 */
package com.hc.isee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空白页：一张图加一句说明
 */
public class NoDataView extends LinearLayout {
    public ImageView imageView;
    public TextView textView;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDescription(String description) {
        textView.setText(description);
    }

    public void setSrc(int resId) {
        imageView.setImageResource(resId);
    }
}
