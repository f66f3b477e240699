/*
 * Image view that clips a bitmap drawable to a rounded rectangle or an oval and strokes an
 * optional border around it. setup reads the XML attributes into the corner radii, border color
 * and border width, and creates the paths and border paint. onLayout rebuilds the clip path and
 * the border path from the current size; in oval mode it first recomputes the radii from width and
 * height. onDraw paints the clip path into an offscreen layer, then draws the image with SRC_IN so
 * only pixels inside the path survive, and finally strokes the border on top. Radii changed
 * through setRadius or setIsOval reach the paths only when onLayout next runs with changed true.
 */
package com.valvanex.baseres.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valvanex.baseres.R;

public class RoundImageView extends AppCompatImageView {
    public RectF rect = new RectF();
    public static final PorterDuffXfermode duffMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public boolean isOval;
    public Path boundPath;

    public Paint borderPaint;
    public Path borderPath;
    public int borderColor = Color.TRANSPARENT;
    public float borderWidth = 0;

    /**
     * Eight values: an x/y radius pair for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    public float radius[] = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};


    public RoundImageView(Context context) {
        super(context);
        setup(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    /**
     * 重新构建边框
     */
    private void buildBorderPath() {
        borderPath.reset();
        // A stroke is centred on its path, so the rectangle is inset by half the width to keep the
        // whole border inside the view; borderWidth 4 on a 100x100 view gives a rectangle from 2
        // to 98.
        float pStokeWidth = borderWidth * 0.5f;
        int w = getWidth(), h = getHeight();
        RectF rect = new RectF(pStokeWidth, pStokeWidth, w - pStokeWidth, h - pStokeWidth);
        borderPath.addRoundRect(rect, radius, Path.Direction.CW);
    }


    /**
     * 构建裁剪区域路径
     */
    private void buildBoundPath() {
        boundPath.reset();
        int w = getWidth(), h = getHeight();
        RectF rect = new RectF(0, 0, w, h);
        boundPath.addRoundRect(rect, radius, Path.Direction.CW);
    }


    /**
     * 初始化属性，由各构造函数调用
     */
    public void setup(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            isOval = typedArray.getBoolean(R.styleable.RoundImageView_is_oval, false);
            borderColor = typedArray.getColor(R.styleable.RoundImageView_border_color, borderColor);
            borderWidth = typedArray.getDimension(R.styleable.RoundImageView_border_width, borderWidth);
            if (!isOval) {
                // -1 marks an absent attribute. The uniform radius is applied first so any
                // per-corner attribute overrides it; radius 8dp with radius_left_top 0 leaves only
                // the top-left corner square.
                float radius_all = typedArray.getDimension(R.styleable.RoundImageView_radius, -1);
                if (radius_all != -1) {
                    for (int i = 0; i < radius.length; i++) {
                        radius[i] = radius_all;
                    }
                }
                float radius_lt = typedArray.getDimension(R.styleable.RoundImageView_radius_left_top, -1);
                if (radius_lt != -1) {
                    radius[0] = radius[1] = radius_lt;
                }
                float radius_rt = typedArray.getDimension(R.styleable.RoundImageView_radius_right_top, -1);
                if (radius_rt != -1) {
                    radius[2] = radius[3] = radius_rt;
                }
                float radius_rb = typedArray.getDimension(R.styleable.RoundImageView_radius_right_bottom, -1);
                if (radius_rb != -1) {
                    radius[4] = radius[5] = radius_rb;
                }
                float radius_lb = typedArray.getDimension(R.styleable.RoundImageView_radius_left_bottom, -1);
                if (radius_lb != -1) {
                    radius[6] = radius[7] = radius_lb;
                }
            }
            typedArray.recycle();
        }
        // Runs even when attrs is null, so views built in code also have their paths and paint
        // before onLayout uses them.
        borderPath = new Path();
        boundPath = new Path();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(borderWidth);
    }


    /**
     * 布局变化时，椭圆模式下按宽高设置半径，并重建路径
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            if (isOval) {
                // Half the width as every x radius and half the height as every y radius turns the
                // rounded rectangle into the inscribed ellipse; a 200x100 view gets rx 100 and ry
                // 50.
                radius[0] = getWidth() / 2f;
                radius[1] = getHeight() / 2f;
                radius[2] = getWidth() / 2f;
                radius[3] = getHeight() / 2f;
                radius[4] = getWidth() / 2f;
                radius[5] = getHeight() / 2f;
                radius[6] = getWidth() / 2f;
                radius[7] = getHeight() / 2f;
            }
            buildBoundPath();
            buildBorderPath();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        // Layout-editor previews and non-bitmap drawables are drawn normally, with no clipping and
        // no border.
        if (isInEditMode() || !(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
        } else {
            Paint paint = ((BitmapDrawable) drawable).getPaint();

            Rect drawableBound = drawable.getBounds();

            // The layer spans the larger of the drawable bounds and the view size in each
            // direction.
            rect.set(0, 0, Math.max(drawableBound.width(), getWidth()), Math.max(drawableBound.height(), getHeight()));
            int sc = canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
            getImageMatrix().mapRect(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // The mask uses the bitmap's own paint in opaque white; SRC_IN later keeps image
            // pixels only where this mask is opaque.
            paint.setColor(0xffffffff);

            canvas.drawPath(boundPath, paint);
            Xfermode originalXferMode = paint.getXfermode();

            // The paint belongs to the drawable, so its original xfermode is put back right after
            // the image draw; other draws of the same drawable then use it unchanged.
            paint.setXfermode(duffMode);
            super.onDraw(canvas);
            paint.setXfermode(originalXferMode);
            // Restoring the layer composites the clipped image onto the canvas; the border is
            // drawn afterwards so SRC_IN does not clip it.
            canvas.restoreToCount(sc);

            drawBorder(canvas);
        }
    }


    public void setIsOval() {
        isOval = true;
    }

    /**
     * Sets the x and y radius of each corner to the same value. In oval mode the next onLayout
     * with changed true overwrites these values.
     */
    public void setRadius(int radius_lt, int radius_rt, int radius_rb, int radius_lb) {
        radius[0] = radius[1] = radius_lt;
        radius[2] = radius[3] = radius_rt;
        radius[4] = radius[5] = radius_rb;
        radius[6] = radius[7] = radius_lb;
    }

    /**
     * 绘制边框
     */
    public void drawBorder(Canvas canvas) {
        // Style and color are set on every draw, while the stroke width is set only in setup. With
        // the default transparent color the border is invisible.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        canvas.drawPath(borderPath, borderPaint);
    }

}
