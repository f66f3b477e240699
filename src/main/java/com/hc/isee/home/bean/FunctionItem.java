/*
 * Describes one menu function entry: descriptive fields set through the ten-argument constructor
 * or setters, plus extra state for selection, download, its link and progress, permission, edit
 * rights, entry link, module id and app version. Fields are public, so the accessors and direct
 * field access touch the same values, and field initializers run before either constructor body.
 */
package com.hc.isee.home.bean;

/**
 * 升级数据加自定义信息
 */
public class FunctionItem {

	public String androidClass;
	public int id;
	public String androidIcon;
	public String androidEnterType;
	public int logId;
	public String name;
	/**
	 * seq is a String, so any ordering by it compares text unless callers parse it; as text, "10"
	 * sorts before "9".
	 */
	public String seq;
	public String status;
	public String viewType;
	/**
	 * Has no getter or setter; it is set only by the ten-argument constructor or by direct field
	 * access.
	 */
	public String androidPkg; // 表示入口包名，含有自定义菜单

	/**
	 * These initializers run in both constructors, so every new item starts unselected and not
	 * downloaded.
	 */
	public boolean isSelect = false; // 是否选中自定义菜单
	public boolean isDownload = false; // 是否已下载
	public String appUrl; // 下载地址
	/**
	 * setPercent stores any int unchanged, negative values and values above 100 included.
	 */
	public int percent; // 下载进度
	public boolean powerType; // 权限判断状态 true 有权限 false 无权限
	public boolean isEdit; // 编辑权限

	public String enterUrl; // 入口链接
	public int sysModelId; // 系统模块id
	/**
	 * Has no accessor; read and written only through the public field, and 0 until set.
	 */
	public int appVersion; // app版本号

	public String getAndroidClass() {
		return androidClass;
	}

	public String getAndroidEnterType() {
		return androidEnterType;
	}

	public String getAndroidIcon() {
		return androidIcon;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getEnterUrl() {
		return enterUrl;
	}

	public int getId() {
		return id;
	}

	public int getLogId() {
		return logId;
	}

	public String getName() {
		return name;
	}

	public int getPercent() {
		return percent;
	}

	public String getSeq() {
		return seq;
	}

	public String getStatus() {
		return status;
	}

	public int getSysModelId() {
		return sysModelId;
	}

	public String getViewType() {
		return viewType;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public boolean isPowerType() {
		return powerType;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setAndroidClass(String androidClass) {
		this.androidClass = androidClass;
	}

	public void setAndroidEnterType(String androidEnterType) {
		this.androidEnterType = androidEnterType;
	}

	public void setAndroidIcon(String androidIcon) {
		this.androidIcon = androidIcon;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public void setEnterUrl(String enterUrl) {
		this.enterUrl = enterUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public void setPowerType(boolean powerType) {
		this.powerType = powerType;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSysModelId(int sysModelId) {
		this.sysModelId = sysModelId;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	/**
	 * Sets the ten descriptive fields only; appUrl and enterUrl stay null, percent, sysModelId and
	 * appVersion stay 0, and powerType and isEdit stay false.
	 */
	public FunctionItem(String androidClass, int id, String androidIcon,
			String androidEnterType, int logId, String name, String seq,
			String status, String viewType, String androidPkg) {
		super();
		this.androidClass = androidClass;
		this.id = id;
		this.androidIcon = androidIcon;
		this.androidEnterType = androidEnterType;
		this.logId = logId;
		this.name = name;
		this.seq = seq;
		this.status = status;
		this.viewType = viewType;
		this.androidPkg = androidPkg;
	}

	/**
	 * Leaves every field at its default: null for Strings, 0 for ints, false for flags.
	 */
	public FunctionItem() {
		super();
	}

}
