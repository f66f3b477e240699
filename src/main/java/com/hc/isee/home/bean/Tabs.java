/*
 * Groups a list of TabValueBean entries under a title and a type string; the setter stores the
 * list reference it is given, so later changes to that list show through getValues.
 */
package com.hc.isee.home.bean;

import java.util.List;

public class Tabs {

    public String title;
    public String type;
    public List<TabValueBean> values;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<TabValueBean> getValues() {
        return values;
    }

    public void setValues(List<TabValueBean> values) {
        this.values = values;
    }

}
