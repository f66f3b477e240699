/*
 * Applies shared styling to an MPAndroidChart pie chart drawn as a ring, then passes
 * chartStyle.dataStyle to the subclass's setChartData from the constructor. Unlike the line/bar
 * base class, this one does not clear mChart first. Subclasses supply the data and the legend
 * content. The remaining setters change value formatting or the marker once data exists.
 */
package com.valvanex.isee.chartmap.interfaces

import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.components.Legend
import com.valvanex.baseres.bean.chart.ChartAction
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.DataStyle
import com.valvanex.baseres.bean.chart.LegendStyle
import com.valvanex.isee.chartmap.base.Configs
import com.valvanex.isee.chartmap.markview.MarkerView

abstract class BasePieChart<T : Entry>(
	var mChart: PieChart,
	var entries: List<Entry>,
	var chartStyle: ChartStyle
) {

	init {
		initChart()
	}

	abstract fun createChart(chartAction: ChartAction?)

	/**
	 * 设置图列
	 */
	private fun initLegend() {
		val legend = mChart.getLegend()

		legend.setEnabled(true)

		legend.setForm(Legend.LegendForm.LINE)
		legend.setTextSize(Configs.TEXT_SIZE)
		legend.setTextColor(Configs.DEFAULT_TEXT_COLOR)
		legend.setXEntrySpace(10f)
		legend.setFormSize(10f)
		legend.setFormLineWidth(8f)
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
	}

	/**
	 * 配置图表属性
	 */
	private fun initProperties() {
		mChart.getDescription().setEnabled(false)
		// Extra offsets of 30 on top and 10 on the right shrink the ring inside the view.
		mChart.setExtraOffsets(0F, 30F, 10.0f, 0f)
		mChart.setTouchEnabled(true)
		mChart.setPressed(true)
		mChart.setDragDecelerationFrictionCoef(0.9f)
		mChart.setNoDataText("数据加载中")

		// A transparent hole at 78% of the radius turns the pie into a thin ring through which the
		// view background shows.
		mChart.setHoleColor(Color.TRANSPARENT)
		mChart.setDrawHoleEnabled(true)
		mChart.setHoleRadius(78f)
		mChart.setNoDataText("数据加载中")

		mChart.setDrawCenterText(false)
		mChart.setDrawEntryLabels(false)
		// -90 degrees is equivalent to 270. Because rotation is disabled, the slices keep that
		// starting angle.
		mChart.setRotationAngle(-90F)
		mChart.setRotationEnabled(false)
		// Values are shown as percentages of the entries' total, so a slice of 25 out of 200
		// displays as 12.5.
		mChart.setUsePercentValues(true)

		mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
			override fun onNothingSelected() {}

			override fun onValueSelected(e: Entry, h: Highlight) {

			}
		})


	}

	/**
	 * 绘制图表
	 */
	fun initChart() {
		initProperties()
		initLegend()
		// This runs inside the constructor, before subclass property initializers, so overrides
		// should rely only on entries and chartStyle.
		setChartData(chartStyle.dataStyle)
	}


	abstract fun setChartData(dataStyle: DataStyle?)

	abstract fun setLegend(legendStyle: LegendStyle?)

	fun setDataValueFormatter(formatter: ValueFormatter) {
		var data = mChart.getData()
		// The !! throws NullPointerException if this is called before setChartData has set data.
		// No redraw is requested here.
		data!!.setValueFormatter(formatter)
	}

	fun setMarkView(markView: MarkerView) {
		markView.chartView = mChart
		mChart.marker = markView
		mChart.invalidate()
	}

}
