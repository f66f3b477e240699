/*
 * Holds one rating entry: a permission value, an accessId, a title, a url, an enabled flag and a
 * list of TitleDataBean ratings.
 */
package com.hc.isee.home.bean;

import java.util.ArrayList;

/**
 * 可视化管理中的广告评级信息
 */
public class RatingBean {
	public String permit;// 权限值
	public String accessId;// 人或者事
	public String title;// 名称
	public String url;// h5的url或者原生的名称
	/**
	 * By JavaBean naming, isEnable() and setEnable() name the property enable, not isEnable. The
	 * boolean stays false until set.
	 */
	public boolean isEnable;// 是否可用
	public ArrayList<TitleDataBean>marketRating;//广告评级
	public String getPermit() {
		return permit;
	}
	public void setPermit(String permit) {
		this.permit = permit;
	}
	public String getAccessId() {
		return accessId;
	}
	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean isEnable() {
		return isEnable;
	}
	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}
	public ArrayList<TitleDataBean> getMarketRating() {
		return marketRating;
	}
	public void setMarketRating(ArrayList<TitleDataBean> marketRating) {
		this.marketRating = marketRating;
	}

	
}
