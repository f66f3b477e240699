/*
 * Carries chart input: arrays of colors, names, percents and x labels, a nested list of
 * NameValueBean points and one unit string.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 图表信息模型类
 */
public class ChartBean {

	/**
	 * Arrays are stored as given, not copied, so the caller and this object share them.
	 */
	public String[] color;
	/**
	 * Each inner list is one group of NameValueBean points; no check ties the outer size to the
	 * lengths of the arrays.
	 */
	public List<List<NameValueBean>> data;
	public String[] dataX;
	public String[] name;
	public String[] percent;
	public String unit;

	public String[] getColor() {
		return color;
	}

	public List<List<NameValueBean>> getData() {
		return data;
	}

	public String[] getDataX() {
		return dataX;
	}

	public String[] getName() {
		return name;
	}

	public String[] getPercent() {
		return percent;
	}

	public String getUnit() {
		return unit;
	}

	public void setColor(String[] color) {
		this.color = color;
	}

	public void setData(List<List<NameValueBean>> data) {
		this.data = data;
	}

	public void setDataX(String[] dataX) {
		this.dataX = dataX;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public void setPercent(String[] percent) {
		this.percent = percent;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
