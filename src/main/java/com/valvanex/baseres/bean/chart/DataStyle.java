/*
 * Carries drawing options for chart data sets: text color and size, highlight alpha, bar border,
 * width and spacing, a stacking flag, slice spacing, selection shift and several draw flags. The
 * constructor is private, so instances come from Builder: callers chain its setters, then build()
 * copies all sixteen values into a new DataStyle. A built instance stays mutable through its own
 * public fields and setters, and nothing here validates any value.
 */
package com.valvanex.baseres.bean.chart;

public class DataStyle {
    public int textColor;
    public float textSize;
    public int highLightAlpha;
    public float mBarBorderWidth;
    public int mBarBorderColor;
    public float barWidth;
    /**
     * Negated flag: it stays false, the default, until setNotStack(true) is called.
     */
    public boolean isNotStack;
    public float groupSpace;
    public float barSpace;
    public boolean isDrawValue;
    public float sliceSpace;
    public float selectionShift;
    public boolean isMarkShow;
    public boolean isToggleFill;
    public boolean isDrawCircle;
    public boolean isDrawCircleHole;

    public float getBarSpace() {
        return this.barSpace;
    }

    public float getBarWidth() {
        return this.barWidth;
    }

    public float getGroupSpace() {
        return this.groupSpace;
    }

    public int getHighLightAlpha() {
        return this.highLightAlpha;
    }

    public float getSelectionShift() {
        return this.selectionShift;
    }

