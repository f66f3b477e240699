/*
 * Groups a list of HotSpotBean entries under one accessId. Both fields are public and stay null
 * until set or filled by deserialization.
 */
package com.hc.isee.home.bean;

import java.util.List;

public class HotAreaBean {
    //热点区域
    public String accessId;
    public List<HotSpotBean> list;

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public List<HotSpotBean> getList() {
        return list;
    }

    public void setList(List<HotSpotBean> list) {
        this.list = list;
    }
}
