/*
 * Has the same flag-plus-list shape, holding ReportItemInfo entries; flag defaults to false and
 * list to null.
 */
package com.hc.isee.home.bean;

import com.hc.isee.report.bean.ReportItemInfo;

import java.util.List;

/**
 * 首页搜索: 报表搜索结果；flag 为 false 时不展示
 */
public class SearchReportBean {

    public boolean flag;
    public List<ReportItemInfo> list;

    public boolean isFlag() {
        return flag;
    }

    public List<ReportItemInfo> getList() {
        return list;
    }
}
