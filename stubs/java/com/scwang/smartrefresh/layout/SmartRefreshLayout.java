// Stand-in for SmartRefreshLayout 1.x: a layout whose content can be pulled down past a threshold to refresh. It
// drives a RefreshHeader child from the layout XML (if any), calls its OnRefreshListener on a release past the
// threshold, and springs back on finishRefresh. Moves happen at once, without animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private RefreshHeader mHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else {
                mContent = child;
            }
        }
        if (mHeader != null) {
            // The kernel here has no methods, unlike the library's, which lets a header drive the
            // layout.
            mHeader.onInitialized(new RefreshKernel() {}, mHeaderHeight, maxDragHeight());
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Shows the refreshing header without calling the listener; false when not idle. */
    @Override
    public boolean autoRefreshAnimationOnly() {
        if (mState != RefreshState.None) {
            return false;
        }
        startRefresh(false);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            if (mHeader != null) {
                // The delay onFinish returns is ignored here and the content springs back at once,
                // while the library waits that long first.
                mHeader.onFinish(this, success);
            }
            moveTo(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && mState == RefreshState.None
                && ev.getY() - mDownY > mTouchSlop && (mContent == null || !mContent.canScrollVertically(-1))) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isEnabled() && mState == RefreshState.None && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Half the finger distance, cut off at the maximum drag height; the library
                    // instead eases the offset toward that maximum along a curve.
                    moveTo(Math.min(maxDragHeight(), (int) (Math.max(0, ev.getY() - mDownY) * DRAG_RATE)));
                    if (mHeader != null) {
                        mHeader.onMoving(true, mOffset / (float) mHeaderHeight, mOffset, mHeaderHeight, maxDragHeight());
                    }
                    setState(mOffset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        if (mHeader != null) {
                            mHeader.onReleased(this, mHeaderHeight, maxDragHeight());
                        }
                        // The library also passes through a released state before Refreshing and a
                        // finishing state after it; the header here sees neither.
                        startRefresh(true);
                    } else {
                        moveTo(0);
                        setState(RefreshState.None);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh(boolean notify) {
        setState(RefreshState.Refreshing);
        moveTo(mHeaderHeight);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, maxDragHeight());
        }
        if (notify && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(offset - mHeaderHeight);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null && old != state) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private int maxDragHeight() {
        return mHeaderHeight * 5 / 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(mOffset);
    }
}
