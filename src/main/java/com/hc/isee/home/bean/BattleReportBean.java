/*
 * Holds one report block: a title, content and apply date, access ids and links for the block and
 * for its more page, two flags, and a list of MainBean entries. All fields are public, so the
 * accessors and direct field access share the same values; strings and the list are null and both
 * flags false until set.
 */
package com.hc.isee.home.bean;

import java.util.List;

public class BattleReportBean {

	public String accessId;
	public String applyDate;
	public String content;
	public String moreAccessId;
	public String moreUrl;
	public String title;
	public String url;
	public boolean isEnable;
	public boolean sceondNotPermit;

	/**
	 * setMainData keeps the caller's list by reference, so later edits to that list show through
	 * here; callers check for null before iterating.
	 */
	public List<MainBean> mainData;

	public String getAccessId() {
		return accessId;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public String getContent() {
		return content;
	}

	public List<MainBean> getMainData() {
		return mainData;
	}

	public String getMoreAccessId() {
		return moreAccessId;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public boolean isSceondNotPermit() {
		return sceondNotPermit;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setMainData(List<MainBean> mainData) {
		this.mainData = mainData;
	}

	public void setMoreAccessId(String moreAccessId) {
		this.moreAccessId = moreAccessId;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public void setSceondNotPermit(boolean sceondNotPermit) {
		this.sceondNotPermit = sceondNotPermit;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
