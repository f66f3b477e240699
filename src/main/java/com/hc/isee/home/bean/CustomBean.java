/*
 * Holds one custom statistics module as text: title, type, value and percentage with their
 * subtitles, rank, a caliber description, a supplementary estimate with its title, and two tab
 * links. Every field is a String, numeric-looking ones included, so no parsing or formatting
 * happens here and callers convert values such as rank or percentage themselves.
 */
package com.hc.isee.home.bean;

/**
 * 自定义统计模型类
 * 
 * 
 */
public class CustomBean {

	public String amongThem;
	public String caliberDescription;
	/**
	 * Kept as text exactly as set; for example "12.5%" stays a string, and any arithmetic needs
	 * the caller to parse it.
	 */
	public String percentage;
	public String percentageSubtitle;
	/**
	 * An unset rank is null, not 0, so callers check for null before parsing.
	 */
	public String rank;
	public String supplementEstimation;
	public String supplementEstimationTitle;
	public String tabUrl1; // 点我上报
	public String tabUrl2; // 规则
	public String title;
	/**
	 * Returned as set; this class does not check it against any set of module types.
	 */
	public String type; // 模块类型
	public String value;
	public String valueSubtitle;

	public String getAmongThem() {
		return amongThem;
	}

	public String getCaliberDescription() {
		return caliberDescription;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getPercentageSubtitle() {
		return percentageSubtitle;
	}

	public String getRank() {
		return rank;
	}

	public String getSupplementEstimation() {
		return supplementEstimation;
	}

	public String getSupplementEstimationTitle() {
		return supplementEstimationTitle;
	}

	public String getTabUrl1() {
		return tabUrl1;
	}

	public String getTabUrl2() {
		return tabUrl2;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getValueSubtitle() {
		return valueSubtitle;
	}

	public void setAmongThem(String amongThem) {
		this.amongThem = amongThem;
	}

	public void setCaliberDescription(String caliberDescription) {
		this.caliberDescription = caliberDescription;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public void setPercentageSubtitle(String percentageSubtitle) {
		this.percentageSubtitle = percentageSubtitle;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setSupplementEstimation(String supplementEstimation) {
		this.supplementEstimation = supplementEstimation;
	}

	public void setSupplementEstimationTitle(String supplementEstimationTitle) {
		this.supplementEstimationTitle = supplementEstimationTitle;
	}

	public void setTabUrl1(String tabUrl1) {
		this.tabUrl1 = tabUrl1;
	}

	public void setTabUrl2(String tabUrl2) {
		this.tabUrl2 = tabUrl2;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueSubtitle(String valueSubtitle) {
		this.valueSubtitle = valueSubtitle;
	}

}
