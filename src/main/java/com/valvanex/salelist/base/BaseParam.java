/*
 * Holds shared constants as static finals: integer request and result codes, behaviour-log
 * identifiers kept as strings, small numeric and string values, sort-order words and key names.
 * Nothing is computed here; other classes compare against or pass these values.
 */
package com.valvanex.salelist.base;

/**
 * app基本参数
 *
 */
public class BaseParam {
	// 我的帐单返回标记
	public static final int MYBILLCHANGE = 1000;
	// 请求常量拍照
	public static final int REQ_CAMERA = 104;
	// 请求常量相机权限
	public static final int REQ_PERMISSION_CAMERA = 202;
	/**
	 * All int constants in this class have distinct values, so a code maps back to only one name.
	 */
	public static final int REQ_SHOW = 101;
	public static final int REQ_TAKEPHOTOS = 100;
	// 跳转到首页
	public static final int GOHOME = 1037;
	public static final String INFO_JD_SUCCESS = "\u63a5\u5355\u6210\u529f";
	public static final String INFO_CANCEL_SUCCESS = "\u53d6\u6d88\u6210\u529f";
	public static final String STRING_2 = "2";
	public static final String STRING_1 = "1";
	// 行为日志常量：报销单查询
	public static final String LOGID_520 = "520";
	// 行为日志常量：提交报销
	public static final String LOGID_521 = "521";
	// 行为日志常量：任务查询任务节点
	public static final String LOGID_526 = "526";
	// 行为日志常量：任务查询任务节点
	public static final String LOGID_527 = "527";
	// 行为日志常量：任务统计->任务统计(超时任务查询)
	public static final String LOGID_528 = "528";
	// 行为日志常量：任务统计->任务统计(在途任务查询)
	public static final String LOGID_529 = "529";
	// 行为日志常量：任务统计->任务统计(已完成任务查询)
	public static final String LOGID_530 = "530";
	// 行为日志常量：任务统计->任务统计(全部任务查询)
	public static final String LOGID_531 = "531";
	// 行为日志常量：成长任务查询
	public static final String LOGID_537 = "537";
	// 行为日志常量：成长成果查询
	public static final String LOGID_538 = "538";
	// 行为日志常量：专家会商->专家详情页
	public static final String LOGID_539 = "539";
	// 行为日志常量：查询营销单清单查询
	public static final String LOGID_542 = "542";
	public static final String LOGID_544 = "544";
	// 行为日志常量：专家会商->课堂专家详情页
	public static final String LOGID_548 = "548";
	/**
	 * These further request codes, 102 to 107 and 201, fill the gaps between the codes declared
	 * above.
	 */
	public static final int REQ_JIEDAN = 102;
	public static final int REQ_QIAGDAN = 103;
	public static final int REQ_TASKHISTORY = 105;
	public static final int REQ_SALELOC = 106;
	public static final int REQ_CROP = 107;
	public static final int REQ_ERROR = 201;
	//任务数类型:1待处理接单  2待处理签单 3超时任务  4处理中
	public static final int NUMBER_0 = 0;
	public static final int NUMBER_1 = 1;
	public static final int NUMBER_2 = 2;
	public static final int NUMBER_3 = 3;
	public static final int NUMBER_4 = 4;
	public static final int NUMBER_5 = 5;
	public static final int GOTOWLX = 1452;
	// 排序升序、降序
	public static final String DESC = "desc";
	public static final String ASC = "asc";
	// session key;
	public static final String SESSION = "session";
	// 登陆后用户信息
	public static final String USERINFO = "userInfo";
	// 手机型号
	public static final String MOBILENAME = "mobileName";
	public static final String TYPE = "type";
}
