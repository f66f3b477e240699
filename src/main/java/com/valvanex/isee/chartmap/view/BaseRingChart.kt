/*
 * Configures an MPAndroidChart PieChart as a ring chart from a ChartStyle. Construction installs a
 * value formatter that appends the style's unit, then applies chart-level options through
 * createChart and the legend through setLegend, in that order. setChartData separately turns the
 * entries into PieEntry slices labelled from dataParam.labels and coloured from dataParam.colors,
 * then sets the data with an animation. Style options are generally applied only when set or
 * positive, and library defaults are kept otherwise.
 */
package com.valvanex.isee.chartmap.view

import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valvanex.baselib.util.StrUtil
import com.valvanex.baseres.bean.chart.ChartAction
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.DataStyle
import com.valvanex.baseres.bean.chart.LegendStyle
import com.valvanex.isee.chartmap.base.Configs
import com.valvanex.isee.chartmap.interfaces.BasePieChart

class BaseRingChart(mChart: PieChart, entries: List<Entry>, chartStyle: ChartStyle) :
    BasePieChart<Entry>(mChart, entries, chartStyle) {
    init {
        chartStyle.dataParam.getxData()
        // A null unit becomes empty, so with unit "%" a slice value of 12.5 shows as "12.5%".
        val unit = chartStyle.dataParam.unit ?: ""
        setDataValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString() + unit
            }
        })
        //绘制图表
        createChart(chartStyle.chartAction)
        //绘制图例线或图例内容
        setLegend(chartStyle.legendStyle)
    }

    /**
     * Each option of the action is applied only when present, and a null action leaves the chart
     * untouched.
     */
    override fun createChart(action: ChartAction?) {
        action?.let {
            // Padding becomes extra offsets around the chart drawing area, in left, top, right,
            // bottom order.
            it.padding?.let { it1 ->
                mChart.setExtraOffsets(
                    it1.left,
                    it.padding.top,
                    it.padding.right,
                    it.padding.bottom
                )
            }
            // Highlighting is toggled on the PieData the chart already holds, so data must be set
            // before this runs.
            if (!StrUtil.isNull(it.highlightEnabled)) {
                (mChart?.data as PieData?)!!.setHighlightEnabled(it.highlightEnabled)
            }
            if (!StrUtil.isNull(it.drawHoleEnabled)) {
                mChart.setDrawHoleEnabled(it.drawHoleEnabled)
            }
            if (!StrUtil.isNull(it.holeColor)) {
                mChart.setHoleColor(it.holeColor)
            }
            if (!StrUtil.isNull(it.centerTextSize)) {
                mChart.setCenterTextSize(it.centerTextSize)
            }
            if (!StrUtil.isNull(it.holeRadius)) {
                mChart.setHoleRadius(it.holeRadius)
            }
            if (!StrUtil.isNull(it.drawEntryLabels)) {
                mChart.setDrawEntryLabels(it.drawEntryLabels)
            }
            if (!StrUtil.isNull(it.setUsePercentValues)) {
                mChart.setUsePercentValues(it.setUsePercentValues)
            }
            // Height and width are written into the view's existing layout params, which are then
            // reassigned so the view picks up the change.
            if (!StrUtil.isNull(it.chartHeight)) {
                val layoutParams = mChart.layoutParams
                layoutParams.height = it.chartHeight
                mChart.layoutParams = layoutParams
            }
            if (!StrUtil.isNull(it.chartWidth)) {
                val layoutParams = mChart.layoutParams
                layoutParams.width = it.chartWidth
                mChart.layoutParams = layoutParams
            }
            // Margins are truncated to whole pixels (10.7 becomes 10), and the chart's layout
            // params must be MarginLayoutParams.
            it.margin?.let { it2 ->
                val layoutParams = mChart.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    it2.left.toInt(),
                    it2.top.toInt(), it2.right.toInt(), it2.bottom.toInt()
                )
                mChart.layoutParams = layoutParams
            }
        }
    }

    /**
     * Builds one slice per entry from its y value and the label at the same index, so labels needs
     * at least as many items as entries.
     */
    override fun setChartData(style: DataStyle?) {
        //设置数据
        val pieEntries = ArrayList<PieEntry>()
        for (i in entries.indices) {
            pieEntries.add(
                (entries[i] as Entry).getY().let { it1 ->
                    PieEntry(
                        it1.toFloat(),
                        chartStyle!!.dataParam.labels[i]
                    )
                }
            )

        }
        val mColors = ArrayList<Int>()
        // Colours are parsed in order, and the first unparsable colour or a null list ends
        // parsing, keeping only the colours before it; for example ["#FF0000", "bad", "#00FF00"]
        // keeps only red.
        try {
            for (c in chartStyle?.dataParam?.colors!!) {
                mColors.add(Color.parseColor(c))
            }
        } catch (e: Exception) {
            Log.e("", e.toString())
        }
        val set = PieDataSet(pieEntries, "")
        // MPAndroidChart picks slice colours by index modulo the list size, so two colours over
        // five slices alternate.
        set.setColors(mColors)
        val label = set.getLabel()
        // Text size and colour fall back to the Configs defaults when the style is absent or the
        // value is not positive (non-zero for colour), so a colour value of 0 counts as unset.
        if (style != null && style.textSize > 0) {
            set.valueTextSize = style.textSize
        } else {
            set.valueTextSize = Configs.TEXT_SIZE.toFloat()
        }
        // Selection shift and slice spacing are overridden only for positive values, and the data
        // set keeps its own defaults otherwise.
        if (style != null && style.selectionShift > 0) {
            set.selectionShift = style.selectionShift.toFloat()
        }
        if (style != null && style.sliceSpace > 0) {
            set.sliceSpace = style.sliceSpace.toFloat()
        }
        if (style != null && style.textColor != 0) {
            set.setValueTextColor(style.textColor)
        } else {
            set.setValueTextColor(Configs.DEFAULT_COLOR)
        }
        if (style != null) {
            // isDrawValue must be non-null whenever a style is passed, and without a style the
            // data set's default for drawing values applies.
            set.setDrawValues(style.isDrawValue!!)
        }
        val data = PieData(set)
        mChart.data = data
        // Both axes animate over 1000 ms with quadratic ease-in-out.
        mChart.animateXY(1000, 1000, Easing.EaseInOutQuad)

    }

    override fun setLegend(style: LegendStyle?) {
        // A null or disabled style hides the legend. Each option below is applied only when
        // positive (non-zero for the text colour) or non-null, so zero keeps the library default.
        if (style!=null && style.isEnabled) {
            // modify the legend ...
            mChart.legend.isEnabled = true
            //设置文字大小
            if (style.textSize > 0) {
                // The legend is re-enabled explicitly, so a chart hidden by an earlier disabled
                // style shows it again.
                mChart.legend.textSize = style.textSize
            }
            //设置线条宽度
            if (style.formLineWidth > 0) {
                mChart.getLegend().formLineWidth = style.formLineWidth
            }

            //设置形状和文字空隙
            if (style.formToTextSpace > 0) {
                mChart.getLegend().formToTextSpace = style.formToTextSpace
            }
            //设置同列图例之间的间隔
            if (style.getxEntrySpace() > 0) {
                mChart.getLegend().xEntrySpace = style.getxEntrySpace()
            }
            //设置图例之间的间隔
            if (style.getyEntrySpace() > 0) {
                mChart.getLegend().yEntrySpace = style.getyEntrySpace()
            }
            //设置图例颜色
            if (style.textColor != 0) {
                mChart.legend.textColor = style.textColor
            }
            //设置列表按钮形状大小
            if (style.formSize > 0) {
                mChart.getLegend().formSize = style.formSize
            }
            //设置列表按钮形状类型
            if (style.form != null) {
                mChart.getLegend().form = style.form
            }
            //设置显示在哪一侧 左右
            if (style.horizontalAlignment != null) {
                mChart.getLegend().horizontalAlignment = style.horizontalAlignment
            }
            //设置上下
            if (style.verticalAlignment != null) {
                mChart.getLegend().verticalAlignment = style.verticalAlignment
            }
            //设置排列方式
            if (style.orientation != null) {
                mChart.getLegend().orientation = style.orientation
            }

        } else {
            // Hidden explicitly because the library draws a legend by default.
            mChart.legend.isEnabled = false
        }
    }
}
