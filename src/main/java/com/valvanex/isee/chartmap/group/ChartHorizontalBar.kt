/*
 * Shows a horizontal bar chart in the parent view of a ModuleContext, using BaseBarChart for
 * drawing. initView stores the context, mark list and adapter, clears the parent, inflates the
 * horizontal layout and stores the chart, and only then calls initData, which depends on all four.
 * initData casts the data to ChartStyle and adds marks through MarkviewUtil when the style's
 * isMarkShow flag is set.
 */
package com.valvanex.isee.chartmap.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.valvanex.baselib.module.ModuleContext
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.MarkViewBean
import com.valvanex.isee.chartmap.R
import com.valvanex.isee.chartmap.interfaces.InterfaceChart
import com.valvanex.isee.chartmap.markview.MarkeViewAdapter
import com.valvanex.isee.chartmap.util.MarkviewUtil
import com.valvanex.isee.chartmap.view.BaseBarChart

/**
 * 横向柱状图
 */
class ChartHorizontalBar : InterfaceChart {

    @JvmField var parent: ViewGroup? = null

    @JvmField var context: ModuleContext? = null

    @JvmField var barChart: HorizontalBarChart? = null

    @JvmField var marks:MutableList<MarkViewBean>?= null

    @JvmField var mAdapter: MarkeViewAdapter? = null

    override fun initData(data: Any) {
        val mStyle = data as ChartStyle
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

        // Clearing first stops repeated calls from stacking layouts. With a non-null parent,
        // inflate attaches to it and returns the parent itself, so findViewById searches the whole
        // parent.
        parent?.removeAllViews()

        val view = LayoutInflater.from(moduleContext.context).inflate(R.layout.chart_horizontal_bar, parent, true)
        barChart = view.findViewById<View>(R.id.horizontal_bar_chart) as HorizontalBarChart

        initData(data)
    }
}
