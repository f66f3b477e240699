/*
 * Draws one dot per page in a row, with the current page's dot in opaque white and the rest
 * translucent. ViewFlow feeds it through onSwitched, which stores count and current and then asks
 * for a new measure and draw.
 */
package com.hc.isee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点：一页一个点，当前页的点实心
 */
public class CircleFlowIndicator extends View {
    public int count;
    public int current;
    public float radius;
    public Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp, e.g. 9px at density 3.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint.setColor(0x88FFFFFF);
    }

    /** ViewFlow 翻页时调用 */
    public void onSwitched(int count, int current) {
        this.count = count;
        this.current = current;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot four radii wide, the dot plus a gap of two radii; e.g. 5 dots at
        // radius 9px need 180px plus padding, and a count of 0 leaves only the padding.
        int width = (int) (count * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Each centre sits two radii into its slot; with radius 9 and no padding the dots fall
            // at x = 18, 54, 90.
            float cx = getPaddingLeft() + radius * 2 + i * radius * 4;
            canvas.drawCircle(cx, cy, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
