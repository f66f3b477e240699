/*
 * Carries one cell's display strings (title, time, link, background image and description) plus a
 * nested list of NameValueBean entries. Every scalar field is a String, so time and the image stay
 * unparsed text.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 关注热点的一格
 */
public class HotSpotBean {

    public String title;
    public String time;
    public String url;
    public String bgImage;
    public String desc;
    public List<NameValueBean> indexList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<NameValueBean> getIndexList() {
        return indexList;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * this bean and through getIndexList.
     */
    public void setIndexList(List<NameValueBean> indexList) {
        this.indexList = indexList;
    }
}
