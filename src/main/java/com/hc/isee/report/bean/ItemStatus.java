package com.hc.isee.report.bean;

/**
 * Where a row of a grouped list points: viewType 0 = group header, 1 = item; the group index and,
 * for items, the index inside the group.
 */
public class ItemStatus {
    public int viewType;
    public int groupItemIndex;
    public int subItemIndex;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getGroupItemIndex() {
        return groupItemIndex;
    }

    public void setGroupItemIndex(int groupItemIndex) {
        this.groupItemIndex = groupItemIndex;
    }

    public int getSubItemIndex() {
        return subItemIndex;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }
}
