/*
 * Holds a picture view flag and a list of PicBean items; the flag is false and the list null until
 * set.
 */
package com.hc.isee.home.bean;

import java.util.List;

public class HomePicBean {
	public boolean picView;

	public List<PicBean> list;

	public List<PicBean> getList() {
		return list;
	}

	public boolean isPicView() {
		return picView;
	}

	public void setList(List<PicBean> list) {
		this.list = list;
	}

	public void setPicView(boolean picView) {
		this.picView = picView;
	}

}
