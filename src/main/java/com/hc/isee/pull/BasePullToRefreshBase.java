/*
 * Vertical LinearLayout that wraps one scrollable child and turns a drag past its edge into a
 * refresh callback. The subclass supplies the child through createRefreshableView, which runs
 * inside this constructor, so the subclass's own fields are not yet initialised at that point.
 * onInterceptTouchEvent records where the finger went down and takes over the gesture once it
 * moves past the touch slop toward an edge the child cannot scroll further. onTouchEvent then
 * reports, on finger up, a downward pull as onPullDownToRefresh and an upward pull as
 * onPullUpToRefresh.
 */
package com.hc.isee.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新/上拉加载的容器：内部可滚动控件在顶部时继续下拉、在底部时继续上拉，松手后通知监听
 */
public abstract class BasePullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 上下都能拉 */
        BOTH
    }

    public interface OnRefreshBothListener<V extends View> {
        void onPullDownToRefresh(BasePullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(BasePullToRefreshBase<V> refreshView);
    }

    public T mRefreshableView;
    public Mode mMode = Mode.BOTH;
    public OnRefreshBothListener<T> mOnRefreshBothListener;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; both drag checks measure from this
     * point.
     */
    public float mDownY;
    public final int mTouchSlop;

    public BasePullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshBothListener(OnRefreshBothListener<T> listener) {
        mOnRefreshBothListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        if (mMode == Mode.DISABLED || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        // Example with a slop of 8: a move 20 px down while the child is at its top gives dy 20 >
        // 8 and canScrollVertically(-1) false, so the gesture is taken over.
        return (dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1))
                || (dy < -mTouchSlop && !mRefreshableView.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOnRefreshBothListener != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop) {
                mOnRefreshBothListener.onPullDownToRefresh(this);
            } else if (dy < -mTouchSlop) {
                mOnRefreshBothListener.onPullUpToRefresh(this);
            }
        }
        // Returning true keeps the later MOVE and UP events coming here once the gesture is
        // intercepted.
        return true;
    }
}
