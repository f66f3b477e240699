/*
 * Holds one home-page banner picture: an accessId, an enterUrl to open and an androidIcon string.
 * IndexAdPic carries a list of these as its adList.
 */
package com.hc.isee.home.bean;

/**
 * 首页图片banner
 */
public class PicBean {
	public String accessId;
	public String enterUrl;
	public String androidIcon;
	public String getAccessId() {
		return accessId;
	}
	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}
	public String getEnterUrl() {
		return enterUrl;
	}
	public void setEnterUrl(String enterUrl) {
		this.enterUrl = enterUrl;
	}
	public String getAndroidIcon() {
		return androidIcon;
	}
	public void setAndroidIcon(String androidIcon) {
		this.androidIcon = androidIcon;
	}
	
}
