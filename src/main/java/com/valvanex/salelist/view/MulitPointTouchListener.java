/*
 * Turns touch events on an ImageView into changes of its image matrix. A gesture starts from the
 * view's current matrix; savedMatrix holds the matrix at the start of a drag or pinch, and every
 * move rebuilds matrix from it instead of adding to the previous step. mode decides whether a move
 * translates, scales or does nothing.
 */
package com.valvanex.salelist.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片拖动、双指缩放: set on an ImageView with scale type MATRIX. One finger moves the picture,
 * two fingers scale it about their midpoint, starting from the matrix the view already has.
 */
public class MulitPointTouchListener implements View.OnTouchListener {
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public int mode = NONE;
    public PointF start = new PointF();
    public PointF mid = new PointF();
    public float oldDist = 1f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reading the view's own matrix keeps whatever fit or earlier gesture it already
                // has.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // oldDist is the spacing later moves compare against: 300 px after a start of 150
                // px gives scale 2.
                oldDist = spacing(event);
                // fingers closer than 10 px give no usable scale
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; moves then do nothing until a new first
                // touch goes down.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the touch-down point and laid on the saved
                    // matrix, so the picture follows the finger.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
        }
        // Applied on every event, even ones that changed nothing; returning true keeps the rest of
        // the gesture coming here.
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * Distance between pointers 0 and 1, e.g. 3 px across and 4 px down gives 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
