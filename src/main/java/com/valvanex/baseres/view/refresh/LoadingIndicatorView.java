package com.valvanex.baseres.view.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 刷新头里的加载控件：下拉时按进度画出圆弧，松手后转圈，刷新结束后隐藏
 */
public class LoadingIndicatorView extends View {
    public Indicator mIndicator = new IseeCircleIndicator();

    public LoadingIndicatorView(Context context) {
        super(context);
        mIndicator.setCallback(this);
    }

    public boolean getStart() {
        return mIndicator.getStart();
    }

    /** true 时转圈，false 时停下，改按下拉进度画 */
    public void setStart(boolean start) {
        mIndicator.setStart(start);
        if (start) {
            mIndicator.start();
        } else {
            mIndicator.stop();
        }
    }

    public void setFraction(float fraction) {
        setVisibility(VISIBLE);
        mIndicator.setFraction(fraction);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (getStart()) {
            mIndicator.start();
        }
    }

    public void hide() {
        mIndicator.stop();
        setVisibility(INVISIBLE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDetachedFromWindow() {
        mIndicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saveCount = canvas.save();
        mIndicator.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
