/*
 * Builds a marker popup for a chart and refills its list each time the marker reports a touched
 * position. setMarkView binds the given adapter to the marker's list and registers a callback.
 * Each callback rebuilds the shared marks list with one row per markdata series, hands it to the
 * adapter and sets the date text; the marker is then attached to the chart.
 */
package com.valvanex.isee.chartmap.util

import android.content.Context
import android.util.Log
import com.valvanex.baselib.util.ModuleUtil
import com.valvanex.baseres.bean.chart.ChartStyle
import com.valvanex.baseres.bean.chart.MarkViewBean
import com.valvanex.isee.chartmap.R
import com.valvanex.isee.chartmap.interfaces.BaseLineBarChart
import com.valvanex.isee.chartmap.markview.MarkeViewAdapter
import com.valvanex.isee.chartmap.markview.NewMarkerView

class MarkviewUtil {
    companion object{
        fun setMarkView(context: Context, mAdapter: MarkeViewAdapter, marks: MutableList<MarkViewBean>,  chartStyle: ChartStyle, mChart: BaseLineBarChart<*>){
            try {
                val view = NewMarkerView(context, R.layout.chart_maker_view)
                val listView = view.listView
                listView.adapter = mAdapter
                view.setCallBack(object : NewMarkerView.CallBack {
                    override fun onCallBack(index: Float, value: String?) {
                        val i = index.toInt()
                        if (i < 0) {
                            return
                        }
                        // marks is the caller's list and is reused, so clearing it first keeps
                        // rows from earlier touches out.
                        marks.clear()
                        for (g in 0 until chartStyle.dataParam.markdata.size) {
                            val bean = MarkViewBean()
                            try {
                                bean.setColor(chartStyle.dataParam.getColors().get(g))
                            } catch (e: Exception) {
                                // A series without a matching colour gets a fully transparent
                                // colour instead of aborting the row.
                                bean.setColor("#00000000")
                            }
                            val texts = chartStyle.dataParam.getMarkdata()
                            // Values and the date are read at i - 1, so index 3.0 selects element
                            // 2 of every series and of xData.
                            bean.setValue(texts.get(g)[i - 1] as String)
                            bean.setName(chartStyle.dataParam.getLabels().get(g))
                            marks.add(bean)
                        }
                        mAdapter.setData(marks)
                        mAdapter.notifyDataSetChanged()
                        ModuleUtil.setListViewBasedOnChildren(view.getListView())
                        view.getTvDate().setText(chartStyle.dataParam.getxData().get(i - 1))
                    }

                });
                mChart.setMarkView(view)
            } catch (t: Exception) {
                Log.e("ChartHorizontalBar", t.toString())
            }
        }
    }
}
