package com.valvanex.isee.chartmap.module;

import com.valvanex.baselib.bus.ModuleBus;
import com.valvanex.baselib.bus.ModuleEvent;
import com.valvanex.baselib.module.BaseModule;
import com.valvanex.baselib.module.ModuleContext;
import com.valvanex.baseres.bean.chart.ChartStyle;
import com.valvanex.isee.chartmap.factory.ChartFactory;
import com.valvanex.isee.chartmap.interfaces.InterfaceChart;

/**
 * Chart for one groupId: each "getChart" event with the same groupId draws the chart of the given
 * type (see Configs: "1" bar, "2" horizontal bar, "3" ring, "4" line) with the given style.
 */
public class ChartMapModule extends BaseModule {

    public int groupId;

    @ModuleEvent(eventType = "")
    public void getChart(int groupId, ChartStyle chartStyle, String type) {
        if (this.groupId == groupId) {
            // An unknown type gives no chart, and the container keeps what it shows.
            InterfaceChart chart = ChartFactory.getChartView(type);
            if (chart != null) {
                chart.initView(moduleContext, chartStyle);
            }
        }
    }

    @Override
    public void init(ModuleContext moduleContext, int groupId) {
        super.init(moduleContext, groupId);
        this.groupId = groupId;
        this.moduleContext = moduleContext;
        ModuleBus.getInstance().register(this);
    }
}
