/*
 * Carries legend appearance options for a chart, using the charting library's Legend enums: form,
 * form sizes and spacing, text color and size, alignment, orientation and an on/off flag. It
 * follows the same pattern as DataStyle: the constructor is private, Builder collects values
 * through chained setters or its public fields, and build() copies all twelve into a new
 * LegendStyle. The built object stays mutable through its setters, and no value is checked.
 */
package com.valvanex.baseres.bean.chart;

import com.github.mikephil.charting.components.Legend;

public class LegendStyle {
    /**
     * The enum fields here are null until set, and a null is stored as given.
     */
    public Legend.LegendForm form;
    public float formLineWidth;
    public float formSize;
    public float formToTextSpace;
    public Legend.LegendHorizontalAlignment horizontalAlignment;
    /**
     * Read through isEnabled() and written through setEnabled, the boolean accessor pattern,
     * rather than through a get-prefixed method.
     */
    public boolean isEnabled;
    public Legend.LegendOrientation orientation;
    public int textColor;
    public float textSize;
    public Legend.LegendVerticalAlignment verticalAlignment;
    public float xEntrySpace;
    public float yEntrySpace;

    public Legend.LegendForm getForm() {
        return this.form;
    }

    public float getFormLineWidth() {
        return this.formLineWidth;
    }

    public float getFormSize() {
        return this.formSize;
    }

    public float getFormToTextSpace() {
        return this.formToTextSpace;
    }

    public Legend.LegendHorizontalAlignment getHorizontalAlignment() {
        return this.horizontalAlignment;
    }

    public Legend.LegendOrientation getOrientation() {
        return this.orientation;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public Legend.LegendVerticalAlignment getVerticalAlignment() {
        return this.verticalAlignment;
    }

    /**
     * Lower-case x and y after get and set give the property names xEntrySpace and yEntrySpace.
     */
    public float getxEntrySpace() {
        return this.xEntrySpace;
    }

    public float getyEntrySpace() {
        return this.yEntrySpace;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setForm(Legend.LegendForm form) {
        this.form = form;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setFormToTextSpace(float formToTextSpace) {
        this.formToTextSpace = formToTextSpace;
    }

    public void setHorizontalAlignment(Legend.LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setOrientation(Legend.LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setVerticalAlignment(Legend.LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setxEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public void setyEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    /**
     * Copies each Builder field. The floats, int and boolean are copied by value, and the enum
     * fields point to shared constants, so a later change to the Builder leaves this object as it
     * was.
     */
    private LegendStyle(Builder builder) {
        this.isEnabled = builder.isEnabled;
        this.form = builder.form;
        this.textSize = builder.textSize;
        this.textColor = builder.textColor;
        this.xEntrySpace = builder.xEntrySpace;
        this.formSize = builder.formSize;
        this.yEntrySpace = builder.yEntrySpace;
        this.formLineWidth = builder.formLineWidth;

        this.formToTextSpace = builder.formToTextSpace;
        this.verticalAlignment = builder.verticalAlignment;
        this.horizontalAlignment = builder.horizontalAlignment;
        this.orientation = builder.orientation;
    }

    /**
     * Each setter stores one value and returns this for chaining. setEnabled takes a parameter
     * named enabled but writes isEnabled.
     */
    public static class Builder {
        /**
         * Starts false like every boolean left unset, so a legend built without setEnabled(true)
         * has isEnabled false. The floats and textColor start at zero, and the enum fields start
         * at null.
         */
        public boolean isEnabled;
        public Legend.LegendForm form;
        public float textSize;
        public int textColor;
        public float xEntrySpace;
        public float formSize;
        public float yEntrySpace;
        public float formLineWidth;
        public float formToTextSpace;
        public Legend.LegendVerticalAlignment verticalAlignment;
        public Legend.LegendHorizontalAlignment horizontalAlignment;
        public Legend.LegendOrientation orientation;

        public Builder setEnabled(boolean enabled) {
            this.isEnabled = enabled;
            return this;
        }

        public Builder setForm(Legend.LegendForm form) {
            this.form = form;
            return this;
        }

        public Builder setFormLineWidth(float formLineWidth) {
            this.formLineWidth = formLineWidth;
            return this;
        }

        public Builder setFormSize(float formSize) {
            this.formSize = formSize;
            return this;
        }

        public Builder setFormToTextSpace(float formToTextSpace) {
            this.formToTextSpace = formToTextSpace;
            return this;
        }

        public Builder setHorizontalAlignment(Legend.LegendHorizontalAlignment horizontalAlignment) {
            this.horizontalAlignment = horizontalAlignment;
            return this;
        }

        public Builder setOrientation(Legend.LegendOrientation orientation) {
            this.orientation = orientation;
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

        public Builder setVerticalAlignment(Legend.LegendVerticalAlignment verticalAlignment) {
            this.verticalAlignment = verticalAlignment;
            return this;
        }

        public Builder setxEntrySpace(float xEntrySpace) {
            this.xEntrySpace = xEntrySpace;
            return this;
        }

        public Builder setyEntrySpace(float yEntrySpace) {
            this.yEntrySpace = yEntrySpace;
            return this;
        }

        /**
         * Each call creates a fresh LegendStyle from the current values. For example, new
         * Builder().setEnabled(true).setTextSize(12f).build() gives isEnabled true, textSize 12f,
         * every other number 0 and every enum null.
         */
        public LegendStyle build() {
            return new LegendStyle(this);
        }
    }


}
