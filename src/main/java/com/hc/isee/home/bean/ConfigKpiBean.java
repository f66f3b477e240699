/*
 * Holds an enable flag and an ArrayList of KPIBean grid items; the list is kept by reference and
 * is null until set.
 */
package com.hc.isee.home.bean;

import java.util.ArrayList;

public class ConfigKpiBean {

	public boolean isEnable;

	public ArrayList<KPIBean> mcsGridItems;

	public ArrayList<KPIBean> getMcsGridItems() {
		return mcsGridItems;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setMcsGridItems(ArrayList<KPIBean> mcsGridItems) {
		this.mcsGridItems = mcsGridItems;
	}

}
