/*
 * Holds a topic indicator query result in two shapes: dataList groups TargetItemInfo rows under
 * String titles through TargetListTree, while indexList carries rows as one flat list.
 */
package com.hc.isee.target.bean;

import java.util.List;

/**
 * 专题指标查询信息
 */
public class TargetOwnInfo {

    /**
     * Each entry pairs a section title with that section's rows.
     */
    public List<TargetListTree<String, TargetItemInfo>> dataList;
    public List<TargetItemInfo> indexList;

    public List<TargetListTree<String, TargetItemInfo>> getDataList() {
        return this.dataList;
    }

    public List<TargetItemInfo> getIndexList() {
        return this.indexList;
    }

    public void setDataList(List<TargetListTree<String, TargetItemInfo>> dataList) {
        this.dataList = dataList;
    }

    public void setIndexList(List<TargetItemInfo> indexList) {
        this.indexList = indexList;
    }
}
