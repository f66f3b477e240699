/*
 * Holds the report list of a search result; getList returns that field directly, null when it was
 * never set.
 */
package com.hc.isee.search.bean;

import com.hc.isee.report.bean.ReportItemInfo;

import java.util.List;

/**
 * 报表搜索结果
 */
public class SearchReportInfo {

    public List<ReportItemInfo> list;

    public List<ReportItemInfo> getList() {
        return list;
    }
}
