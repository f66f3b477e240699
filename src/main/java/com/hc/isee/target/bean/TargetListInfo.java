/*
 * Groups TargetItemInfo rows under one section title; TargetInfo.dataList holds one such group per
 * section.
 */
package com.hc.isee.target.bean;

import java.util.List;

public class TargetListInfo {

    public List<TargetItemInfo> data;
    public String title;

    public List<TargetItemInfo> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<TargetItemInfo> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
