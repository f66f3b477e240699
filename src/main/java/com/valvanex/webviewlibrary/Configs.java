/*
 * Central constants for the web view library: server addresses, activity request codes, string
 * names for page actions, JSON keys, integer message codes and permission request codes. Every
 * server address is built from the single IP string by concatenation, so that field decides which
 * host all requests reach. The relative page paths and action names are plain text. Code elsewhere
 * has to use the same literal values, so a changed value must be matched wherever that text is
 * sent or compared.
 */
package com.valvanex.webviewlibrary;

public class Configs {
    public static final String IP = "portal.example:9090";
    public static final String Url = "http://"+IP+"/mcs/";
    public static final int REQ_CAMERA = 101;

    /**
     * WebManager.openWebview passes REQ_WEB to startActivityForResult, so the result for that page
     * arrives under this code.
     */
    public static final int REQ_WEB = 10086;
    public static final int REQUEST_CODE_SELECT_IMG = 1;
    /*请求后台地址*/
    public static final String IMG_LOAD = "http://" + IP + "/mcs/hmarketapp/uploadAppImageFiles";
    /*服务语音地址*/
    public static final String VOICEURL = "http://" + IP + "/acquisition";
    public static final String baseUrl = "http://" + IP + "/msgserver";
    public static final String addCallLog = "newmarket/mobile/mybill/addCallLog.action";

    /**
     * Only the string values from here on matter where text is matched. A constant can be renamed
     * safely, but changing its value changes the text other code compares against.
     */
    public static final String JS_TAG = "WebViewJavascriptBridge";
    //点击后显示图片的响应事件
    public static final String OPENIMAGE = "openImage";
    //打开文件的响应事件
    public static final String OPENFILE = "openFile";
    //显示返回按钮
    public static final String SHOWBACKBUTTON = "showBackButton";
    //语音
    public static final String OPENVOICE = "openVoice";
    //返回当前界面的定位
    public static final String MAPLOCATION = "mapLocation";
    //加载ProgressBar
    public static final String SHOWLOAD = "showLoad";
    public static final String HIDELOAD = "hideLoad";
    //跳转新页面
    public static final String OPENNEWWINDOW = "openNewWindow";
    public static final String OPENCLOSEWINDOW = "openCloseWindow";
    //获取用户ID
    public static final String USERID = "userId";
    //返回
    public static final String GOBACK = "goBack";
    public static final String GOBACKISEE = "goBackIsee";
    public static final String GOBACKHOME = "gobackHome";
    //订单ID
    public static final String ORDERID = "orderId";
    public static final String GOBACKLEADERVIEW = "goBackLeaderView";
    //跳转具体营业厅
    public static final String OPENBRANCH = "openBranch";
    public static final String OPENWORKBRANCH = "openWorkbenchLink";
    public static final String GOBACKORDERLIST = "gobackOrderlist";
    public static final String OPENOLDSYSTEMVIEW = "openOldSystemView";
    //营业员端通话
    public static final String GETCALL = "getCall";
    public static final String OPENCALLBACK = "openCallBack";
    //更多和标题
    public static final String HEADMORETEXT = "headMoreText";
    public static final String HEADMOREMSG = "headMoreMsg";
    //扫码
    public static final String SCANCODE = "scanCode";
    public static final String TYPE = " type";
    public static final String ENTER_TYPE = "entertype";
    public static final String RESULT = "result";
    /**
     * The STRING_ constants are the digits as text. There is no STRING_6.
     */
    public static final String STRING_0 = "0";
    public static final String STRING_1 = "1";
    public static final String STRING_2 = "2";
    public static final String STRING_3 = "3";
    public static final String STRING_4 = "4";
    public static final String STRING_5 = "5";
    public static final String STRING_7 = "7";
    public static final String STRING_8 = "8";
    public static final String SENDMSG = "sendMsg";
    public static final String SETTITLE = "setTitle";
    public static final String PAGESTART = "pageStart";
    // 退出登录
    public static final String LOGINOUT = "loginOut";
    /*首页 url */
    public static final String PAGE_HOME = "response-field/response-index";
    /* 个人中心 */
    public static final String PAGE_SETTING = "workbench/my-work";
    /* 地域绩效页面 */
    public static final String PAGE_AREA = "performance/perform-main";
    /* 消息列表 */
    public static final String PAGE_MESSAGE = "workbench/message";
    /*消息列表左上角返回按钮跳转的首页*/
    public static final String PAGE_MESSAGE_HOME = "/home";

