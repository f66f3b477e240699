/*
 * One table cell: its text value and an integer upDown, both plain public fields.
 */
package com.hc.isee.home.bean;

/**
 * 社区信息
 * 
 */
public class CmntySpaceBean {

	public int upDown;
	public String value;

	public int getUpDown() {
		return upDown;
	}

	public String getValue() {
		return value;
	}

	public void setUpDown(int upDown) {
		this.upDown = upDown;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
