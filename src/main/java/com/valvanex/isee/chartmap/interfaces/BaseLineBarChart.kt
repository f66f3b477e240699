/*
 * Configures an MPAndroidChart line or bar chart with shared styling, and leaves data, axis and
 * legend specifics to subclasses. Construction clears the chart, then initChart applies touch
 * settings, the legend, the X axis and both Y axes before handing chartStyle.dataStyle to the
 * subclass's setChartData. The public setters change formatters or the marker afterwards, and all
 * except setDataValueFormatter force a redraw. All configuration goes through the chart passed in
 * as mChart.
 */
package com.valvanex.isee.chartmap.interfaces

import android.graphics.Color
import android.graphics.DashPathEffect
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valvanex.baseres.bean.chart.Axis
import com.valvanex.baseres.bean.chart.ChartAction
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.DataStyle
import com.valvanex.baseres.bean.chart.LegendStyle
import com.valvanex.isee.chartmap.base.Configs
import com.valvanex.isee.chartmap.markview.MarkerView
import java.text.DecimalFormat

abstract class BaseLineBarChart<T : Entry>(
	var mChart: BarLineChartBase<*>,
	var entries: List<List<Entry>>,
	var chartStyle: ChartStyle
) {

	// declared before init so it is ready when setChartData runs
	var mFormat = DecimalFormat("#,###")

	/**
	 * Clearing first drops any data already on mChart before it is restyled and refilled.
	 */
	init {
		mChart.clear()
		initChart()
	}

	abstract fun createChart(chartAction: ChartAction?)

	abstract fun setChartData(dataStyle: DataStyle?)

	abstract fun setXaxis(axis: Axis?)

	abstract fun setLeftAxis(axis: Axis?)

	abstract fun setRightAxis(axis: Axis?)

	abstract fun setLegend(legendStyle: LegendStyle?)


	/**
	 * 设置左Y轴
	 */
	private fun initLeftAxis() {


		val yAxis = mChart.getAxisLeft()

		yAxis.setTextColor(Configs.DEFAULT_TEXT_COLOR)
		yAxis.setTextSize(Configs.TEXT_SIZE)

		yAxis.setDrawGridLines(true)
		// The dash pattern draws 15 px, skips 10 px and repeats, with a phase of 20 shifting where
		// the pattern starts.
		yAxis.setGridDashedLine(
			DashPathEffect(
				floatArrayOf(
					15f, 10f, 15f, 10f
				), 20f
			)
		)
		yAxis.setGridColor(Color.parseColor("#e9e9e9"))
		yAxis.setGridLineWidth(1f)
		// Zero width plus setDrawAxisLine(false) hides the axis line itself, so only the dashed
		// grid lines and the zero line are drawn.
		yAxis.setAxisLineWidth(0f)
		yAxis.setDrawZeroLine(true)
		yAxis.setDrawAxisLine(false)
		yAxis.setAxisLineColor(Configs.DEFAULT_COLOR)


	}

	/**
	 * 设置图列
	 */
	private fun initLegend() {
		val legend = mChart.getLegend()

		legend.setEnabled(true)

		legend.setForm(Legend.LegendForm.LINE)
		legend.setTextSize(Configs.TEXT_SIZE)
		legend.setTextColor(Configs.DEFAULT_COLOR)
		legend.setXEntrySpace(10f)

		legend.setFormSize(18f)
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
		mChart.setExtraOffsets(0F, 0.0f, 0.0f, 0.0f)

		mChart.setTouchEnabled(true)
		mChart.setPressed(true)
		mChart.setDragDecelerationFrictionCoef(0.9f)
		mChart.setNoDataText("")

		// enable touch gestures
		mChart.setDragEnabled(true)
		// Scaling is off for each axis, for pinch and for double tap, so touch gestures never zoom
		// the chart.
		mChart.setScaleXEnabled(false)

		mChart.setPinchZoom(false)

		mChart.setScaleYEnabled(false)

		mChart.setDrawGridBackground(false)

		// Dragging moves the highlight along with the finger, and that highlight is what a marker
		// set through setMarkView responds to.
		mChart.setHighlightPerDragEnabled(true)

		// 设置双点是否禁止放大
		mChart.setDoubleTapToZoomEnabled(false)
	}


	/**
	 * X轴
	 */
	private fun initXaxis() {
		val xAxis = mChart.getXAxis()

		xAxis.setTextSize(Configs.TEXT_SIZE)
		xAxis.setTextColor(Configs.DEFAULT_TEXT_COLOR)
		xAxis.setDrawGridLines(false)
		xAxis.setAxisLineWidth(0.5f)
		xAxis.setAxisLineColor(Configs.DEFAULT_COLOR)
		// The range runs one unit past the label count. With 5 xData entries the axis spans 0 to 6
		// and asks for 5 labels.
		xAxis.axisMinimum = 0f
		xAxis.axisMaximum = chartStyle.dataParam.xData.size.toFloat() + 1

		xAxis.setLabelCount(chartStyle.dataParam.xData.size)


		xAxis.position = XAxis.XAxisPosition.BOTTOM

	}


	/**
	 * 绘制图表
	 */
	fun initChart() {
		initProperties()
		initLegend()
		initXaxis()
		initLeftAxis()
		initRightAxis()
		// setChartData runs inside the base constructor, before the subclass's own property
		// initializers. An override can therefore rely only on base-class state such as entries,
		// chartStyle and mFormat.
		setChartData(chartStyle.dataStyle)
	}

	/**
	 * 设置右Y轴
	 */
	private fun initRightAxis() {

		val yAxis = mChart.getAxisRight()

		yAxis.setTextColor(Configs.DEFAULT_TEXT_COLOR)
		yAxis.setTextSize(Configs.TEXT_SIZE)

		yAxis.setDrawGridLines(true)
		yAxis.setGridDashedLine(
			DashPathEffect(
				floatArrayOf(
					15f, 10f, 15f, 10f
				), 20f
			)
		)
		yAxis.setGridColor(Color.parseColor("#e9e9e9"))
		yAxis.setGridLineWidth(1f)
		yAxis.setAxisLineWidth(0f)
		yAxis.setDrawZeroLine(true)
		yAxis.setDrawAxisLine(false)
		yAxis.setAxisLineColor(Configs.DEFAULT_COLOR)
	}

	/**
	 * The X axis gets formatter, while both Y axes share yFormatter so that left and right labels
	 * match. invalidate then redraws using them.
	 */
	fun setAxisFormatter(
		formatter: ValueFormatter,
		yFormatter: ValueFormatter
	) {
		val xAxis = mChart.getXAxis()
		xAxis.setValueFormatter(formatter)

		val yAxis = mChart.getAxisLeft()
		yAxis.setValueFormatter(yFormatter)

		val rightAxis = mChart.getAxisRight()
		rightAxis.setValueFormatter(yFormatter)

		mChart.invalidate()
	}


	fun setDataValueFormatter(formatter: ValueFormatter) {
		// The non-null cast needs setChartData to have assigned data already; if it runs earlier,
		// getData returns null and the cast throws. No redraw is requested, so the new format
		// appears on the next invalidate.
		var mBarChart = mChart.getData() as BarLineScatterCandleBubbleData
		mBarChart.setValueFormatter(formatter)
	}


	fun setMarkView(markView: MarkerView) {
		// The marker is given a reference to mChart before it is installed, and invalidate redraws
		// with it.
		markView.chartView = mChart
		mChart.marker = markView

		mChart.invalidate()
	}
}
