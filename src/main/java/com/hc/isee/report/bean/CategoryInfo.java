package com.hc.isee.report.bean;

/**
 * A report set (category): its id and name. Two infos with the same id are equal, so pages keyed by
 * category are found again after the categories are reloaded.
 */
public class CategoryInfo {
    public String reportSetId;
    public String reportSetName;

    public String getReportSetId() {
        return reportSetId;
    }

    public void setReportSetId(String reportSetId) {
        this.reportSetId = reportSetId;
    }

    public String getReportSetName() {
        return reportSetName;
    }

    public void setReportSetName(String reportSetName) {
        this.reportSetName = reportSetName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryInfo)) {
            return false;
        }
        String otherId = ((CategoryInfo) o).reportSetId;
        return reportSetId == null ? otherId == null : reportSetId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return reportSetId == null ? 0 : reportSetId.hashCode();
    }
}
