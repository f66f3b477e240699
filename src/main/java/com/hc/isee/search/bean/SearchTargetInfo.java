/*
 * Holds the indicator list of a search result; getList returns that field directly, null when it
 * was never set.
 */
package com.hc.isee.search.bean;

import com.hc.isee.target.bean.TargetItemInfo;

import java.util.List;

/**
 * 指标搜索结果
 */
public class SearchTargetInfo {

    public List<TargetItemInfo> list;

    public List<TargetItemInfo> getList() {
        return list;
    }
}
