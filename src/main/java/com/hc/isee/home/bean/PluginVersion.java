/*
 * Describes one plugin release: an int version code, a download location, an info text and the
 * upgrade mode, each with a getter and setter.
 */
package com.hc.isee.home.bean;

/**
 * 主插件版本：patchCode 为插件版本号，patchUrl 为下载地址，upgrade 为升级方式（0 可选，1 强制）
 */
public class PluginVersion {

    public int patchCode;
    public String patchUrl;
    public String info;
    /**
     * Starts at -1, outside both documented modes, so a value never set can be told apart from 0
     * and 1.
     */
    public int upgrade = -1;

    public int getPatchCode() {
        return patchCode;
    }

    public void setPatchCode(int patchCode) {
        this.patchCode = patchCode;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }
}
