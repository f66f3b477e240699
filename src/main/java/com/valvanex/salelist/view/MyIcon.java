package com.valvanex.salelist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valvanex.salelist.R;

/**
 * 地图中心图标: covers the map and draws the marker with its tip on the view's centre.
 * w and h hold that centre point, which the map screen projects to the picked position.
 */
public class MyIcon extends View {
    public static int w;
    public static int h;
    public Drawable icon;

    public MyIcon(Context context) {
        super(context);
        icon = ContextCompat.getDrawable(context, R.mipmap.sale_map_marker);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        w = width / 2;
        h = height / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int iw = icon.getIntrinsicWidth();
        int ih = icon.getIntrinsicHeight();
        icon.setBounds(w - iw / 2, h - ih, w + iw / 2, h);
        icon.draw(canvas);
    }
}
