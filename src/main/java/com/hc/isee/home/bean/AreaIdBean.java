/*
 * Carries one region's id, full and short names, level and two flags as public fields with
 * matching accessors.
 */
package com.hc.isee.home.bean;

/**
 * 地域信息ID
 * 
 */
public class AreaIdBean {

	public boolean allowTransfer;
	public String areaId;
	public String areaName;
	/**
	 * No range is checked for the level; an unset value stays 0.
	 */
	public int lvl;
	public boolean isParent;
	public String shortName;

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getLvl() {
		return lvl;
	}

	public String getShortName() {
		return shortName;
	}

	public boolean isAllowTransfer() {
		return allowTransfer;
	}

	public boolean isParent() {
		return isParent;
	}

	public void setAllowTransfer(boolean allowTransfer) {
		this.allowTransfer = allowTransfer;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setLvl(int lvl) {
		this.lvl = lvl;
	}

	/**
	 * The accessor pair is named parent, so isParent() reads exactly what this writes to the
	 * isParent field.
	 */
	public void setParent(boolean isParent) {
		this.isParent = isParent;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

}
