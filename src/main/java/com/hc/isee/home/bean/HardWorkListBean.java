/*
 * Holds a workload statistics block: access id, link, enable flag, HardWorkBean entries and legend
 * labels.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 工作量统计模型
 * 
 * 
 */
public class HardWorkListBean {

	public String accessId;
	public String url;
	public boolean isEnable;
	/**
	 * Kept by reference from setDataList; null until set, and nothing checks that legend lines up
	 * with it.
	 */
	public List<HardWorkBean> dataList;
	public List<String> legend;

	public String getAccessId() {
		return accessId;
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
