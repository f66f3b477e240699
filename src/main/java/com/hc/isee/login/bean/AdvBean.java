/*
 * Holds one image address string, which is null until it is set.
 */
package com.hc.isee.login.bean;

/**
 * 引导页的一张图片
 */
public class AdvBean {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
