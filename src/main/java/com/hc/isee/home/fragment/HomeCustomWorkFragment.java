/*
 * Shows a two-column grid of CustomBean entries parsed from a JSON array string, taken first from
 * the "data" argument and later replaceable through setJsonData. The items list is created once in
 * initVariables and handed to the adapter, so every refresh changes that same list and then
 * notifies the adapter.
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
import com.hc.isee.home.adapter.RecycleHomeCustomAdapter;
import com.hc.isee.home.bean.CustomBean;
import com.valvanex.isee.R;

import java.util.ArrayList;
import java.util.List;

public class HomeCustomWorkFragment  extends AbstractAppBaseFragment {
    public RecycleHomeCustomAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;
    public int position;
    public List<CustomBean> items;
    public String jsonData;
    /**
     * This calls loadData at once, and loadData uses the adapter, so call it only after initViews
     * has built the adapter.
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
        adapter = new RecycleHomeCustomAdapter(getActivity(), items, position);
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
        // When parsing yields null, the old items stay on screen; an empty array clears them.
        List<CustomBean> array = JSON.parseArray(jsonData, CustomBean.class);
        if (array != null) {
            // The list is cleared and refilled instead of reassigned, because the adapter holds
            // this list reference.
            items.clear();
            items.addAll(array);
        }
        adapter.notifyDataSetChanged();
    }
}
