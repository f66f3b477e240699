/*
 * Draws an arc-and-text loading indicator whose mode is chosen by the start flag. While pulling,
 * an arc grows from the top with the fraction and the text is revealed from the left. Once
 * started, the text stays fixed and a near-full arc spins. The looping animator writes the angle
 * into degrees and requests a redraw, and draw reads that field on the next frame.
 */
package com.valvanex.baseres.view.refresh;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class IseeCircleIndicator extends Indicator {
    public Paint textPaint = new Paint();
    public float degrees;
    public static final float WIDTH = 48;


    @Override
    public void draw(Canvas canvas, Paint paint, float fraction, boolean start) {

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(9);
        textPaint.setColor(paint.getColor());
        textPaint.setTextSize(32f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the font box height minus its descent, so the text box is vertically centred on
        // centerY.
        float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float mTextBaseline = centerY() + distance;
        final RectF oval = new RectF(centerX() - WIDTH, centerY() - WIDTH, centerX() + WIDTH, centerY() + WIDTH);
        if (!start) {
            // Capping the fraction limits the sweep to 300 × 1.18 = 354°, just short of a closed
            // ring; a fraction of 0.5 gives a 150° clockwise arc from 12 o'clock.
            if (fraction > 1.18f)
                fraction = 1.18f;
            float degree = 300 * fraction;
            Path path1 = new Path();
            path1.arcTo(oval, -90, degree, true);
            // The arc is drawn before clipping so only the text is cut; the clip keeps 75% of the
            // width at fraction 1 and 88.5% at the cap.
            canvas.drawPath(path1, paint);
            // reveal the text progressively while pulling
            canvas.clipRect(0, 0, getWidth() * fraction * 0.75f, getHeight());
            canvas.drawText("ISEE", centerX(), (float) mTextBaseline, textPaint);
        } else {
            // Text is drawn before the rotation so it stays upright while only the 350° arc turns.
            canvas.drawText("ISEE", centerX(), (float) mTextBaseline, textPaint);
            Path path1 = new Path();
            canvas.rotate(degrees, centerX(), centerY());
            path1.arcTo(oval, -90, 350, true);
            canvas.drawPath(path1, paint);
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Goes from 0 to 360 in 800 ms and repeats endlessly (-1), so the arc makes one full turn
        // every 800 ms.
        ValueAnimator translationXAnim = ValueAnimator.ofFloat(0, 180, 360);
        translationXAnim.setDuration(800);
        translationXAnim.setRepeatCount(-1);

        addUpdateListener(translationXAnim, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                degrees = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animators.add(translationXAnim);

        return animators;
    }
}
