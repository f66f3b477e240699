package com.hc.isee.report.bean;

import java.util.List;

/**
 * Pairs a report-set name of type K with its list of V items.
 */
public class DataListTree<K, V> {
    public K reportSetName;
    public List<V> reports;

    public K getReportSetName() {
        return reportSetName;
    }

    public void setReportSetName(K reportSetName) {
        this.reportSetName = reportSetName;
    }

    public List<V> getReports() {
        return reports;
    }

    public void setReports(List<V> reports) {
        this.reports = reports;
    }
}
