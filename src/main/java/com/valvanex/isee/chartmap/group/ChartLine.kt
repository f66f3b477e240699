/*
 * Shows a line chart in the parent view of a ModuleContext. initView stores the context, creates a
 * mark list and adapter, clears the parent, inflates the line layout, finds the LineChart and then
 * calls initData. initData casts the data to ChartStyle and hands the chart, its data series and
 * the style to BaseLineChart, which does the drawing; no mark view is attached here.
 */
package com.valvanex.isee.chartmap.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.LineChart
import com.valvanex.baselib.module.ModuleContext
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.MarkViewBean
import com.valvanex.isee.chartmap.R
import com.valvanex.isee.chartmap.interfaces.InterfaceChart
import com.valvanex.isee.chartmap.markview.MarkeViewAdapter
import com.valvanex.isee.chartmap.view.BaseLineChart

/**
 * 折线图
 */
class ChartLine : InterfaceChart {

    @JvmField var mAdapter:MarkeViewAdapter? = null

    @JvmField var parent: ViewGroup? = null

    @JvmField var marks: MutableList<MarkViewBean>? = null

    @JvmField var context: ModuleContext? = null

    @JvmField var lineChart: LineChart? = null

    override fun initData(data: Any) {
        val mStyle = data as ChartStyle
        // Calling this before initView fails at lineChart!!.
        BaseLineChart(lineChart!!, mStyle.dataParam.datas, mStyle)
    }


    override fun initView(moduleContext: ModuleContext, data: Any) {
        this.context = moduleContext
        marks = ArrayList()
        mAdapter = MarkeViewAdapter(moduleContext.context)

        parent = moduleContext.parentView
        parent?.removeAllViews()
        val view: View = LayoutInflater.from(moduleContext.context).inflate(R.layout.chart_line, parent, true)
        lineChart = view.findViewById<View>(R.id.line_chart) as LineChart

        initData(data)
    }
}
