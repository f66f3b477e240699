/*
 * Builds a vertical bar chart on an MPAndroidChart BarLineChartBase from a list of entry series
 * and a ChartStyle. The constructor installs the label and value formatters first, then applies
 * the chart action, the X axis, the left and right axes and the legend, in that order.
 * setChartData either rewrites the values of the existing data sets, when their count matches the
 * number of series, or builds new BarDataSets whose colour and label are taken by series index.
 * Each style method applies a field only when it is set (non-zero, positive, non-null or a
 * non-empty string), so unset fields keep the library defaults.
 */
package com.valvanex.isee.chartmap.view

import android.graphics.Color
import android.util.Log
import android.view.ViewGroup

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valvanex.baselib.util.StrUtil
import com.valvanex.baseres.bean.chart.Axis
import com.valvanex.baseres.bean.chart.ChartAction
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.DataStyle
import com.valvanex.baseres.bean.chart.LegendStyle
import com.valvanex.isee.chartmap.base.Configs
import com.valvanex.isee.chartmap.interfaces.BaseLineBarChart
import com.valvanex.isee.chartmap.util.Util

/**
 * 竖状柱状图
 */
class BaseBarChart : BaseLineBarChart<Entry> {

    /**
     * Uses the inherited mChart, entries, chartStyle and mFormat. The first formatter maps X
     * positions to category labels; the second and the data formatter print numbers with the unit
     * appended.
     */
    constructor(mChart: BarLineChartBase<*>,
                entries: MutableList<MutableList<Entry>>,
                chartStyle: ChartStyle
    ) : super(mChart, entries, chartStyle) {
        val labels = chartStyle.dataParam.getxData()
        // A null unit becomes an empty suffix, so "null" is never appended to a value.
        val unit = chartStyle.dataParam.unit ?: ""
        setAxisFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // x values start at 1, labels at index 0
                val item = value - 1
                // Worked example with labels [A, B, C]: 1 gives A, 3 gives C, 2.5 gives B (2.5
                // truncates to 2, then minus 1), while 0, 0.5 and 4 give an empty string because
                // they fall outside the label range.
                return if (item >= labels.size) "" else if (item < 0) "" else labels[value.toInt() - 1]
            }
        },
            object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return mFormat.format(value) + unit
            }
        })

        // Values drawn on the bars use the same number format and unit as the value axis, so both
        // read alike.
        setDataValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return mFormat.format(value) + unit
            }
        })

        createChart(chartStyle.chartAction)

        setXaxis(chartStyle.getxAxis())

        setLeftAxis(chartStyle.leftAxis)

        setRightAxis(chartStyle.rightAxis)

        setLegend(chartStyle.legendStyle)
    }

    /**
     * A null action leaves the chart untouched. Each option is applied only when its value is
     * present, so the library defaults stay for the rest.
     */
    override fun createChart(action: ChartAction?) {
        if (action != null) {
            // Padding is passed as chart extra offsets, which sit inside the view around the
            // drawing area. Margin, further down, sits outside the view.
            val padding = action.padding
            if (padding != null) {
                mChart.setExtraOffsets(padding.left, padding.top, padding.right, padding.bottom)
            }
            if (!StrUtil.isNull(action.dragEnabled)) {
                mChart.isDragEnabled = action.dragEnabled!!
            }
            if (!StrUtil.isNull(action.highlightEnabled)) {
                (mChart.data as? BarLineScatterCandleBubbleData<*>)!!.isHighlightEnabled = action.highlightEnabled!!
            }
            if (!StrUtil.isNull(action.highlightPerDragEnabled)) {
                mChart.isHighlightPerDragEnabled = action.highlightPerDragEnabled!!
            }
            if (!StrUtil.isNull(action.pinchZoom)) {
                mChart.setPinchZoom(action.pinchZoom!!)
            }
            if (!StrUtil.isNull(action.scaleEnabled)) {
                mChart.setScaleEnabled(action.scaleEnabled!!)
            }
            if (!StrUtil.isNull(action.scaleXEnabled)) {
                mChart.isScaleXEnabled = action.scaleXEnabled!!
            }
            if (!StrUtil.isNull(action.scaleYEnabled)) {
                mChart.isScaleYEnabled = action.scaleYEnabled!!
            }
            if (!StrUtil.isNull(action.chartHeight)) {
                // The layout params are read, changed and then assigned back, so the view picks up
                // the new height. The new width is handled the same way.
                val layoutParams = mChart.layoutParams
                layoutParams.height = action.chartHeight as Int
                mChart.layoutParams = layoutParams
            }
            if (!StrUtil.isNull(action.chartWidth)) {
                val layoutParams = mChart.layoutParams
                layoutParams.width = action.chartWidth as Int
                mChart.layoutParams = layoutParams
            }
            val margin = action.margin
            if (margin != null) {
                // This requires the parent to give the chart MarginLayoutParams. Margins are
                // truncated to whole pixels, so 8.7 becomes 8.
                val mp = mChart.layoutParams as ViewGroup.MarginLayoutParams
                mp.setMargins(margin.left.toInt(), margin.top.toInt(), margin.right.toInt(), margin.bottom.toInt())
                mChart.layoutParams = mp
            }
        }
    }

    /**
     * The slots are filled by series index, and filterNotNull later drops any slot that was never
     * set.
     */
    override fun setChartData(style: DataStyle?) {
        val barDataSet = arrayOfNulls<BarDataSet>(entries.size)
        try {
            //已有
            if (mChart.data != null && (mChart.data as BarLineScatterCandleBubbleData<*>).dataSetCount == entries.size) {
                for (i in entries.indices) {
                    val values = ArrayList<BarEntry>()
                    for (j in entries[i].indices) {
                        // Each generic Entry is copied into a BarEntry with the same x and y,
                        // because BarDataSet holds only BarEntry.
                        values.add(BarEntry(entries[i][j].x, entries[i][j].y))
                    }
                    barDataSet[i] = (mChart.data as BarLineScatterCandleBubbleData<*>).getDataSetByIndex(i) as BarDataSet
                    barDataSet[i]!!.values = values
                }
                // The new values carry the raw x positions again, so the bars are regrouped from x
                // = 1, which matches the label formatter's offset of one.
                if (style != null && style.isNotStack) {
                    (mChart.data as BarData).groupBars(1.0f, style.groupSpace, style.barSpace)
                }
                (mChart.data as BarLineScatterCandleBubbleData<*>).notifyDataChanged()
                // The data and the chart are both notified, so axis ranges are recalculated before
                // the next draw.
                mChart.notifyDataSetChanged()
                return
            }
            //新建
            for (i in entries.indices) {
                val values = ArrayList<BarEntry>()
                for (j in entries[i].indices) {
                    values.add(BarEntry(entries[i][j].x, entries[i][j].y))
                }
                barDataSet[i] = BarDataSet(values, "")
                // Color.parseColor throws on a string it cannot parse, and that exception ends in
                // the catch below.
                barDataSet[i]!!.color = Color.parseColor(chartStyle.dataParam!!.colors[i])
                barDataSet[i]!!.label = chartStyle.dataParam!!.labels[i]
                barDataSet[i]!!.barShadowColor = Configs.DEFAULT_COLOR
                if (style != null) {
                    barDataSet[i]!!.highLightAlpha = style.highLightAlpha
                }
                // Any non-zero colour is applied; 0 keeps the default border colour.
                if (style != null && style.getmBarBorderColor() != 0) {
                    barDataSet[i]!!.barBorderColor = style.getmBarBorderColor()
                }
                if (style != null && style.getmBarBorderWidth() > 0) {
                    barDataSet[i]!!.barBorderWidth = style.getmBarBorderWidth()
                }

                // The value text size falls back to Configs.TEXT_SIZE when no positive size is
                // given.
                if (style != null && style.textSize > 0) {
                    barDataSet[i]!!.valueTextSize = style.textSize
                } else {
                    barDataSet[i]!!.valueTextSize = Configs.TEXT_SIZE
                }
                if (style != null && style.textColor != 0) {
                    barDataSet[i]!!.valueTextColor = style.textColor
                } else {
                    barDataSet[i]!!.valueTextColor = Configs.DEFAULT_COLOR
                }
            }

            val barData: BarData
            barData = BarData(barDataSet.filterNotNull())
            // A bar width that is missing or not positive falls back to 0.3, in x-axis units.
            if (style != null && style.barWidth > 0) {
                barData.barWidth = style.barWidth
            } else {
                barData.barWidth = 0.3f
            }
            if (style != null) {
                // Values are drawn on the bars only when a style asks for them; without a style
                // they are hidden.
                barData.setDrawValues(style.isDrawValue)
            } else {
                barData.setDrawValues(false)
            }
            // In grouped mode the bars of each x are laid side by side from x = 1. Centred labels
            // place each category label under its group instead of at its left edge.
            if (style != null && style.isNotStack) {
                barData.groupBars(1.0f, style.groupSpace, style.barSpace)
                mChart.xAxis.setCenterAxisLabels(true)
            }
            // The Y animation runs for 1000 ms, and only when the data is newly built.
            mChart.animateY(1000, Easing.EaseInOutQuad)
            Util.setData<Entry>(mChart, barData as BarData?)
        } catch (e: Exception) {
            // Any exception while building the data is logged and swallowed, so the chart keeps
            // whatever data it had before.
            Log.e("HorizontalBar", e.toString())
        }

    }

    /**
     * A null axis hides the left axis. Otherwise its visibility always follows isAxisShow, and the
     * other fields are applied only when set.
     */
    override fun setLeftAxis(axis: Axis?) {
        val axisLeft  = mChart.axisLeft
        if (axis != null) {
            axisLeft.isEnabled = axis.isAxisShow
            // Any non-zero colour is applied, as on the right axis.
            if (axis.textColor != 0) {
                axisLeft.textColor = axis.textColor
            }
            if (axis.axisLineColor != 0) {
                axisLeft.axisLineColor = axis.axisLineColor
            }
            if (axis.axisLineWidth > 0f) {
                axisLeft.axisLineWidth = axis.axisLineWidth
            }
            // The minimum and maximum are nullable numbers converted to float. When they are
            // absent, the library computes the range from the data.
            if (axis.axisMaximun != null) {
                axisLeft.axisMaximum = axis.axisMaximun!!.toFloat()
            }
            if (axis.axisMinimum != null) {
                axisLeft.axisMinimum = axis.axisMinimum!!.toFloat()
            }
            if (axis.gridColor != 0) {
                axisLeft.gridColor = axis.gridColor
            }
            if (axis.gridLineWidth > 0f) {
                axisLeft.gridLineWidth = axis.gridLineWidth
            }
            if (axis.textSize > 0f) {
                axisLeft.textSize = axis.textSize
            }
            if (StrUtil.isNotEmpty(axis.drawGridLines)) {
                // The flag is a string read with toBoolean: "true" in any letter case turns grid
                // lines on, and any other non-empty text, such as "yes", turns them off.
                axisLeft.setDrawGridLines(axis.drawGridLines!!.toBoolean())
            }
            if (StrUtil.isNotEmpty(axis.drawZeroLine)) {
                axisLeft.setDrawZeroLine(axis.drawZeroLine!!.toBoolean())
            }
        } else {
            axisLeft.isEnabled = false
        }
    }

    override fun setLegend(style: LegendStyle?) {
        // The legend is shown only when a style is given and enabled. Each field is applied only
        // when positive (non-zero for the text colour) or non-null, so unset fields keep the library defaults.
        if (style != null && style.isEnabled) {
            val l = mChart.legend
            l.isEnabled = true

            if (style.textSize > 0f) {
                l.textSize = style.textSize
            }
            if (style.formLineWidth > 0f) {
                l.formLineWidth = style.formLineWidth
            }
            if (style.formToTextSpace > 0f) {
                l.formToTextSpace = style.formToTextSpace
            }
            if (style.getxEntrySpace() > 0f) {
                l.xEntrySpace = style.getxEntrySpace()
            }
            if (style.getyEntrySpace() > 0f) {
                l.yEntrySpace = style.getyEntrySpace()
            }
            if (style.textColor != 0) {
                l.textColor = style.textColor
            }
            if (style.form != null) {
                l.form = style.form
            }
            if (style.horizontalAlignment != null) {
                l.horizontalAlignment = style.horizontalAlignment
            }
            if (style.verticalAlignment != null) {
                l.verticalAlignment = style.verticalAlignment
            }
            if (style.orientation != null) {
                l.orientation = style.orientation
            }

        } else {
            // The legend is hidden when no style is given or when the style is disabled.
            val l = mChart.legend
            l.isEnabled = false
        }
    }

    /**
     * This mirrors setLeftAxis field for field and applies the values to the right axis, including
     * hiding it when the axis is null.
     */
    override fun setRightAxis(axis: Axis?) {
        val axisRight = mChart.axisRight
        if (axis != null) {
            axisRight.isEnabled = axis.isAxisShow
            if (axis.textColor != 0) {
                axisRight.textColor = axis.textColor
            }
            if (axis.axisLineColor != 0) {
                axisRight.axisLineColor = axis.axisLineColor
            }
            if (axis.axisLineWidth > 0f) {
                axisRight.axisLineWidth = axis.axisLineWidth
            }
            if (axis.axisMaximun != null) {
                axisRight.axisMaximum = axis.axisMaximun!!.toFloat()
            }
            if (axis.axisMinimum != null) {
                axisRight.axisMinimum = axis.axisMinimum!!.toFloat()
            }
            if (axis.gridColor != 0) {
                axisRight.gridColor = axis.gridColor
            }
            if (axis.gridLineWidth > 0f) {
                axisRight.gridLineWidth = axis.gridLineWidth
            }
            if (axis.textSize > 0f) {
                axisRight.textSize = axis.textSize
            }
            if (StrUtil.isNotEmpty(axis.drawGridLines)) {
                axisRight.setDrawGridLines(axis.drawGridLines!!.toBoolean())
            }
            if (StrUtil.isNotEmpty(axis.drawZeroLine)) {
                axisRight.setDrawZeroLine(axis.drawZeroLine!!.toBoolean())
            }
        } else {
            axisRight.isEnabled = false
        }
    }

    /**
     * Unlike the side axes, a null axis leaves the X axis as it is. Visibility and the zero line
     * are not handled here.
     */
    override fun setXaxis(axis: Axis?) {
        if (axis != null) {
            val xAxis = mChart.xAxis
            if (axis.textColor != 0) {
                xAxis.textColor = axis.textColor
            }
            if (axis.axisLineColor != 0) {
                xAxis.axisLineColor = axis.axisLineColor
            }
            if (axis.axisLineWidth > 0f) {
                xAxis.axisLineWidth = axis.axisLineWidth
            }
            if (axis.axisMaximun != null) {
                xAxis.axisMaximum = axis.axisMaximun!!.toFloat()
            }
            if (axis.axisMinimum != null) {
                xAxis.axisMinimum = axis.axisMinimum!!.toFloat()
            }
            if (axis.gridColor != 0) {
                xAxis.gridColor = axis.gridColor
            }
            if (axis.gridLineWidth > 0f) {
                xAxis.gridLineWidth = axis.gridLineWidth
            }
            if (axis.granularity > 0f) {
                // Granularity sets the smallest step between X labels. A value of 1 keeps labels
                // on whole positions, so each one maps to a single category in the label
                // formatter.
                xAxis.granularity = axis.granularity
            }
            if (axis.textSize > 0f) {
                xAxis.textSize = axis.textSize
            }
            if (StrUtil.isNotEmpty(axis.drawGridLines)) {
                xAxis.setDrawGridLines(axis.drawGridLines!!.toBoolean())
            }
        }
    }
}