    /**
     * PAGE_HOME_1 to PAGE_HOME_10 are relative paths with no leading slash, unlike
     * PAGE_MESSAGE_HOME, which starts with "/".
     */
    public static final String PAGE_HOME_1 = "crmCustomer/indexForDubbo";
    public static final String PAGE_HOME_2 = "asset/getDetailByDubbo";//3g用户详情
    public static final String PAGE_HOME_3 = "order/orderDetailListForDubbo";//3g order
    public static final String PAGE_HOME_4 = "bill/zqBill";
    public static final String PAGE_HOME_5 = "arrearage/getDetail";
    public static final String PAGE_HOME_6 = "taocan/getDetail";
    public static final String PAGE_HOME_7 = "balanceQuery/balanceInfo";
    public static final String PAGE_HOME_8 = "certification/realNameVerify";
    public static final String PAGE_HOME_9 = "assetNum/queryAssetDetail"; //宽带用户详情
    public static final String PAGE_HOME_10 = "pcPro/openFile";

    public static final int REQ_CALLBACK = 102;

    public static final int NUMBER_0 = 0;

    public static final int NUMBER_1 = 1;

    public static final int NUMBER_2 = 2;

    public static final int NUMBER_3 = 3;

    public static final int NUMBER_4 = 4;

    /**
     * All H_ values in this class are distinct: 0 to 5, 7 to 12 and 14 to 22. No H_ constant holds
     * 6, which ERROR_DIALOG uses, or 13.
     */
    public static final int H_CHANGETITLE = 0;
    public static final int H_LEFTBUTTONSHOW = 1;
    public static final int H_CHANGERIGHTANOTHERBTN = 2;
    public static final int H_SHOWANOTHERBTN = 3;
    public static final int H_LODEURL = 4;
    public static final int H_CHANGERIGHTANOTHERBTNTITLE = 5;
    public static final int H_CALLBACK = 7;
    public static final String STATE = "state";
    public static final String URL = "url";
    public static final String METHOD = "method";
    public static final String TITLE = "title";
    public static final String LABEL = "label";
    public static final String IMG = "img";
    public static final String COUNT = "count";

    /**
     * addLog is a full URL, unlike addCallLog. RemoteService posts a userId form field to it.
     */
    public static final String addLog = "http://"+IP+"/customview/getDailyVisitsByUserId";

    public static final int H_GOHOME = 20;
    public static final int H_GOORDERLIST = 21;

    public static final int H_NEW_WINDOW = 15;
    public static final int H_NEW_CLOSE_WINDOW = 17;
    public static final int H_SHOW_HEADER = 14;

    public static final int H_REQUESTVOICE = 16;

    public static final int H_SENDMSG = 18;
    public static final int H_PAGESTART = 19;
    public static final int H_NEW_OLDWINDOW = 22;

    public static final int H_PROGRESS_START = 8;
    public static final int H_PROGRESS_STOP = 9;
    public static final int H_PROGRESS_JUST_STOP = 12;
    public static final int H_RIGHTBTN_DOWNLOAD = 10;
    public static final int H_STOP = 11;

    public static final int REQUEST_CODE_SEARCH = 22;
    public static final String ERROE_MESSAGE = "上传失败";

    //错误提示框
    public static final int ERROR_DIALOG = 6;

    public static final int GOHOME = 1037;
    public static final String getMessageExplain = "mobile/message/getMessageExplain.action";

    /**
     * STYLE_SET_TITLE and STYLE_NO_TITLE are distinct values 0 and 1.
     */
    public static final int STYLE_SET_TITLE = 0;
    public static final int STYLE_NO_TITLE = 1;

    public static final int PERMISSIONS_REQUEST = 104;

    /**
     * The PERMISSIONS_ codes run from 1001 to 1005, one apart, and none equals another.
     */
    public static final int PERMISSIONS_CAMERA = 1001;
    public static final int PERMISSIONS_PHONE = 1002;
    public static final int PERMISSIONS_LOCATION = 1003;
    public static final int PERMISSIONS_AUDIO = 1004;
    public static final int PERMISSIONS_WRITE = 1005;
}
