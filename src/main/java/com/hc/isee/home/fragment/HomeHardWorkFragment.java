/*
 * Lists KeyworkBean entries in a two-column grid, parsed from a JSON array string read from the
 * "data" argument or supplied later through setJsonData. The position argument is passed to the
 * adapter. The items list built in initVariables is the same object the adapter reads, so each
 * refresh changes it in place before notifying.
 */
package com.hc.isee.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hc.isee.base.AbstractAppBaseFragment;
import com.hc.isee.home.adapter.RecycleHomeWorkAdapter;
import com.hc.isee.home.bean.KeyworkBean;
import com.valvanex.isee.R;

import java.util.ArrayList;
import java.util.List;

public class HomeHardWorkFragment  extends AbstractAppBaseFragment {
    public RecycleHomeWorkAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;
    public int position;
    public List<KeyworkBean> items;
    public String jsonData;
    /**
     * loadData runs immediately and notifies the adapter, so only call this once initViews has
     * created the adapter.
     */
    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
        loadData();
    }

    @Override
    public void initVariables() {
        items = new ArrayList<>();
        position = getArguments().getInt("position", 0);
        jsonData = getArguments().getString("data");
    }

    public final void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_hardwork); //获取对应的RecyclerView
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);//创建布局管理
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);//设置布局管理器
        adapter = new RecycleHomeWorkAdapter(getActivity(), items, position);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hardwork, null);
        initView();
        return rootView;
    }

    @Override
    public void loadData() {
        // A null parse result keeps the current items but still notifies the adapter; an empty
        // array empties the grid.
        List<KeyworkBean> array = JSON.parseArray(jsonData, KeyworkBean.class);
        if (array != null) {
            // The list is refilled rather than replaced, since the adapter keeps a reference to
            // it.
            items.clear();
            items.addAll(array);
        }
        adapter.notifyDataSetChanged();
    }
}
