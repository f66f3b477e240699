/*
 * Shows a vertical bar chart inside the parent view of a ModuleContext. initView must run before
 * initData: it stores the context, makes the mark list and adapter, clears the parent, inflates
 * the bar layout, looks up the BarChart and then calls initData. initData casts the data to
 * ChartStyle, lets BaseBarChart draw the series with that style, and adds mark views only when the
 * style enables them.
 */
package com.valvanex.isee.chartmap.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.BarChart
import com.valvanex.baselib.module.ModuleContext
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.MarkViewBean
import com.valvanex.isee.chartmap.R
import com.valvanex.isee.chartmap.interfaces.InterfaceChart
import com.valvanex.isee.chartmap.markview.MarkeViewAdapter
import com.valvanex.isee.chartmap.util.MarkviewUtil
import com.valvanex.isee.chartmap.view.BaseBarChart

/**
 * 单个
 */
class ChartBar : InterfaceChart {

    @JvmField var context: ModuleContext? = null

    @JvmField var barChart: BarChart? = null

    @JvmField var parent: ViewGroup? = null

    @JvmField var marks: MutableList<MarkViewBean>? = null

    @JvmField var mAdapter: MarkeViewAdapter? = null

    override fun initData(data: Any) {
        val mStyle = data as ChartStyle
        // This throws if barChart is still null, which happens when initData runs before initView.
        val chart = BaseBarChart(barChart!!, mStyle.dataParam.datas, mStyle)

        // 如果显示mark则加载mark
        if (mStyle.dataStyle.isMarkShow) {
            MarkviewUtil.setMarkView(context!!.context, mAdapter!!, marks!!, mStyle, chart)
        }
    }

    override fun initView(moduleContext: ModuleContext, data: Any) {
        this.context = moduleContext
        marks = ArrayList()
        mAdapter = MarkeViewAdapter(moduleContext.context)

        parent = moduleContext.parentView
        parent?.removeAllViews()
        val view = LayoutInflater.from(moduleContext.context).inflate(R.layout.chart_bar, parent, true)
        barChart = view.findViewById<View>(R.id.bar_chart) as BarChart

        initData(data)
    }

}
