/*
 * Carries one request from a page script to native code as public fields, read through getters
 * only; every field but params is text.
 */
package com.valvanex.webviewlibrary.bean;

/**
 * JS 回调的数据部分（JsonBean.data）：method 页面方法名，title 标题/号码等，url 地址，
 * type 类型，path 路径，count 数量，data 内容，androidPkg/androidClass 原生入口，params 参数
 */
public class DataBean {

    public String method;
    public String title;
    public String url;
    public String type;
    public String path;
    /**
     * Kept as text, not a number, so any numeric use must parse it first.
     */
    public String count;
    public String data;
    public String androidPkg;
    public String androidClass;
    /**
     * Nested arguments of the call, in their own Params type.
     */
    public Params params;

    public String getMethod() {
        return method;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public String getAndroidPkg() {
        return androidPkg;
    }

    public String getAndroidClass() {
        return androidClass;
    }

    public Params getParams() {
        return params;
    }
}
