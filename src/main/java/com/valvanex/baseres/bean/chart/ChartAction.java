/*
 * Carries the interaction, size, spacing and drawing options for one chart, plus a listener for
 * value selection. Every option is a boxed type, so null marks an option nobody set, which is not
 * the same as false or zero. An instance comes either from Builder.build, which copies all
 * twenty-one builder fields, or from the public no-argument constructor followed by setters.
 * ChartBuilder passes a built ChartAction to its ChartStyle through setChartAction.
 */
package com.valvanex.baseres.bean.chart;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartAction {

    /**
     * Boolean rather than boolean so that null can mean unset; unboxing a null into a boolean
     * throws NullPointerException, so readers must check for null first.
     */
    public Boolean touchEnabled;
    public Boolean dragEnabled;
    public Boolean scaleEnabled;
    /**
     * The per-axis scale switches are separate from scaleEnabled; all three are independent
     * fields, and nothing here keeps them consistent.
     */
    public Boolean scaleXEnabled;
    public Boolean scaleYEnabled;
    public Boolean pinchZoom;
    public Boolean highlightEnabled;
    /**
     * Separate from highlightEnabled; each of the three highlight flags is stored and returned
     * exactly as given.
     */
    public Boolean highlightPerDragEnabled;
    public Boolean highlightIndicatorEnabled;
    /**
     * Holds a Position object by reference and is null when unset; margin below uses the same
     * type.
     */
    public Position padding;
    /**
     * Integer, so null can mean unset; unboxing a null chartHeight or chartWidth into an int would
     * throw.
     */
    public Integer chartHeight;
    public Integer chartWidth;
    /**
     * drawHoleEnabled, holeRadius and holeColor are independent; setting a radius or a colour does
     * not switch this flag on.
     */
    public Boolean drawHoleEnabled;
    public Float holeRadius;
    public Boolean drawCenterText;
    /**
     * A Float that may be null; this class does not link it to drawCenterText.
     */
    public Float centerTextSize;
    /**
     * The field name itself starts with "set", so its accessors are getSetUsePercentValues and
     * setSetUsePercentValues.
     */
    public Boolean setUsePercentValues;
    /**
     * Colour as a boxed Integer, so null means unset.
     */
    public Integer holeColor;
    public Boolean drawEntryLabels;
    public Position margin;
    /**
     * Stores the caller's listener object itself, not a copy; null when none was given.
     */
    public OnChartValueSelectedListener onChartValueSelectedListener;

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return onChartValueSelectedListener;
    }

    /**
     * Replaces any listener that was passed in earlier through the builder.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        this.onChartValueSelectedListener = onChartValueSelectedListener;
    }

    public Position getMargin() {
        return margin;
    }

    public void setMargin(Position margin) {
        this.margin = margin;
    }

    public Integer getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(Integer holeColor) {
        this.holeColor = holeColor;
    }

    public Boolean getDrawEntryLabels() {
        return drawEntryLabels;
    }

    public void setDrawEntryLabels(Boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    /**
     * Returns null when the option was never set.
     */
    public Boolean getTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(Boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public Boolean getHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(Boolean highlightPerDragEnabled) {
        this.highlightPerDragEnabled = highlightPerDragEnabled;
    }

    public Boolean getScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(Boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public Boolean getScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(Boolean scaleXEnabled) {
        this.scaleXEnabled = scaleXEnabled;
    }

    public Boolean getScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(Boolean scaleYEnabled) {
        this.scaleYEnabled = scaleYEnabled;
    }

    public Boolean getPinchZoom() {
        return pinchZoom;
    }

    public void setPinchZoom(Boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public Boolean getHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(Boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public Position getPadding() {
        return padding;
    }

    public void setPadding(Position padding) {
        this.padding = padding;
    }

    public Boolean getHighlightIndicatorEnabled() {
        return highlightIndicatorEnabled;
    }

    public void setHighlightIndicatorEnabled(Boolean highlightIndicatorEnabled) {
        this.highlightIndicatorEnabled = highlightIndicatorEnabled;
    }

    public Integer getChartHeight() {
        return chartHeight;
    }

    public void setChartHeight(Integer chartHeight) {
        this.chartHeight = chartHeight;
    }

    public Integer getChartWidth() {
        return chartWidth;
    }

    public void setChartWidth(Integer chartWidth) {
        this.chartWidth = chartWidth;
    }

    public Float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(Float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public Float getCenterTextSize() {
        return centerTextSize;
    }

    public void setCenterTextSize(Float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public Boolean getDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(Boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
    }

    public Boolean getDrawCenterText() {
        return drawCenterText;
    }

    public void setDrawCenterText(Boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public Boolean getDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(Boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public Boolean getSetUsePercentValues() {
        return setUsePercentValues;
    }

    public void setSetUsePercentValues(Boolean setUsePercentValues) {
        this.setUsePercentValues = setUsePercentValues;
    }

    /**
     * Copies each of the twenty-one builder fields one to one; a field added to both classes needs
     * a line here, or built instances keep it null.
     */
    private ChartAction(Builder builder) {
        touchEnabled = builder.touchEnabled;
        dragEnabled = builder.dragEnabled;
        scaleEnabled = builder.scaleEnabled;
        scaleXEnabled = builder.scaleXEnabled;
        scaleYEnabled = builder.scaleYEnabled;
        pinchZoom = builder.pinchZoom;
        highlightEnabled = builder.highlightEnabled;
        highlightPerDragEnabled = builder.highlightPerDragEnabled;
        highlightIndicatorEnabled = builder.highlightIndicatorEnabled;
        padding = builder.padding;
        chartHeight = builder.chartHeight;
        chartWidth = builder.chartWidth;
        drawHoleEnabled = builder.drawHoleEnabled;
        holeRadius = builder.holeRadius;
        drawCenterText = builder.drawCenterText;
        centerTextSize = builder.centerTextSize;
        setUsePercentValues = builder.setUsePercentValues;
        holeColor = builder.holeColor;
        drawEntryLabels = builder.drawEntryLabels;
        margin = builder.margin;
        onChartValueSelectedListener = builder.onChartValueSelectedListener;
    }

    /**
     * Leaves every field null; the setters above then fill in only the options wanted.
     */
    public ChartAction() {
    }

    /**
     * Fluent builder with the same twenty-one public fields; each setter stores one value and
     * returns this, e.g. new
     * ChartAction.Builder().setTouchEnabled(true).setChartHeight(300).build() gives touchEnabled
     * true, chartHeight 300 and the other nineteen fields null.
     */
    public static class Builder {

        /**
         * Public, so callers may assign these directly instead of chaining the setters.
         */
        public Boolean touchEnabled;
        public Boolean dragEnabled;
        public Boolean scaleEnabled;
        public Boolean scaleXEnabled;
        public Boolean scaleYEnabled;
        public Boolean pinchZoom;
        public Boolean highlightEnabled;
        public Boolean highlightPerDragEnabled;
        public Boolean highlightIndicatorEnabled;
        public Position padding;
        public Integer chartHeight;
        public Integer chartWidth;
        public Boolean drawHoleEnabled;
        public Float holeRadius;
        public Boolean drawCenterText;
        public Float centerTextSize;
        public Boolean setUsePercentValues;
        public Integer holeColor;
        public Boolean drawEntryLabels;
        public Position margin;
        public OnChartValueSelectedListener onChartValueSelectedListener;

        /**
         * Passing null is allowed and returns the option to unset.
         */
        public Builder setTouchEnabled(Boolean touchEnabled) {
            this.touchEnabled = touchEnabled;
            return this;
        }

        public Builder setDragEnabled(Boolean dragEnabled) {
            this.dragEnabled = dragEnabled;
            return this;
        }

        public Builder setScaleEnabled(Boolean scaleEnabled) {
            this.scaleEnabled = scaleEnabled;
            return this;
        }

        public Builder setScaleXEnabled(Boolean scaleXEnabled) {
            this.scaleXEnabled = scaleXEnabled;
            return this;
        }

        public Builder setScaleYEnabled(Boolean scaleYEnabled) {
            this.scaleYEnabled = scaleYEnabled;
            return this;
        }

        public Builder setPinchZoom(Boolean pinchZoom) {
            this.pinchZoom = pinchZoom;
            return this;
        }

        public Builder setHighlightEnabled(Boolean highlightEnabled) {
            this.highlightEnabled = highlightEnabled;
            return this;
        }

        public Builder setHighlightPerDragEnabled(Boolean highlightPerDragEnabled) {
            this.highlightPerDragEnabled = highlightPerDragEnabled;
            return this;
        }

        public Builder setHighlightIndicatorEnabled(Boolean highlightIndicatorEnabled) {
            this.highlightIndicatorEnabled = highlightIndicatorEnabled;
            return this;
        }

        /**
         * Stores the given Position reference, which build passes unchanged to the ChartAction.
         */
        public Builder setPadding(Position padding) {
            this.padding = padding;
            return this;
        }

        /**
         * Stored as given, with no range check, so zero or negative sizes pass through.
         */
        public Builder setChartHeight(Integer chartHeight) {
            this.chartHeight = chartHeight;
            return this;
        }

        public Builder setChartWidth(Integer chartWidth) {
            this.chartWidth = chartWidth;
            return this;
        }

        public Builder setDrawHoleEnabled(Boolean drawHoleEnabled) {
            this.drawHoleEnabled = drawHoleEnabled;
            return this;
        }

        /**
         * No bounds check; any Float, null included, is stored.
         */
        public Builder setHoleRadius(Float holeRadius) {
            this.holeRadius = holeRadius;
            return this;
        }

        public Builder setDrawCenterText(Boolean drawCenterText) {
            this.drawCenterText = drawCenterText;
            return this;
        }

        public Builder setCenterTextSize(Float centerTextSize) {
            this.centerTextSize = centerTextSize;
            return this;
        }

        /**
         * Named after the field, hence the doubled "set" prefix.
         */
        public Builder setSetUsePercentValues(Boolean setUsePercentValues) {
            this.setUsePercentValues = setUsePercentValues;
            return this;
        }

        public Builder setHoleColor(Integer holeColor) {
            this.holeColor = holeColor;
            return this;
        }

        public Builder setDrawEntryLabels(Boolean drawEntryLabels) {
            this.drawEntryLabels = drawEntryLabels;
            return this;
        }

        public Builder setMargin(Position margin) {
            this.margin = margin;
            return this;
        }

        /**
         * Stores the listener; build then passes that same reference to each ChartAction it
         * creates.
         */
        public Builder setOnChartValueSelectedListener
                (OnChartValueSelectedListener onChartValueSelectedListener) {
            this.onChartValueSelectedListener = onChartValueSelectedListener;
            return this;
        }

        /**
         * Each call makes a new ChartAction from the builder's current values, so one builder can
         * yield several; their Position and listener objects are shared by reference, while later
         * changes to the builder's fields leave instances already built unchanged.
         */
        public ChartAction build() {
            return new ChartAction(this);
        }
    }
}
