/*
 * SwipeRefreshLayout that stops intercepting a gesture once it turns mainly horizontal, leaving it
 * to a nested child such as a ViewPager. ACTION_DOWN records the start point and clears
 * mIsVpDragger, each ACTION_MOVE compares the horizontal and vertical distance from that point,
 * and UP or CANCEL clears the flag again. Once set, the flag keeps the rest of the gesture away
 * from the refresh logic.
 */
package com.valvanex.baseres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 解决ViewPager与下拉刷新控件默认不支持嵌套关系。
 *ViewPager在嵌套在 SwipeRefreshLayout中明显滑动时会出现抖动现象
 * (实现原理：重写onInterceptTouchEvent方法)
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    public float startX;
    public float startY;
    /**
     * Distance in pixels, scaled for the display, that a finger must move before the gesture
     * counts as horizontal.
     */
    public final int mTouchSlop;
    public boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的位置
                startY = ev.getY();
                startX = ev.getX();
                // 初始化标志
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果viewpager正在拖拽中,那么不拦截它的事件,直接return false;
                if (mIsVpDragger) {
                    return false;
                }

                // 获取当前手指位置
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 如果X轴位移超过滑动阈值且大于Y轴位移，那么将事件交给viewPager处理。
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 初始化标志
                mIsVpDragger = false;
                break;
        }
        // DOWN, UP, CANCEL and undecided moves still go to the SwipeRefreshLayout logic, which
        // handles the vertical pull to refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
