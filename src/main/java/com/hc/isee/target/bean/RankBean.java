/*
 * A sort option entry: name and value have only getters, while selected also has a setter, which
 * makes it the one field changed through a method.
 */
package com.hc.isee.target.bean;

/**
 * 排序规则: name 显示的名称，value 请求时的排序值 ( "manual" 为手动排序 )，selected 当前选中
 */
public class RankBean {

    public String name;
    public String value;
    public boolean selected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
