/*
 * Holds one pie chart: a title, a legend array, a data list of TabValueBean entries and a
 * secondCarf string. Nothing here checks that the legend and the data have matching sizes or
 * order.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 *	首页饼图
 */
public class PieChartBean {
	public String secondCarf;
	public String[] legend;
	public List<TabValueBean> data;
	public String title;
	
	public String getSecondCarf() {
		return secondCarf;
	}
	public void setSecondCarf(String secondCarf) {
		this.secondCarf = secondCarf;
	}
	public String[] getLegend() {
		return legend;
	}
	public void setLegend(String[] legend) {
		this.legend = legend;
	}
	public List<TabValueBean> getData() {
		return data;
	}
	public void setData(List<TabValueBean> data) {
		this.data = data;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}	
	
}
