package com.hc.isee.report.bean;

import java.util.List;

/**
 * 全部报表: whether the user has the 抢鲜看 entry, and the report sets (legend).
 */
public class ReportInfo {
    public boolean qxk;
    public List<CategoryInfo> legend;

    public boolean isQxk() {
        return qxk;
    }

    public void setQxk(boolean qxk) {
        this.qxk = qxk;
    }

    public List<CategoryInfo> getLegend() {
        return legend;
    }

    public void setLegend(List<CategoryInfo> legend) {
        this.legend = legend;
    }

    public boolean hasQxk() {
        return qxk;
    }

    /** True only when legend has at least one entry. */
    public boolean hasCategory() {
        return legend != null && !legend.isEmpty();
    }
}
