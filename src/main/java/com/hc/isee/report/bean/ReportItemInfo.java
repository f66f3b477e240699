/*
 * Data holder for one report entry: Room maps each public field to a column of the report table,
 * and the getters and setters read or write one field each, with no other logic. reportId is the
 * integer table key and is separate from the string reportRowId. The boolean fields hot and isHot
 * sit side by side, with the accessors for hot marked @Ignore. The isPublic field is reached
 * through isPublic and setPublic, so accessor names do not always match field names.
 */
package com.hc.isee.report.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A report of the user's list, also kept as a row of the Room table "report" (one column per field).
 */
@Entity(tableName = "report")
public class ReportItemInfo {
    /** 0 lets the table choose the key on insert. */
    @PrimaryKey(autoGenerate = true)
    public int reportId;
    /**
     * A text identifier kept beside the integer key reportId; nothing in this class ties the two
     * together, so setting one leaves the other unchanged.
     */
    public String reportRowId;
    public String reportName;
    /**
     * Date and time values in this class are kept as strings, so no parsing or format check
     * happens here; createDate is the one such field held as a number.
     */
    public String newestDate;
    public String reportDescription;
    /**
     * On a new object, numeric fields start at 0, booleans at false and strings at null, so an
     * entry that was never filled keeps those values.
     */
    public int reportViews;
    /**
     * Held as text rather than as a boolean; any value, including null, is accepted as given.
     */
    public String dataisDone;
    public String doneTime;
    public String delayReason;
    /**
     * Boolean getters use the is prefix, so this field is read through isShowDateIcon.
     */
    public boolean showDateIcon;
    public int cycle;
    public boolean pmsReport;
    /**
     * A true/false flag rather than a numeric code, even though the name suggests a type;
     * isReportType returns it.
     */
    public boolean reportType;
    public String url;
    public String biapId;
    /**
     * favorite, hot and subscribe are independent flags; changing one through its setter leaves
     * the others as they are.
     */
    public boolean favorite;
    public boolean hot;
    public boolean subscribe;
    public String aidColumnName;
    public String dataCdColumnName;
    public String dataCdFormat;
    public String tableName;
    public int createUserRowId;
    /**
     * The only long field; every other number in this class is an int.
     */
    public long createDate;
    public int status;
    public boolean dataError;
    public String dataErrorPrompt;
    /**
     * An int with no ordering logic here; this class neither compares nor sorts entries by it.
     */
    public int seq;
    public String newFinishTime;
    public String hotFinishTime;
    public String noDisplayDataWhenError;
    /** Column isHot: the DAO writes and reads this field directly, apart from hot. */
    public boolean isHot;
    public boolean allowDown;
    /**
     * The field name keeps the is prefix, so its getter is isPublic and its setter drops the
     * prefix as setPublic.
     */
    public boolean isPublic;
    public int dataSource;
    public boolean lookUp;
    /**
     * startDate and endDate are free-form strings, with no check that one comes before the other.
     */
    public String startDate;
    public String endDate;
    public boolean visible;
    public String picture;
    public String demander;
    public String accessId;
    /**
     * Same name and int type as the sysModelId of MessageItemInfo; neither class reads the other.
     */
    public int sysModelId;

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getReportRowId() {
        return reportRowId;
    }

    public void setReportRowId(String reportRowId) {
        this.reportRowId = reportRowId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getNewestDate() {
        return newestDate;
    }

    public void setNewestDate(String newestDate) {
        this.newestDate = newestDate;
    }

    public String getReportDescription() {
        return reportDescription;
    }

    public void setReportDescription(String reportDescription) {
        this.reportDescription = reportDescription;
    }

    public int getReportViews() {
        return reportViews;
    }

    public void setReportViews(int reportViews) {
        this.reportViews = reportViews;
    }

    public String getDataisDone() {
        return dataisDone;
    }

    public void setDataisDone(String dataisDone) {
        this.dataisDone = dataisDone;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public boolean isShowDateIcon() {
        return showDateIcon;
    }

    public void setShowDateIcon(boolean showDateIcon) {
        this.showDateIcon = showDateIcon;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public boolean isPmsReport() {
        return pmsReport;
    }

    public void setPmsReport(boolean pmsReport) {
        this.pmsReport = pmsReport;
    }

    public boolean isReportType() {
        return reportType;
    }

    public void setReportType(boolean reportType) {
        this.reportType = reportType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBiapId() {
        return biapId;
    }

    public void setBiapId(String biapId) {
        this.biapId = biapId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Ignore
    public boolean isHot() {
        return hot;
    }

    @Ignore
    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String getAidColumnName() {
        return aidColumnName;
    }

    public void setAidColumnName(String aidColumnName) {
        this.aidColumnName = aidColumnName;
    }

    public String getDataCdColumnName() {
        return dataCdColumnName;
    }

    public void setDataCdColumnName(String dataCdColumnName) {
        this.dataCdColumnName = dataCdColumnName;
    }

    public String getDataCdFormat() {
        return dataCdFormat;
    }

    public void setDataCdFormat(String dataCdFormat) {
        this.dataCdFormat = dataCdFormat;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getCreateUserRowId() {
        return createUserRowId;
    }

    public void setCreateUserRowId(int createUserRowId) {
        this.createUserRowId = createUserRowId;
    }

    /**
     * Returns the raw long as stored; no conversion to a date happens here.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDataError() {
        return dataError;
    }

    public void setDataError(boolean dataError) {
        this.dataError = dataError;
    }

    public String getDataErrorPrompt() {
        return dataErrorPrompt;
    }

    public void setDataErrorPrompt(String dataErrorPrompt) {
        this.dataErrorPrompt = dataErrorPrompt;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getNewFinishTime() {
        return newFinishTime;
    }

    public void setNewFinishTime(String newFinishTime) {
        this.newFinishTime = newFinishTime;
    }

    public String getHotFinishTime() {
        return hotFinishTime;
    }

    public void setHotFinishTime(String hotFinishTime) {
        this.hotFinishTime = hotFinishTime;
    }

    public String getNoDisplayDataWhenError() {
        return noDisplayDataWhenError;
    }

    public void setNoDisplayDataWhenError(String noDisplayDataWhenError) {
        this.noDisplayDataWhenError = noDisplayDataWhenError;
    }

    public boolean isAllowDown() {
        return allowDown;
    }

    public void setAllowDown(boolean allowDown) {
        this.allowDown = allowDown;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * The parameter has the same name as the field, so this.isPublic is needed to write the field
     * and not the parameter.
     */
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isLookUp() {
        return lookUp;
    }

    public void setLookUp(boolean lookUp) {
        this.lookUp = lookUp;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDemander() {
        return demander;
    }

    public void setDemander(String demander) {
        this.demander = demander;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public int getSysModelId() {
        return sysModelId;
    }

    public void setSysModelId(int sysModelId) {
        this.sysModelId = sysModelId;
    }
}
