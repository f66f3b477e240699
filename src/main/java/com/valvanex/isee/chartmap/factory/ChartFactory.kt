/*
 * Turns a chart type code from Configs into a new, uninitialised chart object; the caller then
 * runs initView on it to inflate and fill the chart.
 */
package com.valvanex.isee.chartmap.factory

import com.valvanex.isee.chartmap.base.Configs.Companion.CHART_BAR
import com.valvanex.isee.chartmap.base.Configs.Companion.CHART_HORIZONTAL_BAR
import com.valvanex.isee.chartmap.base.Configs.Companion.CHART_LINE
import com.valvanex.isee.chartmap.base.Configs.Companion.CHART_RING
import com.valvanex.isee.chartmap.group.ChartBar
import com.valvanex.isee.chartmap.group.ChartHorizontalBar
import com.valvanex.isee.chartmap.group.ChartLine
import com.valvanex.isee.chartmap.group.ChartRing
import com.valvanex.isee.chartmap.interfaces.InterfaceChart

/**
 * 根据图表类型初始化显示图表
 */
object ChartFactory {

    /**
     * 根据图表类型返回当前图表
     */
    @JvmStatic
    fun getChartView(chartName: String): InterfaceChart? {
        // Each call builds a fresh instance, and a code outside the four constants returns null,
        // so callers must check the result before using it.
        return when (chartName) {
            CHART_HORIZONTAL_BAR -> ChartHorizontalBar()
            CHART_BAR -> ChartBar()
            CHART_RING -> ChartRing()
            CHART_LINE -> ChartLine()
            else -> null
        }
    }
}
