package com.valvanex.baseres.view.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 加上侧滑菜单：WeSwipe.attach(recyclerView)，条目的 ViewHolder 实现 WeSwipeHelper.SwipeLayoutTypeCallBack
 */
public class WeSwipe {
    public WeSwipeHelper helper;

    public WeSwipe(WeSwipeHelper helper) {
        this.helper = helper;
    }

    public static WeSwipe attach(RecyclerView recyclerView) {
        WeSwipeHelper helper = new WeSwipeHelper(recyclerView);
        recyclerView.addOnItemTouchListener(helper);
        return new WeSwipe(helper);
    }

    /** 打开指定条目的侧滑菜单 */
    public void openItem(RecyclerView.ViewHolder holder) {
        helper.openItem(holder);
    }
}
