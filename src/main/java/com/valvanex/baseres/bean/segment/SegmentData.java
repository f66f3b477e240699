/*
 * Holds a set of display settings: item labels (datas), normal and selected background and text
 * colours, frame colour, frame width and corner radius, text size, horizontal and vertical
 * padding, a gradient flag, the selected index and an OnSegmentChangedListener. The nested Builder
 * gathers values through chained setters. build() passes the builder to the private constructor,
 * which copies each of its fourteen fields across in one step. The resulting object stays mutable
 * afterwards, through public fields and plain void setters.
 */
package com.valvanex.baseres.bean.segment;

import com.valvanex.baseres.base.OnSegmentChangedListener;

/**
 * Nothing here validates values. mSelectedIndex is not checked against datas.length, and sizes or
 * widths may be zero or negative, so whatever reads these settings has to range-check them itself.
 */
public class SegmentData {


    //<editor-fold desc="GetAndSet">
    public String[] getDatas() {
        // Returns the stored array itself, so changing its elements changes this object, and also
        // any Builder that supplied the same array.
        return datas;
    }

    /**
     * These accessors keep the m prefix of their fields in their names (getmColorFrame,
     * ismIsGradient), so callers must use exactly those spellings.
     */
    public int getmColorBackgroundNormal() {
        return mColorBackgroundNormal;
    }

    public int getmColorBackgroundSelected() {
        return mColorBackgroundSelected;
    }

    public int getmColorFrame() {
        return mColorFrame;
    }

    public int getmColorTextNormal() {
        return mColorTextNormal;
    }

    public int getmColorTextSelected() {
        return mColorTextSelected;
    }

    public int getmFrameCornerRadius() {
        return mFrameCornerRadius;
    }

    public int getmFrameWidth() {
        return mFrameWidth;
    }

    public OnSegmentChangedListener getmOnSegmentChangedListener() {
        return mOnSegmentChangedListener;
    }

    public int getmSegmentPaddingHorizontal() {
        return mSegmentPaddingHorizontal;
    }

    public int getmSegmentPaddingVertical() {
        return mSegmentPaddingVertical;
    }

    public int getmSelectedIndex() {
        return mSelectedIndex;
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public boolean ismIsGradient() {
        return mIsGradient;
    }

    /**
     * Unlike the Builder's setters, these return void and cannot be chained. Each one just
     * overwrites a single public field.
     */
    public void setDatas(String[] datas) {
        this.datas = datas;
    }

    public void setmColorBackgroundNormal(int mColorBackgroundNormal) {
        this.mColorBackgroundNormal = mColorBackgroundNormal;
    }

    public void setmColorBackgroundSelected(int mColorBackgroundSelected) {
        this.mColorBackgroundSelected = mColorBackgroundSelected;
    }

    public void setmColorFrame(int mColorFrame) {
        this.mColorFrame = mColorFrame;
    }

    public void setmColorTextNormal(int mColorTextNormal) {
        this.mColorTextNormal = mColorTextNormal;
    }

    public void setmColorTextSelected(int mColorTextSelected) {
        this.mColorTextSelected = mColorTextSelected;
    }

    public void setmFrameCornerRadius(int mFrameCornerRadius) {
        this.mFrameCornerRadius = mFrameCornerRadius;
    }

    public void setmFrameWidth(int mFrameWidth) {
        this.mFrameWidth = mFrameWidth;
    }

    public void setmIsGradient(boolean mIsGradient) {
        this.mIsGradient = mIsGradient;
    }

    public void setmOnSegmentChangedListener(OnSegmentChangedListener mOnSegmentChangedListener) {
        this.mOnSegmentChangedListener = mOnSegmentChangedListener;
    }

    public void setmSegmentPaddingHorizontal(int mSegmentPaddingHorizontal) {
        this.mSegmentPaddingHorizontal = mSegmentPaddingHorizontal;
    }

    public void setmSegmentPaddingVertical(int mSegmentPaddingVertical) {
        this.mSegmentPaddingVertical = mSegmentPaddingVertical;
    }

    /**
     * Accepts any int; nothing ties it to the number of entries in datas.
     */
    public void setmSelectedIndex(int mSelectedIndex) {
        this.mSelectedIndex = mSelectedIndex;
    }

    public void setmTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }
    //</editor-fold>

    //<editor-fold desc="Builder模式">
    public static class Builder {

        //Attributes
        public String[] datas;
        /**
         * Builder fields start at the Java defaults (0, false, null) and keep them if no setter is
         * called. So an unset colour, size or padding reaches SegmentData as 0, and an unset datas
         * or listener reaches it as null.
         */
        public int mColorBackgroundSelected;
        public int mColorBackgroundNormal;
        public int mColorTextSelected;
        public int mColorTextNormal;
        public int mColorFrame;
        public int mFrameWidth;
        public int mFrameCornerRadius;
        public int mTextSize;
        public int mSelectedIndex;
        public int mSegmentPaddingHorizontal;
        public int mSegmentPaddingVertical;
        public boolean mIsGradient;
        public OnSegmentChangedListener mOnSegmentChangedListener;



