/*
 * Pairs a value string with a color string; both stay unparsed and default to null.
 */
package com.hc.isee.home.bean;

/**
 * 带颜色的值
 */
public class ValueColorBean {

    public String value;
    public String color;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
