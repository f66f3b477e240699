/*
 * Holds one main value block: a name and subName, a value and secondValue, extra name/value pairs
 * in append, and a list of Tabs. All fields are public and stay null until set.
 */
package com.hc.isee.home.bean;

import java.util.List;

public class MainBean {
	public List<NameValueBean> append;
	public String name;
	public String secondValue;
	public String subName;
	/**
	 * tabs keeps the Tabs list as it was passed in, without a copy.
	 */
	public List<Tabs> tabs;
	public String value;
	
	public List<NameValueBean> getAppend() {
		return append;
	}
	public void setAppend(List<NameValueBean> append) {
		this.append = append;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSecondValue() {
		return secondValue;
	}
	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}
	public String getSubName() {
		return subName;
	}
	public void setSubName(String subName) {
		this.subName = subName;
	}
	public List<Tabs> getTabs() {
		return tabs;
	}
	public void setTabs(List<Tabs> tabs) {
		this.tabs = tabs;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

}
