package com.hc.isee.report.bean;

import java.util.List;

/**
 * The user's subscribed reports: a flat list (reportLists) or grouped by report set (dataList).
 */
public class ReportOwnInfo {
    public List<ReportItemInfo> reportLists;
    public List<DataListTree<String, ReportItemInfo>> dataList;

    public List<ReportItemInfo> getReportLists() {
        return reportLists;
    }

    public void setReportLists(List<ReportItemInfo> reportLists) {
        this.reportLists = reportLists;
    }

    public List<DataListTree<String, ReportItemInfo>> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListTree<String, ReportItemInfo>> dataList) {
        this.dataList = dataList;
    }
}