        //Construction
        public SegmentData build() {
            // Each call creates a new SegmentData from the builder's current values, so one
            // builder can produce several objects. Later setter calls on the builder leave already
            // built objects unchanged, but datas and the listener are shared by reference between
            // them.
            return new SegmentData(this);
        }



        //GetAndSet
        public Builder setDatas(String[] datas) {
            // Stores the caller's array reference without copying it, and returns this so calls
            // can chain. For example, new Builder().setDatas(labels).setmSelectedIndex(1).build()
            // yields an object whose datas is labels and whose selected index is 1.
            this.datas = datas;
            return this;
        }

        public Builder setmSegmentPaddingHorizontal(int mSegmentPaddingHorizontal) {
            this.mSegmentPaddingHorizontal = mSegmentPaddingHorizontal;
            return this;
        }

        public Builder setmSegmentPaddingVertical(int mSegmentPaddingVertical) {
            this.mSegmentPaddingVertical = mSegmentPaddingVertical;
            return this;
        }

        public Builder setmColorBackgroundNormal(int mColorBackgroundNormal) {
            this.mColorBackgroundNormal = mColorBackgroundNormal;
            return this;
        }

        public Builder setmColorBackgroundSelected(int mColorBackgroundSelected) {
            this.mColorBackgroundSelected = mColorBackgroundSelected;
            return this;
        }

        public Builder setmColorFrame(int mColorFrame) {
            this.mColorFrame = mColorFrame;
            return this;
        }

        public Builder setmColorTextNormal(int mColorTextNormal) {
            this.mColorTextNormal = mColorTextNormal;
            return this;
        }

        public Builder setmColorTextSelected(int mColorTextSelected) {
            this.mColorTextSelected = mColorTextSelected;
            return this;
        }

        public Builder setmFrameCornerRadius(int mFrameCornerRadius) {
            this.mFrameCornerRadius = mFrameCornerRadius;
            return this;
        }

        public Builder setmFrameWidth(int mFrameWidth) {
            this.mFrameWidth = mFrameWidth;
            return this;
        }

        /**
         * Like every Builder setter, this only records the value and returns the builder; no check
         * happens here or in build().
         */
        public Builder setmIsGradient(boolean mIsGradient) {
            this.mIsGradient = mIsGradient;
            return this;
        }

        public Builder setmOnSegmentChangedListener(OnSegmentChangedListener mOnSegmentChangedListener) {
            this.mOnSegmentChangedListener = mOnSegmentChangedListener;
            return this;
        }

        public Builder setmSelectedIndex(int mSelectedIndex) {
            this.mSelectedIndex = mSelectedIndex;
            return this;
        }

        public Builder setmTextSize(int mTextSize) {
            this.mTextSize = mTextSize;
            return this;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Construction">
    private SegmentData(Builder builder) {
        // Copies field by field from the builder. A field added to both classes must also be
        // copied here, or every built object keeps that field's Java default.
        this.datas                    = builder.datas;
        this.mSegmentPaddingHorizontal=builder.mSegmentPaddingHorizontal;
        this.mSegmentPaddingVertical=builder.mSegmentPaddingVertical;
        this.mColorBackgroundSelected = builder.mColorBackgroundSelected;
        this.mColorBackgroundNormal   = builder.mColorBackgroundNormal;
        this.mColorTextSelected       = builder.mColorTextSelected;
        this.mColorTextNormal         = builder.mColorTextNormal;
        this.mColorFrame              = builder.mColorFrame;
        this.mFrameWidth              = builder.mFrameWidth;
        this.mFrameCornerRadius       = builder.mFrameCornerRadius;
        this.mTextSize                = builder.mTextSize;
        this.mSelectedIndex           = builder.mSelectedIndex;
        this.mIsGradient              = builder.mIsGradient;
        this.mOnSegmentChangedListener = builder.mOnSegmentChangedListener;

    }
    //</editor-fold>

    //<editor-fold desc="Attributes">
    public String[] datas;
    /**
     * These public fields mirror the Builder's, so callers can read or write them directly as well
     * as through the accessors above.
     */
    public int mColorBackgroundSelected;
    public int mColorBackgroundNormal;
    public int mColorTextSelected;
    public int mColorTextNormal;
    public int mColorFrame;
    public int mFrameWidth;
    public int mFrameCornerRadius;
    public int mTextSize;
    public int mSelectedIndex;
    public boolean mIsGradient;
    public int mSegmentPaddingVertical;
    public int mSegmentPaddingHorizontal;
    public OnSegmentChangedListener mOnSegmentChangedListener;
    //</editor-fold>
}
