/*
 * Keeps name, value and rate all as strings, so any arithmetic needs parsing first. Formatting,
 * such as adding a percent sign, is left to the caller.
 */
package com.hc.isee.home.bean;

/**
 * 名称-值，rate 为占比（图表提示里显示为 rate%）
 */
public class NameValueBean {

    public String name;
    public String value;
    public String rate;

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

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
