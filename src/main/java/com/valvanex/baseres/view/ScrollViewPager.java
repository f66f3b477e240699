/*
 * ViewPager whose swipe paging is governed by the isCanScroll flag: while the flag is true it
 * neither intercepts nor handles touches.
 */
package com.valvanex.baseres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以设置是否可以滚动的 ViewPager
 */
public class ScrollViewPager  extends ViewPager{
    public boolean isCanScroll = false;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    /**
     * 设置其是否能滑动换页
     */
    public void setNoScroll(boolean noScroll) {
        // The argument goes straight into isCanScroll; passing true makes both touch methods below
        // return false, while false restores the normal ViewPager touch handling.
        this.isCanScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: while the flag is true the pager's own intercept logic is never called
        // for this event.
        return !this.isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !this.isCanScroll && super.onTouchEvent(event);
    }
}
