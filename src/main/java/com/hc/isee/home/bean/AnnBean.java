/*
 * Holds one announcement text and a flag for whether to show it; the accessors read and write the
 * same public fields.
 */
package com.hc.isee.home.bean;

/**
 * 互动公告展示信息模型类
 */
public class AnnBean {

	public String info;
	public boolean isShow; // 是否展示

	public String getInfo() {
		return info;
	}

	/**
	 * The accessor pair for isShow is named show, so isShow() and setShow() share the isShow
	 * field.
	 */
	public boolean isShow() {
		return isShow;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

}
