/*
 * Gathers chart settings in one ChartStyle: buildChartAction builds the given ChartAction.Builder
 * and stores the result there.
 */
package com.valvanex.baseres.base;

import com.valvanex.baseres.bean.chart.ChartAction;
import com.valvanex.baseres.bean.chart.ChartStyle;

/**
 * description：图表构建器
 */

public class ChartBuilder {
    public ChartStyle chartStyle = new ChartStyle();
    public ChartAction.Builder chartActionBuilder;

    public ChartBuilder buildChartAction(ChartAction.Builder builder) {
        chartStyle.setChartAction(builder.build());
        return this;
    }

    public ChartAction.Builder getChartActionBuilder() {
        // Each call replaces the stored builder with a new, empty one.
        chartActionBuilder = new ChartAction.Builder();
        return chartActionBuilder;
    }
}
