/*
 * Central defaults for the chart module: string codes that select a chart type, grey colours for
 * drawing and text, a text size converted from dp to pixels, and a bar width.
 */
package com.valvanex.isee.chartmap.base

import android.graphics.Color
import com.github.mikephil.charting.utils.Utils

/**
 * <b>所有的默认配置存放在此类</b>
 */
class Configs {
    companion object {
        /**
         * ChartFactory.getChartView matches against these codes to pick the chart class.
         */
        const val CHART_BAR = "1"
        const val CHART_HORIZONTAL_BAR = "2"
        const val CHART_RING = "3"
        const val CHART_LINE = "4"

        /**
         * 默认的颜色
         */
        @JvmField val DEFAULT_COLOR = Color.parseColor("#929292")
        /**
         * 默认的文字颜色
         */
        @JvmField val DEFAULT_TEXT_COLOR = Color.parseColor("#666666")

        /**
         * 默认的x轴、y轴、图例等 文字大小
         */
        @JvmField val TEXT_SIZE = Utils.convertDpToPixel(4.0f)
        /**
         * 默认的柱状图宽度
         */
        const val BAR_WIDTH = 0.3f
    }
}
