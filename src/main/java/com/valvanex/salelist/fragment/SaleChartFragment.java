/*
 * Shows one sales indicator as a titled chart. The indicator arrives as a JSON string in the
 * "data" argument, and init parses it into topIndex. onCreateView picks a bar chart when chartType
 * is "bar" and a line chart otherwise, and writes label and value into the title. initData then
 * parses the xaxis and yaxis JSON string arrays and hands labels and float values to setBarChart
 * or setLineChart. Those configure the axes and build data through getBarData or getLineData. A
 * missing indicator or empty y list shows the no-data image instead. Tapping the chart area opens
 * a follow-up screen chosen by indexType and market version.
 */
package com.valvanex.salelist.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.salelist.activity.SaleHomeActivity;
import com.valvanex.salelist.bean.TopIndexBean;
import com.valvanex.webviewlibrary.WebManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaleChartFragment extends Fragment {
    /**
     * Y values for the line chart, refilled by initData. A value's index is both its x position
     * and its index into xAxisList.
     */
    public List<Float> lines = new ArrayList<>();
    /**
     * Same role as lines, for the bar chart.
     */
    public List<Float> bars = new ArrayList<>();
    public LineChart lineChart;
    public BarChart barChart;
    public int fragmentNumber;
    public String data;
    public String dataMonth = "";
    public ImageView iv_nodata;
    public TextView tv_title;
    public LinearLayout rl_chart;
    public TopIndexBean topIndex;
    /**
     * Supplies the market version, user id, session and title bar colour used by the click
     * handler.
     */
    public SaleManager saleManager = SaleManager.getSaleManager();

    /**
     * Without arguments the position is 0 and data is empty. Parse errors are caught and printed.
     * A null parse result leaves topIndex as it was, so on a first run it stays null and
     * onCreateView shows the no-data image.
     */
    private void init() {
        Bundle bundle = getArguments();
        fragmentNumber = bundle != null ? bundle.getInt("position") : 0;
        data = bundle != null ? bundle.getString("data") : "";
        try {
            TopIndexBean bean = JSON.parseObject(data, TopIndexBean.class);
            if (bean != null) {
                topIndex = bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.sale_fragment_salechart, container, false);
        // Must run before the topIndex check below, since it is what sets topIndex.
        init();
        lineChart = (LineChart) view.findViewById(R.id.chart1);
        barChart = (BarChart) view.findViewById(R.id.barChart);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        // Without an indicator the view returns early: no title, no click listener and no chart
        // data.
        if (topIndex == null) {
            lineChart.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
            return view;
        }
        // Only the exact string "bar" selects the bar chart; null, "area" and any other value fall
        // through to the line chart.
        if (topIndex.getChartType() != null && "bar".equals(topIndex.getChartType())) {
            lineChart.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
            barChart.setFocusable(false);
            barChart.setNoDataText("暂无数据....");
            barChart.setNoDataTextColor(Color.parseColor("#444444"));
        } else {
            barChart.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            lineChart.setFocusable(false);
            lineChart.setNoDataText("暂无数据....");
            lineChart.setNoDataTextColor(Color.parseColor("#444444"));
        }
        // Reads as label, colon, value; a label Sales with value 120 gives "Sales: 120".
        tv_title.setText(topIndex.getLabel() + ": " + topIndex.getValue());
        rl_chart = (LinearLayout) view.findViewById(R.id.rl_chart);
        rl_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only indexType "send" and "call" react; null or any other type ignores the tap.
                // In each branch, market version 0 or 2 opens SaleHomeActivity with title and
                // logId extras. Every other version opens a web page carrying the user id, session
                // and the same logId.
                if (topIndex.getIndexType() != null) {
                    if ("send".equals(topIndex.getIndexType())) {
                        if (saleManager.getMarketVersion() == 0 || saleManager.getMarketVersion() == 2) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SaleHomeActivity.class);
                            intent.putExtra("title", "未派发");
                            intent.putExtra("logId", "544");
                            SaleChartFragment.this.startActivity(intent);
                        } else {
                            // User id and session are joined into the query by plain string
                            // concatenation, and the logId repeats the one the native branch
                            // passes.
                            String loadUrlXB = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId=" + saleManager.getUserId() + "&session=" + saleManager.getSession() + "&logId=544";
                            // Both WebManager flags are set on the shared instance before
                            // openWebview, which also receives the title bar colour from
                            // SaleManager.
                            WebManager.getInstance().setClosedShow(false);
                            WebManager.getInstance().setApp(false);
                            WebManager.getInstance().openWebview(getActivity(), loadUrlXB, SaleManager.getSaleManager().getTitleBarColor(), "");

                        }
                    } else if ("call".equals(topIndex.getIndexType())) {
                        if (saleManager.getMarketVersion() == 0 || saleManager.getMarketVersion() == 2) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SaleHomeActivity.class);
                            intent.putExtra("title", "已联系");
                            intent.putExtra("logId", "529");
                            SaleChartFragment.this.startActivity(intent);
                        } else {
                            String loadUrlXB = "http://203.0.113.10:9090/mcs/hmarket/#/project-list?userId=" + saleManager.getUserId() + "&session=" + saleManager.getSession() + "&logId=529";
                            WebManager.getInstance().setClosedShow(false);
                            WebManager.getInstance().setApp(false);
                            WebManager.getInstance().openWebview(getActivity(), loadUrlXB, SaleManager.getSaleManager().getTitleBarColor(), "");
                        }
                    }
                }
            }
        });
        // Runs after the visible chart is chosen, so initData's no-data path only needs to hide
        // that one chart.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取水平折线图数据
     */
    private LineData getLineData(List<Float> lineData, String xLabel) {
        // Each value becomes an entry at x equal to its index: [3, 5] gives points (0, 3) and (1,
        // 5), matching xAxisList positions 0 and 1.
        ArrayList<Entry> linevals = new ArrayList<>();
        for (int i = 0; i < lineData.size(); i++) {
            Entry c1e1 = new Entry(i, lineData.get(i));
            linevals.add(c1e1);
        }
        LineDataSet linesSet = new LineDataSet(linevals, xLabel);
        linesSet.setLineWidth(1f);//设置线宽
        linesSet.setCircleSize(3f);//设置焦点圆心的大小
        linesSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        linesSet.setDrawValues(true);// 折线图展示具体数据
        // Area charts get a fill under the line and their own colour; plain line charts use the
        // same colour as the bars.
        if ("area".equals(topIndex.getChartType())) {
            linesSet.setDrawFilled(true);
            linesSet.setCircleColor(Color.parseColor("#3bbfbf"));//设置焦点圆心的颜色
            linesSet.setCircleHoleColor(Color.parseColor("#3bbfbf"));
            linesSet.setColor(Color.parseColor("#3bbfbf"));//设置线的颜色
        } else {
            linesSet.setCircleColor(Color.parseColor("#169bd5"));//设置焦点圆心的颜色
            linesSet.setCircleHoleColor(Color.parseColor("#169bd5"));
            linesSet.setColor(Color.parseColor("#169bd5"));//设置线的颜色
        }
        linesSet.setValueTextColor(Color.parseColor("#888888"));
        LineData newsLineData = new LineData(linesSet);
        newsLineData.setValueTextSize(10f);
        newsLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Area values keep two decimals and the rest are rounded to whole numbers: 12.4
                // prints as 12.40 or 12. "#.00" forces no leading digit, so 0.5 prints as .50.
                if ("area".equals(topIndex.getChartType())) {
                    return new DecimalFormat("#.00").format(value);
                }
                return new DecimalFormat("#").format(value);
            }
        });
        return newsLineData;
    }

    /**
     * 获取柱状数据
     */
    private BarData getBarData(List<Float> lineData, String xLabel) {
        // Bars are indexed like line points, x being the position in the list.
        ArrayList<BarEntry> vals = new ArrayList<>();
        for (int i = 0; i < lineData.size(); i++) {
            BarEntry entry = new BarEntry(i, lineData.get(i));
            vals.add(entry);
        }
        BarDataSet barDataSet = new BarDataSet(vals, xLabel);//设置对应的数据
        barDataSet.setColor(Color.parseColor("#169bd5"));//设置柱状的颜色
        barDataSet.setValueTextColor(Color.parseColor("#169bd5"));
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setDrawValues(true);
        BarData barData = new BarData(barDataSet);
        barData.setValueTextSize(10f);
        // With x steps of 1, a width of 0.6 leaves a gap of 0.4 between neighbouring bars.
        barData.setBarWidth(0.6f);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bar values always print as whole numbers, whatever the chart type.
                return new DecimalFormat("#").format(value);
            }
        });
        return barData;
    }

    private void initData() {
        // Both axis fields hold JSON arrays of strings. Each y string goes through Float.valueOf,
        // and a non-numeric one throws out of this method because nothing here catches it.
        List<String> xAxisList = JSON.parseArray(topIndex.getXaxis(), String.class);
        List<String> yAxisList = JSON.parseArray(topIndex.getYaxis(), String.class);
        if (topIndex.getChartType() != null && "bar".equals(topIndex.getChartType())) {
            // A missing or empty y list swaps the chart for the no-data image. This check also
            // keeps Collections.max in setBarChart from receiving an empty list, which would
            // throw.
            if (yAxisList == null || yAxisList.isEmpty()) {
                barChart.setVisibility(View.GONE);
                iv_nodata.setVisibility(View.VISIBLE);
                return;
            }
            // Cleared before refilling, so a second view creation does not append onto values kept
            // in the field.
            bars.clear();
            for (int i=0; i<yAxisList.size(); i++) {
                bars.add(Float.valueOf(yAxisList.get(i)));
            }
            setBarChart(barChart, xAxisList, bars);

        } else {
            // Same empty check as the bar branch, guarding Collections.max in setLineChart.
            if (yAxisList == null || yAxisList.isEmpty()) {
                lineChart.setVisibility(View.GONE);
                iv_nodata.setVisibility(View.VISIBLE);
                return;
            }
            lines.clear();
            for (int i=0; i<yAxisList.size(); i++) {
                lines.add(Float.valueOf(yAxisList.get(i)));
            }
            setLineChart(lineChart, xAxisList, lines);
        }

    }

    /**
     * 水平折线图
     */
    public void setLineChart(LineChart lineChart, final List<String> xAxisList, final List<Float> lineData) {
        lineChart.getDescription().setEnabled(false);//是否显示数据描述
        lineChart.setPinchZoom(false);//设置按比例放缩
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.setDrawBorders(true);
        lineChart.setBorderColor(Color.parseColor("#ffffff"));
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴设置显示位置在底部
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#888888"));
        // Asks for two more labels than categories; the formatter blanks any position without a
        // category.
        xAxis.setLabelCount(xAxisList.size() + 2);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis position to its label by truncating to int: with labels [A, B, C],
                // 2 gives C, while -1 or 3 gives an empty string.
                if (value < 0 || value > xAxisList.size() - 1) {
                    return "";
                }
                return xAxisList.get((int) value);
            }
        });
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴显示在外部
        leftAxis.setDrawGridLines(false);
        leftAxis.setStartAtZero(true);
        double space = Float.valueOf(Collections.max(lineData)) * 1.2 - Float.valueOf(Collections.min(lineData));
        space = space / (lineData.size() * 3);
        // The axis top is 1.2 times the largest value, leaving 20% headroom above the highest
        // point: a peak of 50 gives a top of 60.
        leftAxis.setAxisMaximum((float) (Collections.max(lineData) * 1.2));//设置Y轴最大值
        // The bottom is pinned at 0 whatever the data minimum is.
        leftAxis.setAxisMinimum(0);//设置Y轴最小值
        leftAxis.enableGridDashedLine(10f, 5f, 0f);// 设置虚线样式的网格线
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.parseColor("#ffffff"));
        leftAxis.setDrawLimitLinesBehindData(false);
        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);
        // The dataset label is empty, and the legend is disabled above.
        LineData mLineData = getLineData(lineData, "");// 要显示在图上的数据
        lineChart.setData(mLineData);//把数据显示在图上
        lineChart.setExtraTopOffset(10f);//设置向上偏移量
        lineChart.setExtraBottomOffset(30f);//设置向下偏移量
        // Animate and redraw first, then turn touch off so the chart ignores taps and gestures.
        lineChart.animateY(500);//载入数据时的Y轴方向的动画
        lineChart.invalidate();//重绘
        lineChart.setTouchEnabled(false);//禁用触摸

    }

    /**
     * 设置柱状图
     */
    public void setBarChart(BarChart barChart, final List<String> xAxisList, final List<Float> barData) {
        // 首先设置描述内容是否显示
        barChart.getDescription().setEnabled(false);//是否显示数据描述
        barChart.setPinchZoom(false);//设置按比例放缩柱状图
        barChart.setDrawGridBackground(true);
        barChart.setGridBackgroundColor(Color.WHITE);
        barChart.setDrawBorders(true);
        barChart.setBorderColor(Color.parseColor("#ffffff"));
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴设置显示位置在底部
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#888888"));
        // Label count and label formatter mirror setLineChart, blanking positions outside the
        // category list.
        xAxis.setLabelCount(xAxisList.size() + 2);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0 || value > xAxisList.size() - 1) {
                    return "";
                }
                return xAxisList.get((int) value);
            }
        });
        YAxis leftAxis = barChart.getAxisLeft();
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴显示在外部
        leftAxis.setDrawGridLines(false);
        leftAxis.setStartAtZero(true);
        // Same 1.2 headroom rule as the line chart: a tallest bar of 10 gives an axis top of 12.
        leftAxis.setAxisMaximum((float) (Collections.max(barData) * 1.2));//设置Y轴最大值
        leftAxis.setAxisMinimum(0);//设置Y轴最小值
        leftAxis.enableGridDashedLine(10f, 5f, 0f);// 设置虚线样式的网格线
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.parseColor("#ffffff"));
        leftAxis.setDrawLimitLinesBehindData(false);
        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(false);
        // Values become bars at x equal to their index, with whole-number value labels.
        BarData mBarData = getBarData(barData, "");
        barChart.setData(mBarData);//把数据显示在图上
        barChart.setExtraTopOffset(10f);//设置向上偏移量
        barChart.setExtraBottomOffset(30f);//设置向下偏移量
        barChart.animateY(500);//载入数据时的Y轴方向的动画
        barChart.invalidate();//重绘
        barChart.setTouchEnabled(false);//禁用触摸
    }


}
