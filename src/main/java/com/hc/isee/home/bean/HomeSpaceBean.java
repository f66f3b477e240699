/*
 * Holds one home-page space area as plain public fields with a get/set pair for each. No method
 * checks or converts a value, so whatever is set or deserialized comes back unchanged.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 首页空间区域
 * 
 */
public class HomeSpaceBean {

	public String color;
	public String type;
	public String addressExplain;
	public String pictureFocused;
	public String picture;
	/**
	 * Each entry is a NameValueBean. The list is kept by reference, so edits made through the
	 * returned list show up in this bean, and it stays null until set.
	 */
	public List<NameValueBean> indexList;
	public String accessId;
	
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAddressExplain() {
		return addressExplain;
	}
	public void setAddressExplain(String addressExplain) {
		this.addressExplain = addressExplain;
	}
	public String getPictureFocused() {
		return pictureFocused;
	}
	public void setPictureFocused(String pictureFocused) {
		this.pictureFocused = pictureFocused;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public List<NameValueBean> getIndexList() {
		return indexList;
	}
	public void setIndexList(List<NameValueBean> indexList) {
		this.indexList = indexList;
	}
	public String getAccessId() {
		return accessId;
	}
	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}
	
}
