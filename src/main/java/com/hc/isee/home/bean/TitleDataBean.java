/*
 * Pairs two lists of ValueColorBean, one for titles and one for data; nothing here ties their
 * sizes together, and the setters keep the lists passed in.
 */
package com.hc.isee.home.bean;

import java.util.ArrayList;

public class TitleDataBean {

    public ArrayList<ValueColorBean> title;
    public ArrayList<ValueColorBean> data;

    public ArrayList<ValueColorBean> getTitle() {
        return title;
    }

    public void setTitle(ArrayList<ValueColorBean> title) {
        this.title = title;
    }

    public ArrayList<ValueColorBean> getData() {
        return data;
    }

    public void setData(ArrayList<ValueColorBean> data) {
        this.data = data;
    }

}
