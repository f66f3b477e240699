/*
 * Mutable parameter record carrying app launch details (Android class and package names, entry URL
 * and type, app URL, icon, version), identifiers, status and type strings, a view type, a sequence
 * string and a percent value. Fields are public, and each accessor reads or writes one field
 * directly with no validation.
 */
package com.valvanex.webviewlibrary.bean;

public class Params {

    public String androidClass;
    public String androidPkg;
    public String enterUrl;
    public String androidEnterType;
    public String appUrl;
    public String androidIcon;
    /**
     * userId is a string here, whereas id, logId and appVersion are ints that read as 0 when
     * unset.
     */
    public String userId;
    /**
     * Because appVersion is an int, it defaults to 0, and a caller cannot tell that apart from an
     * explicit 0.
     */
    public int appVersion;
    public String name;
    public int id;
    public int logId;
    public String status;

    /**
     * orderId and seq are strings, so a numeric-looking value keeps its leading zeros and
     * formatting.
     */
    public String orderId;

    public String type;
    // 返回的是哪个视图
    public String viewType;

    public String seq;

    /**
     * percent is a plain int, and nothing here keeps it within 0 to 100.
     */
    public int percent;

    public String getSeq() {
        return seq;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getLogId() {
        return logId;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    public String getAndroidClass() {
        return androidClass;
    }

    public String getAndroidPkg() {
        return androidPkg;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public String getAndroidEnterType() {
        return androidEnterType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAndroidIcon() {
        return androidIcon;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Setters follow the getters and each one touches only its named field; none updates another
     * field as a side effect.
     */
    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public void setAndroidPkg(String androidPkg) {
        this.androidPkg = androidPkg;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public void setAndroidEnterType(String androidEnterType) {
        this.androidEnterType = androidEnterType;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAndroidIcon(String androidIcon) {
        this.androidIcon = androidIcon;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
