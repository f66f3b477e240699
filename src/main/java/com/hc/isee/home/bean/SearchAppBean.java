/*
 * Pairs a visibility flag with a list of FunctionItem results; neither field has a setter.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 首页搜索: 应用搜索结果；flag 为 false 时不展示
 */
public class SearchAppBean {

    public boolean flag;
    public List<FunctionItem> list;

    public boolean isFlag() {
        return flag;
    }

    public List<FunctionItem> getList() {
        return list;
    }
}
