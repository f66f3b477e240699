/*
 * Bundles seventeen public fields, thirteen strings and four ints, with one getter and one setter
 * per field; each setter stores its argument as given and each getter returns the stored value,
 * and callers can also read or write the public fields directly.
 */
package com.example.myapplication.bean;

/**
 * Declares no constructor, so only the implicit no-argument one exists and every field starts at
 * its default value.
 */
public class Params {

    /**
     * The four android-prefixed fields are independent strings, and nothing here ties their values
     * to one another.
     */
    public String androidClass;
    public String androidEnterType;
    public String androidIcon;
    public String androidPkg;
    public String appUrl;
    /**
     * Unset int fields such as appVersion, id, logId and percent read as 0, and a getter cannot
     * tell that apart from an explicit 0.
     */
    public int appVersion;
    public String enterUrl;
    public int id;
    public int logId;
    public String name;
    public String orderId;
    /**
     * Any int is stored as given, including values below 0 or above 100; nothing clamps it on set
     * or get.
     */
    public int percent;
    /**
     * seq, status, type and viewType are strings, so comparisons against them need equals rather
     * than ==.
     */
    public String seq;
    public String status;
    public String type;
    public String userId;
    public String viewType;

    public String getAndroidClass() {
        return androidClass;
    }

    public String getAndroidEnterType() {
        return androidEnterType;
    }

    public String getAndroidIcon() {
        return androidIcon;
    }

    public String getAndroidPkg() {
        return androidPkg;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public int getId() {
        return id;
    }

    public int getLogId() {
        return logId;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPercent() {
        return percent;
    }

    public String getSeq() {
        return seq;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public void setAndroidEnterType(String androidEnterType) {
        this.androidEnterType = androidEnterType;
    }

    public void setAndroidIcon(String androidIcon) {
        this.androidIcon = androidIcon;
    }

    public void setAndroidPkg(String androidPkg) {
        this.androidPkg = androidPkg;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * String fields that were never set come back as null from their getters, so callers must
     * handle null.
     */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
