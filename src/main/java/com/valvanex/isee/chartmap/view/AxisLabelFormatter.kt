package com.valvanex.isee.chartmap.view

import com.github.mikephil.charting.formatter.ValueFormatter

// Maps x value n (1-based) to labels[n - 1]; values outside the labels give ""
class AxisLabelFormatter(private var labels:Array<String>): ValueFormatter() {
    /**
     * For 3 labels, 2.0 gives labels[1], 3.9 is truncated to labels[2], and 0.5 or 4.0 give "".
     */
    override fun getFormattedValue(value: Float): String {
        return if (value-1>= labels.size || value-1 < 0)
            ""
        else labels[value.toInt()-1]
    }
}
