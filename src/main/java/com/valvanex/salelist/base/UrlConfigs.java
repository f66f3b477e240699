/*
 * Holds the request paths the app sends to its backend, as compile-time string constants; nothing
 * here builds or sends a request, so callers must join each value to a server address themselves.
 * Nearly every value is a relative path with no leading slash. The first segment varies between
 * constants (newmarket, nmarket, hmarket, mobile, oneKey, infoOperateBillExport), so endpoints
 * with similar names can sit under different roots. Because each value is a static final String
 * literal, Java copies it into calling classes at compile time, so changing a path means
 * recompiling every class that uses it.
 */
package com.valvanex.salelist.base;

/**
 * Holds constants only, with no instance state or methods, so every member is read through the
 * class name.
 */
public class UrlConfigs {

    //登录
    public static final String URL_LOGIN = "mobile/login/loginWithOutPwd";
    /**
     * 营业办理
     */
    public static final String URL_GETORDERPAGE = "newmarket/mobile/mybill/getOrderPage.action";
    /**
     * 查询时间
     */
    public static final String URL_GETTIMEFILTERCOL="newmarket/mobile/mybill/getTimeFilterCol.action";
    /**
     * 绑定用户
     */
    public static final String URL_BINDCODE ="newmarket/mobile/netLogin/bindCode.action";

    /**
     * Shares the newmarket/mobile/netLogin root with URL_BINDCODE above; the two paths differ only
     * in the final action name.
     */
    public static final String URL_PUTCODE = "newmarket/mobile/netLogin/putCode.action";



    /**
     * Uses the nmarket root, not newmarket like most neighbouring mybill constants; keep the
     * prefix exactly as written, because it selects a different path on the server.
     */
    public static final String URL_GETUSERLISTBYSTR="nmarket/mobile/mybill/getUserListByStr.action";
    /**
     * 标签及各标签工单总数
     */
    public static final String URL_GETORDERLABELLIST="newmarket/mobile/mybill/getOrderLabelList.action";

    /**
     * The label-filtered variant, URL_GETPROJECTLISTFORLABEL, also sits under
     * newmarket/mobile/mybill, so both share one root.
     */
    public static final String URL_GETPROJECTLIST="newmarket/mobile/mybill/getProjectList.action";

    /**
     * 标签数据
     */
    public static final String URL_GETORDERPAGEFORLABEL="newmarket/mobile/mybill/getOrderPageForLabel.action";

    /**
     * 佣金专题
     */
    public static final String URL_GETCOMMISSIONTOPICLIST = "nmarket/mobile/commission/getCommissionTopicList.action";
    //佣金详情
    public static final String URL_GETCOMMISSIONDETAILLIST = "nmarket/mobile/commission/getCommissionDetailList.action";

    /**
     * Under nmarket/mobile/mybill, like the blacklist and SMS paths that follow, not the newmarket
     * root used by the order page paths.
     */
    public static final String URL_GETPCLISTBYUSER = "nmarket/mobile/mybill/getPcListByUser.action";
    /**
     * 加入黑名单
     */
    public static final String URL_GETSETBLACKPHONE = "nmarket/mobile/mybill/getSetBlackPhone.action";

    public static final String URL_GETSMSMESSAGE = "nmarket/mobile/mybill/getSmsMessage.action";
    /**
     * 获取派单
     */
    public static final String URL_SENDORDERMOBILE = "nmarket/mobile/mybill/sendOrderMobile.action";
    /**
     * 查询审批人
     */
    public static final String URL_QUERYAPPROVEUSERMOBILE = "nmarket/mobile/mybill/queryApproveUserMobile.action";
    /**
     * 一键反馈
     */
    public static final String URL_BATCHQDORDER="newmarket/mobile/mybill/batchQdOrder.action";
    /**
     * 信息登记
     */
    public static final String URL_GETZPCOLSMOBILE = "nmarket/mobile/mybill/getZpColsMobile.action";
    /**
     * 撤销信息登记
     */
    public static final String URL_CANCELSALEORDER = "nmarket/mobile/mybill/cancelSaleOrder.action";
    /**
     * 首页
     */
    public static final String URL_GETHOMETOPINDEX="newmarket/mobile/user/getHomeTopIndex.action";
    /**
     * 首页列表
     */
    public static final String URL_GETHOMESTATUSANDLABEL = "newmarket/mobile/user/getHomeStatusAndLabel.action";
    /**
     * 订单查询
     */
    public static final String URL_GETTRADELIST = "newmarket/mobile/order/getTradeList.action";
    /**
     * 订单详情
     * */
    public static final String URL_GETTRADEORDERINFO = "newmarket/mobile/order/getTradeOrderInfo.action";
    /**
     * 查询证件列表
     */
    public static final String URL_GETTRADEDETAILSTATUS = "nmarket/mobile/mybill/getTradeDetailStatus.action";

    /**
     * This constant and the next sit under newmarket/mobile/order, whereas the commission topic
     * and detail lists above sit under nmarket/mobile/commission.
     */
    public static final String URL_GETCOMMISIONPROJECTLIST = "newmarket/mobile/order/getCommisionProjectList.action";

