package com.valvanex.baseres.view.refresh;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 刷新头的加载图形：子类按下拉进度(fraction)画图，开始刷新(start)后由自己的动画驱动重绘
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();
    private ArrayList<ValueAnimator> mAnimators;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;
    private boolean start;

    public Indicator() {
        mPaint.setColor(0xFF1B82D1);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public abstract void draw(Canvas canvas, Paint paint, float fraction, boolean start);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint, fraction, start);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        invalidateSelf();
    }

    public void setStart(boolean start) {
        this.start = start;
        invalidateSelf();
    }

    public boolean getStart() {
        return start;
    }

    /** 动画开始时再挂上监听，停止时取下 */
    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        mUpdateListeners.put(animator, updateListener);
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            ValueAnimator.AnimatorUpdateListener listener = mUpdateListeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimators == null) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            animator.removeAllUpdateListeners();
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        if (mAnimators == null) {
            return false;
        }
        for (ValueAnimator animator : mAnimators) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public int centerX() {
        return getBounds().centerX();
    }

    public int centerY() {
        return getBounds().centerY();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
