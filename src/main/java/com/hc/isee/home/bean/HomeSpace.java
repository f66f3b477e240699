/*
 * Describes one home space: its id, name, access id and link, plus a list of HomeSpaceBean tabs.
 */
package com.hc.isee.home.bean;

import java.util.List;

public class HomeSpace {

	public String accessId;
	/**
	 * The id is a String, so it is compared as text, not as a number.
	 */
	public String id;
	public String name;
	/**
	 * Kept by reference from setTabList and null until set, so callers check before iterating.
	 */
	public List<HomeSpaceBean> tabList;
	public String url;

	public String getAccessId() {
		return accessId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<HomeSpaceBean> getTabList() {
		return tabList;
	}

	public String getUrl() {
		return url;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTabList(List<HomeSpaceBean> tabList) {
		this.tabList = tabList;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
