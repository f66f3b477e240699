/*
 * Holds shared constants: two base URLs built from one host-and-port string, relative action paths
 * for message, log and report requests, and an int request code for taking photos. URL and NEWURL
 * differ only in their trailing path segment, so changing IP moves both.
 */
package com.valvanex.isee.firstviewlibrary.util;

public class Config {

    public static final String IP = "app.example:9090";
    public static final String URL = "http://" + IP  + "/mcs/";
    public static final String NEWURL = "http://"+ IP  +"/isee/";
    /**
     * 气象快添加常量
     */
    public static final String GETINFORMATIONLIST = "qxk/mobile/getInformationList.action";//获取消息列表
    public static final String GETMESSAGEEXPLAIN = "mobile/message/getMessageExplain.action";//获取公告明细
    public static final String READINFORMATION = "qxk/mobile/readInformation.action";//查看信息详情提交已读信息状态
    public static final String FETCHTOPICOPTION = "qxk/mobile/fetchTopicOption.action";//查询消息列表

    public static final int REQ_TAKEPHOTOS = 101; //拍照
    /**
     * 记录日志(新版本)
     */
    public static final String RECORDLOG = "info/recordLog.action";

    /**
     * 点评报告
     */
    public static final String GETREPORTLIST = "mobile/jxReport/getReportList.action";//获取气象报告集合
    public static final String FAVORREPORT = "mobile/jxReport/favorReport.action";//点赞
    public static final String GETREPORTSETLIST = "mobile/jxReport/getReportSetList.action";//气象报告点击子集
}
