/*
 * Holds one KPI index entry: labels, a link, a status, two period comparisons and the ids that
 * place it within a set. KpiItem fills its indexs list with these by letting fastjson bind JSON
 * keys to these fields and accessors.
 */
package com.hc.isee.home.bean;

public class KPIBean {
	public String labelHome;
	public String accessId;
	public String url;
	public int status;
	public String label;
	/**
	 * Both comparison values are strings, so any text, including a blank, passes through
	 * unchanged.
	 */
	public String yearOnYear;// 同比
	public String addOrArrive;// 环比
	public String itemType;// 1数字,2文本,3图表
	/**
	 * itemId, setId and orderId are ints, so a value that is never set reads as 0, not null.
	 */
	public int itemId;
	public int setId;
	public int orderId;
	public boolean checked;
	public String setName;
	public String yearOnYearType;
	/**
	 * By JavaBean naming, isEdit() and setEdit() describe a property called edit rather than
	 * isEdit. Serializers that go through accessors may use that name, while the public field
	 * itself is named isEdit.
	 */
	public boolean isEdit;

	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public String getLabelHome() {
		return labelHome;
	}

	public void setLabelHome(String labelHome) {
		this.labelHome = labelHome;
	}

	public String getAddOrArrive() {
		return addOrArrive;
	}

	public void setAddOrArrive(String addOrArrive) {
		this.addOrArrive = addOrArrive;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getYearOnYear() {
		return yearOnYear;
	}

	public void setYearOnYear(String yearOnYear) {
		this.yearOnYear = yearOnYear;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getSetId() {
		return setId;
	}

	public void setSetId(int setId) {
		this.setId = setId;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getSetName() {
		return setName;
	}

	public void setSetName(String setName) {
		this.setName = setName;
	}

	public String getYearOnYearType() {
		return yearOnYearType;
	}

	public void setYearOnYearType(String yearOnYearType) {
		this.yearOnYearType = yearOnYearType;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

}
