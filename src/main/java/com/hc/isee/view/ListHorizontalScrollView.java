/*
 * One row of a table whose rows scroll sideways together. The row the finger touches registers
 * itself as headerScroll on its HomeSpaceFragment. Only that row's scroll changes are passed to
 * syncScroll, so rows moved by syncScroll do not relay their own changes.
 */
package com.hc.isee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;

import com.hc.isee.home.fragment.HomeSpaceFragment;

/**
 * 表格的一行：手指滑动的那一行带着其他行一起横向滚动
 */
public class ListHorizontalScrollView extends HorizontalScrollView {
    public Fragment fragment;

    public ListHorizontalScrollView(Context context) {
        super(context);
    }

    public ListHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Without a fragment, or with one that is not a HomeSpaceFragment, the row scrolls on its own
     * and neither override does anything extra.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (fragment instanceof HomeSpaceFragment) {
            // 被触摸的这一行作为表头，其他行跟随它
            ((HomeSpaceFragment) fragment).headerScroll = this;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without the headerScroll check, every follower would call syncScroll again as it is
        // moved.
        if (fragment instanceof HomeSpaceFragment && ((HomeSpaceFragment) fragment).headerScroll == this) {
            ((HomeSpaceFragment) fragment).syncScroll(l, t, oldl, oldt);
        }
    }
}
