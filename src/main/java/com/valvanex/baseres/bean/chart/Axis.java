/*
 * Holds the display settings for one chart axis: text, range, grid, zero line, axis line,
 * visibility, position and granularity. An Axis is created only through Builder, whose build
 * copies every builder field into a new instance; the setters can still change it afterwards.
 * Range limits and the grid and zero-line flags are kept as Strings. Fields that are never set
 * keep Java defaults: 0, 0f, false or null.
 */
package com.valvanex.baseres.bean.chart;

/**
 * description：坐标轴实体
 */
public class Axis {
    /**
     * Private, so Builder.build is the only way to create an Axis; a field added to both classes
     * must also be copied here or it stays at its default.
     */
    private Axis(Builder builder) {
        textColor = builder.textColor;
        textSize = builder.textSize;
        axisMinimum = builder.axisMinimum;
        axisMaximun = builder.axisMaximun;
        drawGridLines = builder.drawGridLines;
        gridColor = builder.gridColor;
        gridLineWidth = builder.gridLineWidth;
        drawZeroLine = builder.drawZeroLine;
        axisLineWidth = builder.axisLineWidth;
        axisLineColor = builder.axisLineColor;
        position = builder.position;
        isAxisShow = builder.isAxisShow;
        granularity = builder.granularity;
    }

    /**
     * Colour as an int; 0 when the builder never set it.
     */
    public int textColor;
    /**
     * Float size with no range check; 0f when unset.
     */
    public float textSize;
    /**
     * Kept as a String, not a number; null when unset.
     */
    public String axisMinimum;
    /**
     * Also a String, paired with axisMinimum in every accessor and in the builder; null when
     * unset.
     */
    public String axisMaximun;
    public float axisLineWidth;
    public int axisLineColor;
    /**
     * A String rather than a boolean, so besides null it can hold any text; nothing in this class
     * parses it.
     */
    public String drawGridLines;
    public int gridColor;
    public float gridLineWidth;
    /**
     * Same unparsed String form as drawGridLines.
     */
    public String drawZeroLine;
    /**
     * Defaults to false, so an axis built without setAxisShow(true) has this flag off; its
     * accessors are isAxisShow and setAxisShow.
     */
    public boolean isAxisShow;
    /**
     * Plain int with no range check; 0 when never set.
     */
    public int position;
    /**
     * 0f when never set; any value, negative included, is stored as given.
     */
    public float granularity;

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getAxisMinimum() {
        return axisMinimum;
    }

    public String getAxisMaximun() {
        return axisMaximun;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public String getDrawGridLines() {
        return drawGridLines;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public String getDrawZeroLine() {
        return drawZeroLine;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setAxisMinimum(String axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void setAxisMaximun(String axisMaximun) {
        this.axisMaximun = axisMaximun;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setDrawGridLines(String drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public void setDrawZeroLine(String drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean isAxisShow() {
        return isAxisShow;
    }

    public void setAxisShow(boolean axisShow) {
        isAxisShow = axisShow;
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain, e.g. new
     * Axis.Builder().setTextSize(12f).setAxisShow(true).build() gives textSize 12f, isAxisShow
     * true and defaults elsewhere.
     */
    public static class Builder {
        /**
         * Public fields that mirror the Axis fields one for one; they can be assigned directly as
         * well as through the setters.
         */
        public int textColor;
        public float textSize;
        public String axisMinimum;
        public String axisMaximun;
        public float axisLineWidth;
        public int axisLineColor;
        public String drawGridLines;
        public int gridColor;
        public float gridLineWidth;
        public String drawZeroLine;
        public boolean isAxisShow;
        public int position;
        public float granularity;

        /**
         * Each call returns a new Axis from the builder's current values, so one builder can make
         * several axes, and later builder changes leave axes already built unchanged.
         */
        public Axis build() {
            return new Axis(this);
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setAxisMinimum(String axisMinimum) {
            this.axisMinimum = axisMinimum;
            return this;
        }

        public Builder setAxisMaximun(String axisMaximun) {
            this.axisMaximun = axisMaximun;
            return this;
        }

        public Builder setAxisLineWidth(float axisLineWidth) {
            this.axisLineWidth = axisLineWidth;
            return this;
        }

        public Builder setAxisLineColor(int axisLineColor) {
            this.axisLineColor = axisLineColor;
            return this;
        }

        public Builder setDrawGridLines(String drawGridLines) {
            this.drawGridLines = drawGridLines;
            return this;
        }

        public Builder setGridColor(int gridColor) {
            this.gridColor = gridColor;
            return this;
        }

        public Builder setGridLineWidth(float gridLineWidth) {
            this.gridLineWidth = gridLineWidth;
            return this;
        }

        public Builder setDrawZeroLine(String drawZeroLine) {
            this.drawZeroLine = drawZeroLine;
            return this;
        }

        /**
         * Stores into isAxisShow; the setter name has no "is", matching Axis.setAxisShow.
         */
        public Builder setAxisShow(boolean axisShow) {
            isAxisShow = axisShow;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setGranularity(float granularity) {
            this.granularity = granularity;
            return this;
        }
    }
}
