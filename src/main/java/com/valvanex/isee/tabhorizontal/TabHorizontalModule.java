/*
 * Shows a horizontally scrolling row of tabs in the module's parent view and refills it from bus
 * events with the same groupId. init creates the datas list, builds the RecyclerView and its
 * RecycleAdapter around that list, then registers with ModuleBus. getHorizontalTabs swaps the list
 * contents in place and notifies the adapter, so the adapter and module share one list.
 */
package com.valvanex.isee.tabhorizontal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.baselib.bus.ModuleBus;
import com.valvanex.baselib.bus.ModuleEvent;
import com.valvanex.baselib.module.BaseModule;
import com.valvanex.baselib.module.ModuleContext;
import com.valvanex.baseres.base.OnItemClickListener;
import com.valvanex.baseres.bean.tabgrid.DataBean;
import com.valvanex.isee.tabhorizontal.adapter.RecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabHorizontalModule extends BaseModule {

    public RecyclerView tabView;
    public RecycleAdapter recycleAdapter;
    public List<DataBean> datas;
    public ViewGroup viewGroup;
    public ModuleContext moduleContext;
    public int groupId;

    private void initView() {
        // The adapter is only created here, so with a null parent recycleAdapter stays null and
        // later events are dropped.
        if (null != viewGroup) {
            viewGroup.removeAllViews();
            tabView = LayoutInflater.from(moduleContext.getContext()).inflate(R.layout.tabhorizontal_view, viewGroup, true).findViewById(R.id.tab);
            LinearLayoutManager layoutManager = new LinearLayoutManager(moduleContext.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tabView.setNestedScrollingEnabled(false);
            tabView.setLayoutManager(layoutManager);
            recycleAdapter = new RecycleAdapter(moduleContext.getContext(),datas);
            tabView.setAdapter(recycleAdapter);
        }
    }

    @ModuleEvent(eventType = "")
    public void getHorizontalTabs(int groupId, List<DataBean> dataList, OnItemClickListener listener){
        if (this.groupId==groupId){
            // Guards against the null adapter left when there is no parent view. The listener is
            // set before the data check, so an event with a null dataList still replaces the
            // listener.
            if (null != recycleAdapter){
                recycleAdapter.setOnItemClickListener(listener);
                if (null != dataList){
                    datas.clear();
                    datas.addAll(dataList);
                    recycleAdapter.notifyDataSetChanged();
                }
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
        //缓存viewGroup
        viewGroup = moduleContext.getParentView();
        //绘制UI
        initView();
        //注册ModuleBus
        ModuleBus.getInstance().register(this);
    }

}
