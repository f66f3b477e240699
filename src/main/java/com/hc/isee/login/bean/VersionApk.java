/*
 * Holds the result of a version check: a numeric code and info text, an upgrade link, a name and
 * remark, a patch code and an upgrade indicator, each exposed through a getter and setter.
 */
package com.hc.isee.login.bean;

public class VersionApk {

    public int code;
    public String info;
    public String upgradeUrl;

    public String name;
    public String remark;
    public int patchCode;
    /**
     * Starts at -1 rather than the default 0, so an unset value can be told apart from an explicit
     * 0. The other int fields start at 0 and the strings at null.
     */
    public int upgrade = -1;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPatchCode() {
        return patchCode;
    }

    public void setPatchCode(int patchCode) {
        this.patchCode = patchCode;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

}
