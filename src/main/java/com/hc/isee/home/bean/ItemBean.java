/*
 * Describes one home-page entry: how to open it, which icon and native class to use, how it is
 * shown, its sort order and its badge count. Codes such as enterType and viewType are kept as
 * strings, while seq, total and status are ints.
 */
package com.hc.isee.home.bean;

/**
 * 首页的条目，包range和focus
 * 
 *
 */
public class ItemBean {	
	public String id;
	public String name;
	public String enterType;//1=跳转原生，2=跳转H5,3=跳转原生和H5
	public String enterUrl;//	前端需拼接web的地址
	public String attachment;
	public String androidIcon;// 安卓图标配置
	public String androidClass;//	原生跳转类名
	public String viewType;	//首页展示的方式(1=range 2=focus 3=新KPI 4=爬虫数据展示首页 5=福达数据 items为统计里面的id,详情查统计元数据集)
    /**
     * seq and total read 0 when never set. Unsorted items therefore share order 0, and a missing
     * badge count reads as 0.
     */
    public int seq;// 排序
    public int total;// 角标数量（如10）
    /**
     * logId is carried as text, and no rule on its content is applied here.
     */
    public String logId;
    //(0为异常，1为己不监经预警，2为未不监经预警，3为变化型预警 4是变化和达成预警)
    public int status; //预留字段
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEnterType() {
		return enterType;
	}
	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}
	public String getEnterUrl() {
		return enterUrl;
	}
	public void setEnterUrl(String enterUrl) {
		this.enterUrl = enterUrl;
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public String getAndroidIcon() {
		return androidIcon;
	}
	public void setAndroidIcon(String androidIcon) {
		this.androidIcon = androidIcon;
	}
	public String getAndroidClass() {
		return androidClass;
	}
	public void setAndroidClass(String androidClass) {
		this.androidClass = androidClass;
	}
	public String getViewType() {
		return viewType;
	}
	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public String getLogId() {
		return logId;
	}
	public void setLogId(String logId) {
		this.logId = logId;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
