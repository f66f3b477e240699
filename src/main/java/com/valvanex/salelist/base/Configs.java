/*
 * Collects fixed server addresses, web page addresses, package names and fully qualified activity
 * class names as string constants. RemoteService and the grid adapter build request and image
 * addresses by appending relative paths to URL.
 */
package com.valvanex.salelist.base;

/**
 * app基本配置
 *
 */
public class Configs {

	/**
	 * URL ends with a slash, so appended paths such as mobile/info/recordLog.action must not start
	 * with one.
	 */
	public static final String URL = "http://203.0.113.10:9090/mcs/";
	/**
	 * IP repeats the host and port of URL without the scheme or path, so the two must be changed
	 * together.
	 */
	public static final String IP = "203.0.113.10:9090";

	public static final String FILE_CAMERA = "isee_camera_";
	//--------------------------------保存H5地址---------------------------//
	//详情列表地址
	public static final String H5_LIST = "http://203.0.113.10:9090/mcs/hmarket/#/project-list";
	//详情地址
	public static final String H5_DETAIL = "http://203.0.113.10:9090/mcs/hmarket/#/workorder-detail";

	//--------------------------------保存其他暂时不清楚热点地址---------------------------//
	public static final String URL_SJ = "http://203.0.113.10:9090/mcs/nmarket/mybill/mobile/validateUserPage.html?userId=";

	public static final String URL_REPORT = "http://report.example:9090/mcs/pms/pms/login/load/10000000000/00000000000000000000000000000000";

	public static final String PACKAGE_NAME = "com.hc.isee";

	public static final String PKG_YW = "com.sitech.yiwen";

	public static final String NEWURL = "http://203.0.113.10:9090/zuul/ssoauth/";

	//--------------------------------艺问-------------------------------------------//
	public static final String DOWNLOAD_YW = "http://download.example:9090/install/AppStoreFrontier/index20.html";

	/**
	 * These activity names are plain strings, so they are checked only at run time when they are
	 * used.
	 */
	public static final String CLS_YW = "com.sitech.yiwen.ui.main.LoadingActivity";

	//工单详情
	public static final String ACTIVITY_DETAIL = "com.hc.isee.activity.zdzb.ZdzBAct";
	//工单工作报告填写
	public static final String ACTIVITY_REPORT = "com.hc.isee.activity.task.MySaleNewReportInfoActivity";
	//二维码
	public static final String ACTIVITY_CAPTURE = "com.hc.isee.activity.task.MipcaActivityCapture";
	// 成长卡，成长认证
	public static final String ACTIVITY_WPX = "com.hc.isee.activity.growup.MyGrowUpAct";
	public static final String ACTIVITY_ORDER = "com.hc.isee.activity.zdzb.HDWebViewAct";
}
