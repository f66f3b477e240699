/*
 * Builds a line chart on top of BaseLineBarChart from lists of entries and a ChartStyle. The
 * constructor sets up a shared number format and installs formatters: one maps x positions to the
 * xData labels, and the others add the unit to axis and value numbers. It then applies the
 * interaction and layout settings, the x axis, the left and right axes and the legend, in that
 * order. setChartData either keeps the chart's existing data sets and swaps in new values, or
 * builds new styled LineDataSets and can then fill them through toggleFilled. Most settings follow
 * one rule: a zero colour, a non-positive size or a null value keeps the library's default.
 */
package com.valvanex.isee.chartmap.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewGroup
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.valvanex.baselib.util.StrUtil
import com.valvanex.baseres.bean.chart.Axis
import com.valvanex.baseres.bean.chart.ChartAction
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.DataStyle
import com.valvanex.baseres.bean.chart.LegendStyle
import com.valvanex.isee.chartmap.base.Configs
import com.valvanex.isee.chartmap.interfaces.BaseLineBarChart
import com.valvanex.isee.chartmap.util.Util
import java.text.DecimalFormat

class BaseLineChart(mChart:BarLineChartBase<*>, entries: List<List<Entry>>, chartStyle:ChartStyle) : BaseLineBarChart<Entry>(mChart, entries, chartStyle) {
    init{
        val ss = chartStyle.dataParam.xData
        val unit = chartStyle.dataParam.unit ?: ""
        // mFormat groups thousands and keeps at most two decimals, so 12345.678 becomes
        // "12,345.68", and with unit "kg" it becomes "12,345.68kg".
        mFormat = DecimalFormat("#,###.##")
        // The first formatter turns x value n into xData[n - 1] and gives "" outside that range.
        // The second formats plain numbers with mFormat and the unit.
        setAxisFormatter(AxisLabelFormatter(ss),object:ValueFormatter(){
            override fun getFormattedValue(value: Float): String {
                // mFormat is read each time a label is drawn, so a later change to it also changes
                // the labels already installed.
                return mFormat.format(value.toDouble()) +  unit
            }

        })
        setDataValueFormatter(object: ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Value labels read the same as axis labels; for example, 0.5 with unit "%" shows
                // as "0.5%".
                return "" + mFormat.format(value.toDouble()) +  unit
            }
        })
        // Interaction and layout are applied first, then the axes, then the legend. Loading data
        // is not part of this constructor and happens through setChartData.
        createChart(chartStyle.chartAction)
        setXaxis(chartStyle.xAxis)
        setLeftAxis(chartStyle.leftAxis)
        setRightAxis(chartStyle.rightAxis)
        setLegend(chartStyle.legendStyle)
    }

    /**
     * A null action leaves the chart as it is. Otherwise, each setting is applied only when the
     * StrUtil guard accepts the value or the object is non-null.
     */
    override fun createChart(action: ChartAction?) {
        if(action!=null) {
            if(action.padding!=null)
            mChart!!.setExtraOffsets(action.padding!!.left,
                    action.padding!!.top, action.padding!!.right,
                    action.padding!!.bottom)
            if(!StrUtil.isNull(action.dragEnabled))
                mChart!!.isDragEnabled = action.dragEnabled
            if(!StrUtil.isNull(action.highlightEnabled))
                (mChart!!.data as BarLineScatterCandleBubbleData).isHighlightEnabled = action.highlightEnabled
            if(!StrUtil.isNull(action.highlightPerDragEnabled)) mChart!!.isHighlightPerDragEnabled = action.highlightPerDragEnabled
            if(!StrUtil.isNull(action.pinchZoom))mChart!!.setPinchZoom(action.pinchZoom)
            // 缩放
            if(!StrUtil.isNull(action.scaleEnabled))mChart!!.setScaleEnabled(action.scaleEnabled)
            //X轴缩放
            if(!StrUtil.isNull(action.scaleXEnabled))mChart!!.setScaleXEnabled(action.scaleXEnabled)
            //Y轴缩放
            if(!StrUtil.isNull(action.scaleYEnabled))mChart!!.setScaleYEnabled(action.scaleYEnabled)

            // Height and width are written into the view's current layout params, which are then
            // assigned back so the view lays itself out again.
            if(!StrUtil.isNull(action.chartHeight)){
                var params = mChart!!.layoutParams
                params.height = action.chartHeight
                mChart!!.layoutParams = params
            }
            if(!StrUtil.isNull(action.chartWidth)){
                var params = mChart!!.layoutParams
                params.width = action.chartWidth
                mChart!!.layoutParams = params
            }
            if(action.margin!=null){
                var margin = action.margin
                // This cast needs the parent to supply MarginLayoutParams. The float margins are
                // cut to whole pixels, so 8.9 becomes 8.
                var params = mChart!!.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin!!.left.toInt(), margin!!.top.toInt(), margin!!.right.toInt(), margin!!.bottom.toInt())
                mChart!!.layoutParams = params
            }
            if(action.onChartValueSelectedListener!=null){
                mChart!!.setOnChartValueSelectedListener(action.onChartValueSelectedListener)
            }
        }
    }

    override fun setChartData(style: DataStyle?) {
        // Holds one LineDataSet for each inner entry list, in the same order.
        var sets = arrayOfNulls<LineDataSet>(entries!!.size)
        try {
            // Reuse path: the chart already has data with exactly as many sets as there are entry
            // lists. Colours, labels and fills are kept, and only the values change.
            if((mChart!!.data != null) && ((mChart!!.data as BarLineScatterCandleBubbleData).dataSetCount == entries!!.size)) {
                // Same number of data sets: reuse them and only replace the values
                for (i in entries!!.indices) {
                    val entity = entries!![i]
                    sets[i] = (mChart!!.data as BarLineScatterCandleBubbleData).getDataSetByIndex(i) as LineDataSet
                    // After the values are swapped, the data recomputes its ranges and the chart
                    // is told that its data changed, so the axes and offsets are recalculated.
                    sets[i]!!.values = entity
                }
                (mChart!!.data as BarLineScatterCandleBubbleData).notifyDataChanged()
                mChart!!.notifyDataSetChanged()
            }else {
                // Rebuild path: set i takes colors[i] and labels[i]. Both arrays need at least as
                // many items as there are entry lists, or indexing throws.
                for(i in entries!!.indices) {
                    val entity = entries!![i]
                    sets[i] = LineDataSet(entity, "")
                    sets[i]!!.axisDependency = YAxis.AxisDependency.LEFT
                    // Color.parseColor accepts forms such as "#RRGGBB" or colour names and throws
                    // on any other string. The catch below logs that exception.
                    sets[i]!!.color = Color.parseColor(chartStyle.dataParam.colors[i])
                    sets[i]!!.label = chartStyle.dataParam.labels[i]
                    // The line width comes from the style's barWidth field.
                    sets[i]!!.lineWidth = style!!.barWidth
                    sets[i]!!.setDrawCircles(style.isDrawCircle)
                    sets[i]!!.setDrawCircleHole(style.isDrawCircleHole)
                    // A text size of zero or less falls back to Configs.TEXT_SIZE.
                    if(style.textSize > 0){
                        sets[i]!!.valueTextSize = style.textSize
                    }else {
                        sets[i]!!.valueTextSize = Configs.TEXT_SIZE
                    }
                    // A colour of 0 means "not set" and falls back to Configs.DEFAULT_COLOR, so a
                    // fully transparent value text colour cannot be chosen.
                    if(style.textColor != 0){

                        sets[i]!!.valueTextColor = style.textColor
                    }else {
                        sets[i]!!.valueTextColor = Configs.DEFAULT_COLOR
                    }
                }
                // Every slot of sets is filled by the loop above, which is why it can be passed on
                // as a list of ILineDataSet.
                val datas = LineData(sets.asList() as List<ILineDataSet>)
                if(style != null) {
                    datas.setDrawValues(style.isDrawValue)
                }else {
                    datas.setDrawValues(false)
                }
                // Draws the lines in from left to right over 1000 ms with an ease-in-out curve.
                mChart!!.animateX(1000, Easing.EaseInOutQuad)
                Util.setData(mChart as BarLineChartBase<ChartData<*>>, datas)
                // Filling runs only on the rebuild path. It must come after the data is set,
                // because toggleFilled reads mChart.data.
                if(style != null && style.isToggleFill) {
                    val drawables = chartStyle.dataParam.drawables
                    toggleFilled(drawables, true)
                }
            }
        } catch (e: Exception) {
            // Any exception from either path, such as a bad colour string or a short array, is
            // only logged and never rethrown. A partly built data set is not attached to the
            // chart.
            Log.e("HorizontalBar", e.toString())
        }
    }

    /**
     * A null axis or isAxisShow set to false hides the left axis. Otherwise each property is
     * applied only when set. Null maximum or minimum values leave the axis scaling itself.
     * drawGridLines and drawZeroLine are strings parsed with toBoolean, so only "true", in any
     * case, turns them on.
     */
    override fun setLeftAxis(axis: Axis?) {
        if((axis != null) && (axis.isAxisShow)){
            mChart!!.axisLeft.isEnabled = true
            if(axis.textColor != 0){
                mChart!!.axisLeft.textColor = axis.textColor
            }
            if(axis.axisLineColor != 0){
                mChart!!.axisLeft.axisLineColor = axis.axisLineColor
            }
            if(axis.axisLineWidth > 0f){
                mChart!!.axisLeft.axisLineWidth = axis.axisLineWidth
            }
            if(axis.axisMaximun != null){
                mChart!!.axisLeft.axisMaximum = axis.axisMaximun.toFloat()
            }
            if(axis.axisMinimum != null){
                mChart!!.axisLeft.axisMinimum = axis.axisMinimum.toFloat()
            }
            if(axis.gridColor != 0){
                mChart!!.axisLeft.gridColor = axis.gridColor
            }
            if(axis.gridLineWidth > 0f){
                mChart!!.axisLeft.gridLineWidth = axis.gridLineWidth
            }
            if(axis.textSize > 0f){
                mChart!!.axisLeft.textSize = axis.textSize
            }
            if(StrUtil.isNotEmpty(axis.drawGridLines)){
                mChart!!.axisLeft.setDrawGridLines(axis.drawGridLines.toBoolean())
            }
            if(StrUtil.isNotEmpty(axis.drawZeroLine)){
                mChart!!.axisLeft.setDrawZeroLine(axis.drawZeroLine.toBoolean())
            }
        } else {
            mChart!!.axisLeft.isEnabled = false
        }
    }

    /**
     * A null style or a disabled style hides the legend. Otherwise only the positive sizes, the
     * non-zero colour and the non-null form, alignment and orientation are applied.
     */
    override fun setLegend(style: LegendStyle?) {
        if(style != null && style.isEnabled){
            mChart!!.legend.isEnabled = true
            if(style.textSize > 0f)
                mChart!!.legend.textSize = style.textSize
            if(style.formLineWidth > 0f)
                mChart!!.legend.formLineWidth = style.formLineWidth
            if(style.formToTextSpace > 0f)
                mChart!!.legend.formToTextSpace = style.formToTextSpace
            if(style.xEntrySpace > 0f)
                mChart!!.legend.xEntrySpace = style.xEntrySpace
            if(style.yEntrySpace > 0f)
                mChart!!.legend.yEntrySpace = style.yEntrySpace
            if(style.textColor != 0)
                mChart!!.legend.textColor = style.textColor
            if(style.form != null)
                mChart!!.legend.form = style.form
            if(style.horizontalAlignment != null)
                mChart!!.legend.horizontalAlignment = style.horizontalAlignment
            if(style.verticalAlignment != null)
                mChart!!.legend.verticalAlignment = style.verticalAlignment
            if(style.orientation != null)
                mChart!!.legend.orientation = style.orientation
        } else {
            mChart!!.legend.isEnabled = false
        }
    }

    /**
     * Same rules as the left axis.
     */
    override fun setRightAxis(axis: Axis?) {
        // Unlike the left axis, the drawGridLines and drawZeroLine strings are asserted non-null
        // with !! after the emptiness check.
        if(axis != null && axis.isAxisShow){
            mChart!!.axisRight.isEnabled = true
            if(axis.textColor != 0)
                mChart!!.axisRight.textColor = axis.textColor
            if(axis.axisLineColor != 0)
                mChart!!.axisRight.axisLineColor = axis.axisLineColor
            if(axis.axisLineWidth > 0f)
                mChart!!.axisRight.axisLineWidth = axis.axisLineWidth
            if(axis.axisMaximun != null)
                mChart!!.axisRight.axisMaximum = axis.axisMaximun.toFloat()
            if(axis.axisMinimum != null)
                mChart!!.axisRight.axisMinimum = axis.axisMinimum.toFloat()
            if(axis.gridColor != 0)
                mChart!!.axisRight.gridColor = axis.gridColor
            if(axis.gridLineWidth > 0)
                mChart!!.axisRight.gridLineWidth = axis.gridLineWidth
            if(axis.textSize > 0f)
                mChart!!.axisRight.textSize = axis.textSize
            if(StrUtil.isNotEmpty(axis.drawGridLines))
                mChart!!.axisRight.setDrawGridLines(axis.drawGridLines!!.toBoolean())
            if(StrUtil.isNotEmpty(axis.drawZeroLine))
                mChart!!.axisRight.setDrawZeroLine(axis.drawZeroLine!!.toBoolean())
        } else {
            mChart!!.axisRight.isEnabled = false
        }
    }

    /**
     * A null axis leaves the x axis untouched, and this method never disables the x axis.
     */
    override fun setXaxis(axis:Axis?) {
        if(axis != null){
            if(axis.textColor != 0)
                mChart!!.xAxis.textColor = axis.textColor
            if(axis.axisLineColor != 0)
                mChart!!.xAxis.axisLineColor = axis.axisLineColor
            if(axis.axisLineWidth > 0f)
                mChart!!.xAxis.axisLineWidth = axis.axisLineWidth
            if(axis.axisMaximun != null)
                mChart!!.xAxis.axisMaximum = axis.axisMaximun.toFloat()
            if(axis.axisMinimum != null)
                mChart!!.xAxis.axisMinimum = axis.axisMinimum.toFloat()
            if(axis.gridColor != 0)
                mChart!!.xAxis.gridColor = axis.gridColor
            if(axis.gridLineWidth > 0f)
                mChart!!.xAxis.gridLineWidth = axis.gridLineWidth
            // Whenever an x axis is given, granularity is set to 5 by default, so index labels
            // appear at most every five positions. A positive axis.granularity replaces it; for
            // example, 1 allows every label.
            mChart!!.xAxis.granularity = 5f
            if(axis.granularity > 0f)
                mChart!!.xAxis.granularity = axis.granularity
            if(axis.textSize > 0f)
                mChart!!.xAxis.textSize = axis.textSize
            if(StrUtil.isNotEmpty(axis.drawGridLines))
                // drawGridLines is the only toggle read for the x axis. drawZeroLine is not
                // applied here.
                mChart!!.xAxis.setDrawGridLines(axis.drawGridLines.toBoolean())
        }
    }

    /**
     * This method casts mChart to LineChart. Set i gets drawable[i], so the array needs at least
     * as many drawables as the chart has data sets.
     */
    fun toggleFilled(drawable: Array<Drawable>, enabled: Boolean) {
        val data = (mChart as LineChart).data
        val sets = (data as LineData).dataSets
        for(i in sets.indices) {
            val set = (sets[i] as LineDataSet)
            if (drawable!=null)
                 set.fillDrawable = drawable[i]
            set.setDrawFilled(enabled)
        }
        // Redraws the chart so the fill changes appear straight away.
        mChart!!.invalidate()
    }
}
