/*
 * Plain data holder for one tab: its ids, display name, model and url, plus an enabled flag; every
 * field is public and is also read and written directly by its getter and setter.
 */
package com.hc.isee.home.bean;

public class TabBean {

    public String accessId;
    public String tabId;
    public String tabName;
    public String model;
    public String url;
    public boolean isEnable;

    /**
     * The boolean accessors are named isEnable and setEnable, so bean-style tooling sees a
     * property called enable rather than isEnable.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
