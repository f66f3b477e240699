/*
 * Holds settings for a downloadable package: its download and feedback links, package name,
 * version number and description, date and a show flag. Each field is public and also has a getter
 * and setter, so both paths read and write the same state.
 */
package com.hc.isee.login.bean;

public class ConfigureBean {

    /**
     * Has a preset value, so a download link exists even before setDownloadUrl is called.
     */
    public String downloadUrl = "http://203.0.113.10:9090/mcs/downloads/iSee_Main_test.apk";
    public String feedbackUrl;
    public String pkgName = "com.valvanex.isee.main";
    /**
     * Starts at 1 until setVersion overrides it.
     */
    public int version = 1;
    public String versionDes = "测试插件"; //版本说明
    /**
     * feedbackUrl and versionDate have no initial value and stay null until their setters run.
     */
    public String versionDate;
    /**
     * Starts true; the accessors drop the "is" prefix for the setter (setShow) and keep it for the
     * getter.
     */
    public boolean isShow = true;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionDes() {
        return versionDes;
    }

    public void setVersionDes(String versionDes) {
        this.versionDes = versionDes;
    }

    public String getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(String versionDate) {
        this.versionDate = versionDate;
    }
}