    public static final String URL_GETCOMMISIONORDERLIST = "newmarket/mobile/order/getCommisionOrderList.action";
    /**
     * 获取客户综合信息
     */
    public static final String URL_GOTOFIRSTPAGECUSTLIT = "hmarket/web/custInfo/gotoFirstPageCustLit.json";
    /**
     * 取消订单
     */
    public static final String URL_CANCELSJORDER = "nmarket/mobile/sj/cancelSjOrder.action";
    /**
     * 等佣期间欠费用户
     */
    public static final String URL_GETHOMEENTERLIST = "infoOperateBillExport/getHomeEnterList";
    /**
     * 等佣列表
     */
    public static final String URL_MARKET_GETHOMEENTERLIST = "newmarket/mobile/user/getHomeEnterList.action";

    /**
     * 等佣的数量和金额
     */
    public static final String URL_GETHOMEENTERTOTAL = "newmarket/mobile/user/getHomeEnterTotal.action?";
   /**
    * 查询用户欠费
    */
    public static final String URL_QUERYTIMEOWEAMT = "mobile/mybill/queryTimeOweAmt.action";
   /**
    * 划转专题列表
    */
    public static final String URL_GETDISTRIBUTIONLIST = "nmarket/mobile/distribution/getDistributionList.action";
   /**
    * 划转详情列表
    */
    public static final String URL_GETMOREDISTRIBUTIONLIST = "nmarket/mobile/distribution/getMoreDistributionList.action";
    /**
     * 客户情况上报
     */
    public static final String URL_SENDPOSTPERSONVIEW = "mobile/info/recordLog.action";
    /**
     * 批量受理
     */
    public static final String URL_BATCHRECEIVEORDER = "newmarket/mobile/mybill/batchReceiveOrder.action";

    /**
     * 埋点上报
     */
    public static final String SAVEMCSACCESSAPPNINE = "http://buryingpoint.example:9090/buryingPoint/saveMcsAccessAppNine.action?";
    /**
     * 更改工单标签
     */
    public static final String  URL_CHANGEORDERLABEL="newmarket/mobile/mybill/changeOrderLabel.action";
    /**
     * 查询工单用户联系号码各种环境下的号码
     */
    public static final String  URL_GETORDERINFOSBYYWHM="nmarket/mobile/mybill/getOrderInfosByYwhm.action";

    /**
     * Sits under the same nmarket/mobile/mybill root as URL_GETORDERINFOSBYYWHM just above.
     */
    public static final String  URL_CHANGECONTACTSTEL="nmarket/mobile/mybill/changeContactsTel.action";

    public static final String  URL_GETCHANGECOMPLIST="nmarket/mobile/mybill/getChangeCompList.action";

    public static final String  URL_GETCHANGEUSERLIST="nmarket/mobile/mybill/getChangeUserList.action";

    /**
     * Search goes through newmarket, while the compare and user lookups just above go through
     * nmarket.
     */
    public static final String  URL_GETSEARCHLIST="newmarket/mobile/mybill/getSearchList.action";

    /**
     * URL_BATCHREDIRECTORDER, URL_BATCHREFUSEORDER and URL_BATCHRECEIVEANDREDIRECTORDER use
     * newmarket, while URL_BATCHREVOKEORDER and URL_BATCHREPROCESSORDER further down use nmarket.
     */
    public static final String  URL_BATCHREDIRECTORDER="newmarket/mobile/mybill/batchRedirectOrder.action";
    /**
     * 更新工单标识
     */
    public static final String  URL_UPDATEBZCOLUMN="nmarket/mobile/mybill/updateBzColumn.action";

    public static final String  URL_BATCHREFUSEORDER="newmarket/mobile/mybill/batchRefuseOrder.action";

    public static final String  URL_BATCHRECEIVEANDREDIRECTORDER="newmarket/mobile/mybill/batchReceiveAndRedirectOrder.action";
    /**
     * 工单标签查询
     * */
    public static final String  URL_GETPROJECTLISTFORLABEL = "newmarket/mobile/mybill/getProjectListForLabel.action";

    /**
     * Starts at oneKey/pay with no market segment; URL_ASSEMBLECHARGEURLFORMYBILL below uses a
     * path of the same name under nmarket/mobile/mybill.
     */
    public static final String  URL_ASSEMBLECHARGEURL = "oneKey/pay/assembleChargeUrl.action";

    public static final String  URL_BATCHREVOKEORDER="nmarket/mobile/mybill/batchRevokeOrder.action";

    public static final String  URL_ASSEMBLECHARGEURLFORMYBILL="nmarket/mobile/mybill/assembleChargeUrlForMybill.action";

    /**
     * The only path here under mobile/fifty; the value is used exactly as written, including its
     * segment separators.
     */
    public static final String  URL_GETFIFTYMETERORDERPAGE="newmarket//mobile/fifty/getFiftyMeterOrderPage.action";

    public static final String  URL_BATCHREPROCESSORDER="nmarket/mobile/mybill/batchReprocessOrder.action";

    /**
     * Like every other relative path here, it has no leading slash, so the base address it is
     * joined to must end with one.
     */
    public static final String  URL_ADDCALLLOG="newmarket/mobile/mybill/addCallLog.action";
}
