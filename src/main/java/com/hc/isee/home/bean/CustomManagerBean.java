/*
 * Same shape as HardWorkListBean plus an applyDate string: access id, link, enable flag,
 * HardWorkBean data list and legend labels.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 自定义统计模型类
 * 
 * 
 */
public class CustomManagerBean {

	public String accessId;
	public String applyDate;
	public String url;
	public boolean isEnable;
	/**
	 * dataList and legend are kept by reference and null until set; no check ties the legend size
	 * to the data list size.
	 */
	public List<HardWorkBean> dataList;
	public List<String> legend;

	public String getAccessId() {
		return accessId;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public List<HardWorkBean> getDataList() {
		return dataList;
	}

	public List<String> getLegend() {
		return legend;
	}

	public String getUrl() {
		return url;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setDataList(List<HardWorkBean> dataList) {
		this.dataList = dataList;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setLegend(List<String> legend) {
		this.legend = legend;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
