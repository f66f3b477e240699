/*
 * Horizontal row of TextView tabs, one per string given to setTabsText. The tab at currentPosition
 * takes selectedColor and the others take textColor, and onDraw puts an indicatorHeight bar in
 * selectedColor under the current tab. Every setter that changes size, colours or position calls
 * updateTabs, which restyles all children and invalidates, so these setters can be called in any
 * order. A tab click only reports its index to tabOnClickListener and does not change
 * currentPosition; moving the selection is left to setCurrentPosition.
 */
package com.hc.isee.view.addresspop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.listener.ChildClickListener;

/**
 * 地址选择的层级标签：每级一个标签，选中的标签变色并在下方画线，点击标签回调位置
 */
public class PagerSlidingTabStrip extends LinearLayout {
    public String[] tabs = new String[0];
    public int currentPosition;
    public float textSize;
    public int textColor = 0xFF333333;
    public int selectedColor = 0xFF1B82D1;
    public ChildClickListener tabOnClickListener;
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and clearing this flag lets the indicator bar be
        // drawn.
        setWillNotDraw(false);
        // The defaults are a 2dp bar and 14sp text, e.g. 6px and 42px when density and
        // scaledDensity are 3.
        indicatorHeight = 2 * context.getResources().getDisplayMetrics().density;
        textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** 字号，单位像素 */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        updateTabs();
    }

    public String[] getTabs() {
        return tabs;
    }

    public void setTabOnClickListener(ChildClickListener listener) {
        tabOnClickListener = listener;
    }

    public void setTabsText(String[] texts) {
        tabs = texts;
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // Copied to a final local so each click listener reports its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabOnClickListener != null) {
                        tabOnClickListener.onChildClicked(v, position);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        updateTabs();
    }

    public void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The size is applied in raw pixels, matching the px argument of setTextSize.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for a position outside the tabs, e.g. before setTabsText or
        // after fewer tabs are set, and then no bar is drawn.
        View tab = getChildAt(currentPosition);
        if (tab != null) {
            indicatorPaint.setColor(selectedColor);
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
