/*
 * Holds one indicator query result: dataList carries titled TargetListInfo groups and legend
 * carries CategoryInfo entries; hasCategory tells whether there is any legend to show.
 */
package com.hc.isee.target.bean;

import com.hc.isee.report.bean.CategoryInfo;

import java.util.List;

/**
 * 指标查询
 */
public class TargetInfo {

    public List<TargetListInfo> dataList;
    public List<CategoryInfo> legend;

    public List<TargetListInfo> getDataList() {
        return dataList;
    }

    public List<CategoryInfo> getLegend() {
        return legend;
    }

    /**
     * True only when legend is non-null and has at least one entry, so a null legend gives false
     * rather than throwing.
     */
    public boolean hasCategory(){
        boolean has = false;
        if(legend!=null && !legend.isEmpty()){
            has = true;
        }
        return has;
    }

    public void setDataList(List<TargetListInfo> dataList) {
        this.dataList = dataList;
    }

    public void setLegend(List<CategoryInfo> legend) {
        this.legend = legend;
    }
}
