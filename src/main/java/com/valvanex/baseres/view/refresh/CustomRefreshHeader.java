/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout: a full-width 60dp strip holding a
 * centred 48dp LoadingIndicatorView. The layout drives it through the RefreshHeader callbacks.
 * While the user drags, onMoving passes the pull percentage to the indicator, onReleased raises
 * its start flag, onStartAnimator shows it, and onFinish lowers the flag and hides it. That start
 * flag is the state these callbacks share, and it decides whether drag percentages still reach the
 * indicator.
 */
package com.valvanex.baseres.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.valvanex.baseres.utils.DensityUtil;

public class CustomRefreshHeader extends RelativeLayout implements RefreshHeader {


    /**
     * Created in initView, so it is non-null once any constructor returns, and every callback
     * below dereferences it.
     */
    public LoadingIndicatorView mLoadingView;
    public TextView releaseText;
    public static String REFRESH_HEADER_PULLDOWN = "下拉即可刷新...";
    public static String REFRESH_HEADER_REFRESHING = "推荐中...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        RelativeLayout groundView = new RelativeLayout(context);
        mLoadingView = new LoadingIndicatorView(context);
        // Square 48dp indicator centred inside a full-width strip 60dp high; the strip is the only
        // child added to this header.
        LayoutParams headerViewParams = new LayoutParams(DensityUtil.dp2px(48), DensityUtil.dp2px(48));
        headerViewParams.addRule(CENTER_IN_PARENT);
        headerViewParams.bottomMargin = DensityUtil.dp2px(20);
        mLoadingView.setVisibility(VISIBLE);
        groundView.addView(mLoadingView, headerViewParams);
        LayoutParams groundViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(60));
        addView(groundView, groundViewParams);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Percentages are forwarded only while the finger is dragging and the start flag is down;
        // after onReleased raises it, movement such as the spring-back no longer updates the
        // fraction until onFinish lowers it again.
        if (isDragging && !mLoadingView.getStart()) {
            mLoadingView.setStart(false);
            mLoadingView.setFraction(percent);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mLoadingView.setStart(true);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down with the content rather than being stretched.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                               @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mLoadingView.show();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mLoadingView.setStart(false);
        mLoadingView.hide();
        // Returning 0 lets the layout close the header immediately after finishing, with no extra
        // delay.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }


    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView builds the children exactly once on every
     * construction path.
     */
    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
