package com.valvanex.baseres.bean.chart;

/**
 * One row of a chart marker: the series colour, its label and the value at the touched point.
 */
public class MarkViewBean {
    public String color;
    public String name;
    public String value;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
