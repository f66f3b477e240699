/*
 * Shows one group's hot-area tabs in a grid inside the parent view supplied by the module context,
 * and fills that grid from events carrying tab data. init builds the shared list and its
 * GridAdapter, inflates the grid into the parent, then registers the module on ModuleBus.
 * getHotAreaTabs later replaces the list contents and the click listener when the event's group id
 * matches. Grid clicks refresh the adapter and pass their position to the last listener received.
 */
package com.valvanex.hot_area;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valvanex.baselib.bus.ModuleBus;
import com.valvanex.baselib.bus.ModuleEvent;
import com.valvanex.baselib.module.BaseModule;
import com.valvanex.baselib.module.ModuleContext;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.baseres.base.OnItemClickListener;
import com.valvanex.baseres.bean.HotData;
import com.valvanex.hot_area.adapter.GridAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotAreaModule extends BaseModule {

    public ModuleContext moduleContext;
    public ViewGroup viewGroup;

    public int groupId;
    public List<HotData> datas;
    public GridAdapter gridAdapter;
    public OnItemClickListener itemClickListener;
    public NoScrollGridView tabView;

    @Override
    public void init(ModuleContext moduleContext, int groupId) {
        super.init(moduleContext, groupId);
        this.groupId = groupId;
        this.moduleContext = moduleContext;
        // The adapter keeps this very list, so later updates must change its contents rather than
        // replace it.
        datas = new ArrayList<>();
        gridAdapter = new GridAdapter(moduleContext.getContext(), datas);
        viewGroup = moduleContext.getParentView();
        initView();
        ModuleBus.getInstance().register(this);
    }

    private void initView() {
        if (viewGroup != null) {
            // Earlier content of the parent is dropped, so the inflated grid becomes its only
            // content.
            viewGroup.removeAllViews();
            // With attachToRoot true, inflate returns the parent itself, so the tab grid is looked
            // up within the parent.
            ViewGroup view = (ViewGroup) LayoutInflater.
                    from(moduleContext.getContext()).inflate(R.layout.hotarea_gridview, viewGroup, true);
            tabView = view.findViewById(R.id.tab);
            tabView.setAdapter(gridAdapter);
            tabView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gridAdapter.notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }


    @ModuleEvent(eventType = "")
    public void getHotAreaTabs(int groupId, List<HotData> datas, OnItemClickListener listener) {
        // Events for other group ids are ignored; with null datas only the listener changes.
        if (this.groupId == groupId) {
            this.itemClickListener = listener;
            if (datas != null) {
                this.datas.clear();
                this.datas.addAll(datas);
                gridAdapter.notifyDataSetChanged();
            }
        }
    }


}
