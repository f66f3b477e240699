/*
 * Shows a grid of tabs inside the module's parent view and refills it when a bus event with the
 * same groupId arrives. init creates the shared datas list and the GridAdapter around it, inflates
 * the grid, then registers with ModuleBus. getGridTabs replaces the list contents in place, so the
 * adapter, which holds the same list, only needs notifyDataSetChanged. Clicks move the highlight
 * and go to the listener from the last matching event.
 */
package com.valvanex.isee.tabgrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valvanex.baselib.bus.ModuleBus;
import com.valvanex.baselib.bus.ModuleEvent;
import com.valvanex.baselib.module.BaseModule;
import com.valvanex.baselib.module.ModuleContext;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.baseres.base.OnTabClickListener;
import com.valvanex.baseres.bean.tabgrid.DataBean;
import com.valvanex.isee.tabgrid.adapter.GridAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabGridModule extends BaseModule {

    public NoScrollGridView tabView;
    public GridAdapter gridAdapter;
    public List<DataBean> datas;
    public ViewGroup viewGroup;
    public OnTabClickListener tabClickListener;
    public ModuleContext moduleContext;
    public int groupId;

    private void initView() {
        // With a null parent nothing is inflated and tabView stays null, but getGridTabs still
        // updates the adapter's list.
        if (null != viewGroup) {
            // Old children are removed before inflating with attachToRoot true, so the parent
            // holds only this layout.
            viewGroup.removeAllViews();
            tabView = LayoutInflater.from(moduleContext.getContext()).inflate(R.layout.tabgrid_gridview, viewGroup, true).findViewById(R.id.tab);
            tabView.setAdapter(gridAdapter);
            tabView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The selection is stored before notifyDataSetChanged so the redraw moves the
                    // highlight to the clicked cell.
                    gridAdapter.setSelectPosition(position);
                    gridAdapter.notifyDataSetChanged();
                    if (null != tabClickListener){
                        tabClickListener.onTabClick(position);
                    }
                }
            });
        }
    }

    @ModuleEvent(eventType = "")
    public void getGridTabs(int groupId, List<DataBean> dataList, OnTabClickListener listener){
        // Events for other group ids are ignored. The listener is replaced even when dataList is
        // null, which keeps the old rows.
        if (this.groupId==groupId){
            tabClickListener = listener;
            if (null != dataList){
                datas.clear();
                datas.addAll(dataList);
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void init(ModuleContext moduleContext, int groupId) {
        super.init(moduleContext, groupId);
        //缓存groupId
        this.groupId = groupId;
        //缓存moduleContext
        this.moduleContext = moduleContext;
        //初始化数据源
        datas = new ArrayList<>();
        // The adapter must exist before initView, which sets it on the grid.
        gridAdapter = new GridAdapter(moduleContext.getContext(), datas);
        //缓存viewGroup
        viewGroup = moduleContext.getParentView();
        //绘制UI
        initView();
        //注册ModuleBus
        ModuleBus.getInstance().register(this);
    }

}
