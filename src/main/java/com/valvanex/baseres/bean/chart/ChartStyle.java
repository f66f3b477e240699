/*
 * Groups the settings for one chart into a single mutable holder: a background string plus
 * references to action, data, data-style, legend-style and three axis objects. Every field is
 * public and also has a plain getter and setter, so both routes read and write the same state.
 * Nothing is checked, and each reference stays null until it is set.
 */
package com.valvanex.baseres.bean.chart;

public class ChartStyle {

    public String background;//背景色
    public ChartAction chartAction;
    public DataParam dataParam;
    public DataStyle dataStyle;
    public Axis leftAxis;
    public LegendStyle legendStyle;
    public Axis rightAxis;
    public Axis xAxis;


    public String getBackground() {
        return background;
    }

    public ChartAction getChartAction() {
        return chartAction;
    }


    public DataParam getDataParam() {
        return dataParam;
    }

    public DataStyle getDataStyle() {
        return dataStyle;
    }

    public Axis getLeftAxis() {
        return leftAxis;
    }

    public LegendStyle getLegendStyle() {
        return legendStyle;
    }

    public Axis getRightAxis() {
        return rightAxis;
    }

    /**
     * The lower-case x after get and set keeps the bean property name as xAxis.
     */
    public Axis getxAxis() {
        return xAxis;
    }


    public void setBackground(String background) {
        this.background = background;
    }

    public void setChartAction(ChartAction chartAction) {
        this.chartAction = chartAction;
    }

    public void setDataParam(DataParam dataParam) {
        this.dataParam = dataParam;
    }

    public void setDataStyle(DataStyle dataStyle) {
        this.dataStyle = dataStyle;
    }

    public void setLeftAxis(Axis leftAxis) {
        this.leftAxis = leftAxis;
    }

    public void setLegendStyle(LegendStyle legendStyle) {
        this.legendStyle = legendStyle;
    }

    public void setRightAxis(Axis rightAxis) {
        this.rightAxis = rightAxis;
    }

    public void setxAxis(Axis xAxis) {
        this.xAxis = xAxis;
    }
}
