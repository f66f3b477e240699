/*
 * Has the same flag-plus-list shape as the app search result, holding TargetItemInfo entries; flag
 * defaults to false and list to null.
 */
package com.hc.isee.home.bean;

import com.hc.isee.target.bean.TargetItemInfo;

import java.util.List;

/**
 * 首页搜索: 指标搜索结果；flag 为 false 时不展示
 */
public class SearchIndexBean {

    public boolean flag;
    public List<TargetItemInfo> list;

    public boolean isFlag() {
        return flag;
    }

    public List<TargetItemInfo> getList() {
        return list;
    }
}
