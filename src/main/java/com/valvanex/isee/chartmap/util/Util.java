package com.valvanex.isee.chartmap.util;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class Util {

    /**
     * Hands data to a chart whose data type the caller does not know (Kotlin sees the charts as
     * BarLineChartBase<*>, which takes no data); the chart must hold this kind of data.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Entry> void setData(BarLineChartBase chart, ChartData<? extends IDataSet<? extends T>> data) {
        chart.setData(data);
    }
}
