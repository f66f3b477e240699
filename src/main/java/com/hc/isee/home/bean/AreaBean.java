/*
 * Groups region entries with their names, both as a list and as one string; nothing here keeps the
 * three fields in step.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 地域信息
 * 
 */
public class AreaBean {

	public List<AreaIdBean> items;
	public List<String> names;
	public String stringNames;

	public List<AreaIdBean> getItems() {
		return items;
	}

	public List<String> getNames() {
		return names;
	}

	public String getStringNames() {
		return stringNames;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through here.
	 */
	public void setItems(List<AreaIdBean> items) {
		this.items = items;
	}

	public void setNames(List<String> names) {
		this.names = names;
	}

	public void setStringNames(String stringNames) {
		this.stringNames = stringNames;
	}

}
