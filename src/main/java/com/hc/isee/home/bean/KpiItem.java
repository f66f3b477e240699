/*
 * Builds a settings-center KPI entry either from explicit arguments or from a JSON object string.
 * The JSON constructor reads each key only when it is present and not null, so absent keys keep
 * the field defaults declared below. It also fills indexs with KPIBean entries parsed by fastjson.
 */
package com.hc.isee.home.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 设置中心那边配置的自定义的KPI条目
 * 
 *
 */
public class KpiItem {
	/**
	 * Copies setId, the title, icon, enterType, androidClass, checked and dataisDone. Every other
	 * field keeps its declared default.
	 */
	public KpiItem(int setId, int orderId, String setName, String icon, boolean checked, String androidClass,
			int enterType, int dataisDone) {
		this.setId = setId;
		this.title = setName;
		this.icon = icon;
		this.enterType = enterType;
		this.androidClass = androidClass;
		this.checked = checked;
		this.dataisDone = dataisDone;
	}

    /**
     * Works like the shorter constructor and also records appUrl and appVersion.
     */
    public KpiItem(int setId, int orderId, String setName, String icon, boolean checked, String androidClass,
                   int enterType, int dataisDone, String appUrl, String appVersion) {
        this.setId = setId;
        this.title = setName;
        this.icon = icon;
        this.enterType = enterType;
        this.androidClass = androidClass;
        this.appUrl = appUrl;
        this.appVersion = appVersion;
        this.checked = checked;
        this.dataisDone = dataisDone;
    }

	public KpiItem(String json) throws Exception{
		// Throws if the text is not a JSON object. The getters below also throw when a present
		// value cannot be read as the requested type.
		JSONObject json_ = new JSONObject(json);
    	if(!json_.isNull("setId"))setId = json_.getInt("setId");
    	if(!json_.isNull("dataisDone"))dataisDone = json_.getInt("dataisDone");
    	if(!json_.isNull("enterType"))enterType = json_.getInt("enterType");
    	// The JSON key dateCd fills the date field, unlike the other keys, which match their field
    	// names.
    	if(!json_.isNull("dateCd")) date = json_.getString("dateCd");
    	if(!json_.isNull("icon"))icon = json_.getString("icon");
    	if(!json_.isNull("title")) title = json_.getString("title");
    	if(!json_.isNull("delayReason")) delayReason = json_.getString("delayReason");
    	if(!json_.isNull("enterUrl"))enterUrl = json_.getString("enterUrl");
    	if(!json_.isNull("titleHome"))titleHome = json_.getString("titleHome");
    	if(!json_.isNull("checked"))checked = json_.getBoolean("checked");
    	if(!json_.isNull("appUrl")) appUrl = json_.getString("appUrl");
        if(!json_.isNull("appVersion")) appVersion = json_.getString("appVersion");
        // indexs is created only when the key is present. It then starts empty and takes the
        // parsed entries, so an absent key leaves it null and an empty JSON array leaves it as an
        // empty list.
        if(!json_.isNull("indexs")){
			indexs = new ArrayList<KPIBean>();
			ArrayList<KPIBean> items = (ArrayList<KPIBean>)JSON.parseArray(json_.getString("indexs"), KPIBean.class);
			if(items!=null)indexs.addAll(items);
		}
	}

	public String title;
	public String icon;
	public int enterType;//1=原生，2=H5,3=图表
	public String androidClass;
	public String enterUrl;
	public String date;
	public String titleHome = "";
	public int percent;// 达成率
	public boolean checked = false;// 是否选中
	public ArrayList<KPIBean> indexs;// 二级KPI
	public int setId = 0;// 自定义KPI不能为0；
	public String delayReason ="";//延迟上报原因
	
	public int dataisDone;//是否上报   0（默认未上报） 1（已上报  使用实时数据还是上次更新的数据提醒） 2（数据已保存） 3（数据已确认）4（数据已发布）
	public String appUrl; //下载的地址
	public String appVersion; // 下载版本版本
	public boolean  isDownload = false; //是否已经下载
}
