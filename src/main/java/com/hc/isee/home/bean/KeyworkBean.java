/*
 * Holds the texts of one home-page KPI card: a title, a main value with its subtitle, a percentage
 * with its subtitle, and a supplementary estimate with its own title. Every field is a String, so
 * numbers arrive already formatted, and nothing here parses or checks them.
 */
package com.hc.isee.home.bean;

/**
 * 首页kpi
 */
public class KeyworkBean {
	public String title;
	public String value;
	/**
	 * percentage and value are independent, so setting one does not derive the other.
	 */
	public String percentage;
	public String valueSubtitle;
	public String supplementEstimationTitle;
	public String supplementEstimation;
	public String percentageSubtitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getValueSubtitle() {
		return valueSubtitle;
	}

	public void setValueSubtitle(String valueSubtitle) {
		this.valueSubtitle = valueSubtitle;
	}

	public String getSupplementEstimationTitle() {
		return supplementEstimationTitle;
	}

	public void setSupplementEstimationTitle(String supplementEstimationTitle) {
		this.supplementEstimationTitle = supplementEstimationTitle;
	}

	public String getSupplementEstimation() {
		return supplementEstimation;
	}

	public void setSupplementEstimation(String supplementEstimation) {
		this.supplementEstimation = supplementEstimation;
	}

	public String getPercentageSubtitle() {
		return percentageSubtitle;
	}

	public void setPercentageSubtitle(String percentageSubtitle) {
		this.percentageSubtitle = percentageSubtitle;
	}
}
