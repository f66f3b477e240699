/*
 * ListView form of the pull container: createRefreshableView builds the ListView that the base
 * class adds as its only child, and the remaining methods forward adapter, empty-view and
 * click-listener calls straight to that list.
 */
package com.hc.isee.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends BasePullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // Giving the list the standard android.R.id.list id lets it be found by that id and gives
        // it an id for saving its view state.
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    /** 列表没有数据时显示 emptyView */
    public void setEmptyView(View emptyView) {
        mRefreshableView.setEmptyView(emptyView);
    }

    public ListAdapter getAdatper() {
        return mRefreshableView.getAdapter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }
}
