/*
 * Holds one slice's name, value, percent and color, all as strings. Color is raw text the caller
 * must turn into a color, and percent is stored apart from value with nothing here deriving one
 * from the other.
 */
package com.hc.isee.home.bean;

/**
 * 经营战报分段里的一项，饼图里的一块
 */
public class TabValueBean {

    public String name;
    public String value;
    public String percent;
    public String color;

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

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
