/*
 * A result item whose three public fields have getters but no setters, so values arrive only
 * through direct field access.
 */
package com.hc.isee.home.bean;

/**
 * 小区搜索的一项: 名称、H5 地址和模块 id ( 点击记录用 )
 */
public class CommunityBean {

    public String name;
    public String url;
    public int sysModelId;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getSysModelId() {
        return sysModelId;
    }
}
