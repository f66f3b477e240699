/*
 * Shows a ring chart in the parent view of a ModuleContext. initView clears the parent, inflates
 * the ring layout, stores the PieChart and calls initData, which turns the first data series into
 * pie entries for BaseRingChart.
 */
package com.valvanex.isee.chartmap.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.valvanex.baselib.module.ModuleContext
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.isee.chartmap.R
import com.valvanex.isee.chartmap.interfaces.InterfaceChart
import com.valvanex.isee.chartmap.view.BaseRingChart

/**
 * 圆环图
 */
class ChartRing : InterfaceChart {

    @JvmField var pieChart: PieChart? = null

    @JvmField var context: ModuleContext? = null

    @JvmField var parent: ViewGroup? = null

    override fun initData(data: Any) {
        val mStyle = data as ChartStyle
        val entris = ArrayList<Entry>()

        if (!mStyle.dataParam.datas.isEmpty()) {
            // Only the first series is used. Each point's y is paired with the label at the same
            // index, so labels must be at least as long as the series; y values 10, 20, 30 with
            // labels A, B, C give three slices. Empty datas leaves the entry list empty.
            for (j in mStyle.dataParam.datas[0].indices) {
                entris.add(PieEntry(mStyle.dataParam.datas[0][j].y, mStyle.dataParam.labels[j]))
            }
        }
        BaseRingChart(pieChart!!, entris, mStyle)
    }

    override fun initView(moduleContext: ModuleContext, data: Any) {
        this.context = moduleContext
        parent = moduleContext.parentView
        parent?.removeAllViews()
        val view = LayoutInflater.from(moduleContext.context).inflate(R.layout.chart_ring, parent, true)
        pieChart = view.findViewById<View>(R.id.pie_chart) as PieChart
        initData(data)
    }

}
