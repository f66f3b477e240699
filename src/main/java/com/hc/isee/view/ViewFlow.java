/*
 * Shows one adapter view at a time in a FrameLayout and moves between positions by horizontal
 * flings or by the autoFlow runnable. Every move goes through setSelection, which wraps past the
 * end to 0, asks the adapter for the view while offering the current one for reuse, swaps it in
 * only when a different view comes back, and then updates the indicator. The indicator shows
 * current modulo mSideBuffer, so an adapter with more positions than pictures still lights the
 * matching dot. setSelection does nothing while the adapter is null or empty, so setAdapter has to
 * come first.
 */
package com.hc.isee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 轮播图：显示适配器当前位置的图，左右滑动翻页，也可以按时间自动翻页
 */
public class ViewFlow extends FrameLayout {
    public Adapter adapter;
    public int current;
    /** 真实的图片数，圆点按它计算 */
    public int mSideBuffer = 1;
    public long timeSpan = 3000;
    public CircleFlowIndicator indicator;
    public View currentView;
    public GestureDetector detector;
    /**
     * Reposts itself after each move, so once startAutoFlowTimer runs it advances every timeSpan
     * ms until its callbacks are removed; calling startAutoFlowTimer again restarts the count.
     */
    public final Runnable autoFlow = new Runnable() {
        @Override
        public void run() {
            setSelection(current + 1);
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector follow the rest of the gesture, so
                // onFling can fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are left to the parent. A leftward fling (negative
                // velocityX) moves forward, and a rightward one moves back unless already at 0.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    setSelection(current + 1);
                } else if (current > 0) {
                    setSelection(current - 1);
                }
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        currentView = null;
        removeAllViews();
        setSelection(0);
    }

    public void setmSideBuffer(int sideBuffer) {
        // Kept at 1 or more so the modulo used for the indicator never divides by zero.
        mSideBuffer = Math.max(1, sideBuffer);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.onSwitched(mSideBuffer, current % mSideBuffer);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Only positions past the end wrap to 0; e.g. with 4 items, autoFlow moving from 3 asks
        // for 4 and shows 0.
        current = position >= adapter.getCount() ? 0 : position;
        View view = adapter.getView(current, currentView, this);
        // An adapter that rebinds and returns the view it was offered keeps the same child, so no
        // remove and add happens.
        if (view != currentView) {
            removeAllViews();
            addView(view);
            currentView = view;
        }
        if (indicator != null) {
            // E.g. mSideBuffer 3 and current 4 lights dot 1.
            indicator.onSwitched(mSideBuffer, current % mSideBuffer);
        }
    }

    public void startAutoFlowTimer() {
        removeCallbacks(autoFlow);
        postDelayed(autoFlow, timeSpan);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子图自己处理点击，这里只看是不是横向甩动
        return detector.onTouchEvent(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable once the view leaves the window.
        removeCallbacks(autoFlow);
        super.onDetachedFromWindow();
    }
}
