/*
 * Holds a grid report string and an enable flag; the string is null and the flag false until set.
 */
package com.hc.isee.home.bean;

public class ConfigKpiAllBean {

	public String gridReports;
	public boolean isEnable;

	public String getGridReports() {
		return gridReports;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setGridReports(String gridReports) {
		this.gridReports = gridReports;
	}

}