    public float getSliceSpace() {
        return this.sliceSpace;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    /**
     * The m prefix of the field is kept in the accessor names, giving getmBarBorderColor and
     * setmBarBorderColor.
     */
    public int getmBarBorderColor() {
        return this.mBarBorderColor;
    }

    public float getmBarBorderWidth() {
        return this.mBarBorderWidth;
    }

    public boolean isDrawCircle() {
        return this.isDrawCircle;
    }

    public boolean isDrawCircleHole() {
        return this.isDrawCircleHole;
    }

    public boolean isDrawValue() {
        return this.isDrawValue;
    }

    public boolean isMarkShow() {
        return this.isMarkShow;
    }

    public boolean isNotStack() {
        return this.isNotStack;
    }

    public boolean isToggleFill() {
        return this.isToggleFill;
    }

    public void setBarSpace(float barSpace) {
        this.barSpace = barSpace;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setDrawCircle(boolean isDrawCircle) {
        this.isDrawCircle = isDrawCircle;
    }

    public void setDrawCircleHole(boolean isDrawCircleHole) {
        this.isDrawCircleHole = isDrawCircleHole;
    }

    public void setDrawValue(boolean isDrawValue) {
        this.isDrawValue = isDrawValue;
    }

    public void setGroupSpace(float groupSpace) {
        this.groupSpace = groupSpace;
    }

    public void setHighLightAlpha(int highLightAlpha) {
        this.highLightAlpha = highLightAlpha;
    }

    public void setMarkShow(boolean isMarkShow) {
        this.isMarkShow = isMarkShow;
    }

    public void setNotStack(boolean isNotStack) {
        this.isNotStack = isNotStack;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setToggleFill(boolean isToggleFill) {
        this.isToggleFill = isToggleFill;
    }

    public void setmBarBorderColor(int mBarBorderColor) {
        this.mBarBorderColor = mBarBorderColor;
    }

    public void setmBarBorderWidth(float mBarBorderWidth) {
        this.mBarBorderWidth = mBarBorderWidth;
    }

    /**
     * Copies each Builder field one for one. Every field is a primitive, so the new object holds
     * its own values, and later Builder changes do not reach it.
     */
    private DataStyle(Builder builder) {
        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
        this.highLightAlpha = builder.highLightAlpha;
        this.mBarBorderWidth = builder.mBarBorderWidth;
        this.mBarBorderColor = builder.mBarBorderColor;

        this.barWidth = builder.barWidth;
        this.isNotStack = builder.isNotStack;
        this.groupSpace = builder.groupSpace;
        this.barSpace = builder.barSpace;

        this.isDrawValue = builder.isDrawValue;
        this.sliceSpace = builder.sliceSpace;
        this.selectionShift = builder.selectionShift;
        this.isMarkShow = builder.isMarkShow;
        this.isToggleFill = builder.isToggleFill;

        this.isDrawCircle = builder.isDrawCircle;
        this.isDrawCircleHole = builder.isDrawCircleHole;
    }


    /**
     * Chainable builder: each setter stores one value and returns this. Its fields are public too,
     * so assigning them directly before build() has the same effect as calling the setters. For
     * example, new Builder().setBarWidth(0.4f).setDrawValue(true).build() yields barWidth 0.4f,
     * isDrawValue true, isMarkShow true and every other field zero or false.
     */
    public static class Builder {

        /**
         * Fields not set keep Java defaults: 0 for the ints, 0f for the floats and false for the
         * booleans. An unset textColor is therefore color int 0, which Android reads as fully
         * transparent.
         */
        public int textColor;
        public float textSize;
        public int highLightAlpha;
        public float mBarBorderWidth;
        public int mBarBorderColor;
        public float barWidth;
        public boolean isNotStack;
        public float groupSpace;
        public float barSpace;
        public boolean isDrawValue;
        public float sliceSpace;
        public float selectionShift;
        /**
         * This is the only field with a non-default starting value, so built styles have
         * isMarkShow true unless setMarkShow(false) is called.
         */
        public boolean isMarkShow = true;
        public boolean isToggleFill;
        public boolean isDrawCircle;
        public boolean isDrawCircleHole;

        public Builder setBarSpace(float barSpace) {
            this.barSpace = barSpace;
            return this;
        }

        public Builder setBarWidth(float barWidth) {
            this.barWidth = barWidth;
            return this;
        }

        public Builder setDrawCircle(boolean isDrawCircle) {
            this.isDrawCircle = isDrawCircle;
            return this;
        }

        public Builder setDrawCircleHole(boolean isDrawCircleHole) {
            this.isDrawCircleHole = isDrawCircleHole;
            return this;
        }

        /**
         * Written with the fully qualified class name, but it returns the same Builder type as the
         * other setters, so chaining is unaffected.
         */
        public com.valvanex.baseres.bean.chart.DataStyle.Builder setDrawValue(boolean isDrawValue) {
            this.isDrawValue = isDrawValue;
            return this;
        }

        public Builder setGroupSpace(float groupSpace) {
            this.groupSpace = groupSpace;
            return this;
        }

        public Builder setHighLightAlpha(int highLightAlpha) {
            this.highLightAlpha = highLightAlpha;
            return this;
        }

        public Builder setMarkShow(boolean isMarkShow) {
            this.isMarkShow = isMarkShow;
            return this;
        }

        public Builder setNotStack(boolean isNotStack) {
            this.isNotStack = isNotStack;
            return this;
        }

        public Builder setSelectionShift(float selectionShift) {
            this.selectionShift = selectionShift;
            return this;
        }

        public Builder setSliceSpace(float sliceSpace) {
            this.sliceSpace = sliceSpace;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setToggleFill(boolean isToggleFill) {
            this.isToggleFill = isToggleFill;
            return this;
        }

        public Builder setmBarBorderColor(int mBarBorderColor) {
            this.mBarBorderColor = mBarBorderColor;
            return this;
        }

        public Builder setmBarBorderWidth(float mBarBorderWidth) {
            this.mBarBorderWidth = mBarBorderWidth;
            return this;
        }

        /**
         * May be called more than once. Each call returns a new DataStyle holding the Builder's
         * current values, so one Builder can produce several styles that differ only in the fields
         * changed between calls.
         */
        public DataStyle build() {
            return new DataStyle(this);
        }

    }
}
