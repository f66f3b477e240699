/*
 * Holds one string flag per area level, kept as text rather than a boolean, so callers compare
 * strings.
 */
package com.hc.isee.home.bean;

/**
 * 经营体区域层级选项，disabled 为 "0" 时该层级可选
 */
public class AreaSelector {

    public String disabled;

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }
}
