package com.valvanex.baseres.bean.chart;

/**
 * Four edge sizes, in the order left, top, right, bottom (chart offsets and margins).
 */
public class Position {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Position(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
