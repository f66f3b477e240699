/*
 * Names one group of FunctionItem entries; the settings list is kept by reference and is null
 * until set.
 */
package com.hc.isee.home.bean;

import java.util.ArrayList;

/**
 * 菜单信息
 * 
 * 
 */
public class GridBean {

	public String name;
	public ArrayList<FunctionItem> settings;

	public String getName() {
		return name;
	}

	public ArrayList<FunctionItem> getSettings() {
		return settings;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSettings(ArrayList<FunctionItem> settings) {
		this.settings = settings;
	}

}
