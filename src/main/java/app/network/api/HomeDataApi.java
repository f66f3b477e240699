/*
 * Sends the home screen's data requests. Each public method packs its arguments into a request
 * parameter, then hands it to the shared RemoteService singleton along with a base URL, a path and
 * the caller's AbstractJsonCallback. The methods return nothing, so any result has to come through
 * that callback. Most methods build a param string with RequestBase from rows of key and value
 * pairs, or with RequestDataEmpty when there are no arguments, and send it to the iseeServer base;
 * getForceList builds a Map with ParamMapBuilder instead, and getTimeStamp and subscribeMessages
 * read the User singleton and take their own routes. The class has no fields, so calls need no
 * particular order.
 */
package app.network.api;

import android.content.Context;

import app.base.ParamMapBuilder;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.EnterInterface;
import com.valvanex.baselib.util.DESUtil;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.baseres.data.RequestDataEmpty;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import java.util.Map;

public class HomeDataApi {

    //获取时间戳
    public void getTimeStamp(Context context, AbstractJsonCallback callback) {
        // getTimeStamp does not use RequestBase: it fills an EnterInterface bean with the current
        // user's mobile number as the account and a fixed option id, so the signed payload carries
        // both the caller and the operation.
        EnterInterface enterInterface = new EnterInterface();
        enterInterface.setAccount(User.getInstance().getUserMobile());
        enterInterface.setOptionId("getTimeStamp");
        // fastjson serializes the bean to a JSON string, and DESUtil encrypts that string into the
        // appSignature text appended to the query below.
        String temp = JSON.toJSONString(enterInterface);
        String appSignature = DESUtil.encryptToHexString(temp);


        // Uses the two-argument invokeGet with one complete https URL on a separate gateway host,
        // not the base-plus-path form the other methods use; systemId is fixed and the signature
        // is concatenated into the query as it is.
        RemoteService.getInstance().invokeGet(context, "https://gateway.example:12586/portal/enterInterface.do?systemId=iSee&appSignature=" + appSignature, callback);


    }

    //getHomeEnterList
    public void getHomeEnterList(Context context, String viewType, AbstractJsonCallback callback) {
        // If constructing RequestBase or calling getPStr throws, the exception is only printed and
        // param stays null; the null check then skips the request, so the callback is not called
        // at all. The methods below repeat this pattern.
        String param = null;

        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"viewType", viewType},

                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/infoOperateBillExport/getHomeEnterList", param, callback);
        }
    }

    /**
     * 获取首页轮播Ad的列表 data
     */

    public void getIndexAdCarousel(Context context, String areaId, AbstractJsonCallback callback) {

        // Only areaId comes from the caller; areaLvl is always sent as an empty string.
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId},

                            {"areaLvl", ""},


                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getIndexAdCarousel", param, callback);
        }

    }

    /**
     * 获取指标图表 data
     */
    public void getIndexChart(Context context, String itemId, String areaId, AbstractJsonCallback callback) {

        // itemId and areaId travel as two rows of one RequestBase table, each under its own key.
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"itemId", itemId},
                            {"areaId", areaId},


                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getIndexChart", param, callback);
        }

    }

    //访问控制
    public void getAccessControl(Context context, String moduleId,String moduleVersion, AbstractJsonCallback callback) {
        // The keys differ from the argument names: moduleId is sent under areaId and moduleVersion
        // under areaLvl, and the server reads them by those keys.
        String param = null;

        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", moduleId},
                            {"areaLvl", moduleVersion},
                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getAccessControl", param, callback);
        }

    }

    //客户经理接口

    /**
     * 获取客户经理信息
     *
     * @param areaID 区域id
     */
    public void getCustomerManage(Context context, String areaID, AbstractJsonCallback callback) {
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaID},
                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getCustomerManage", param, callback);
        }
    }

    /**
     * 客户经理-获取经营体信息
     */
    public void getSpace(Context context, String areaId, AbstractJsonCallback callback) {
        // getSpace, getSpaceInfo and getSpaceAreaSelector build the same one-row areaId table and
        // differ only in the path under /spaceInfo that they call.
        String param = null;
        try {
            RequestBase req = new RequestBase(context, new String[][]{
                    {"areaId", areaId},

            });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/spaceInfo/getSpace", param, callback);
        }
    }

    /**
     * 客户经理-获取经营体详细信息
     */
    public void getSpaceInfo(Context context, String areaId, AbstractJsonCallback callback) {
        String param = null;
        try {
            RequestBase req = new RequestBase(context, new String[][]{
                    {"areaId", areaId},

            });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/spaceInfo/getSpaceInfo", param, callback);
        }
    }

    /**
     * 客户经理，获取经营体选择列表
     */
    public void getSpaceAreaSelector(Context context, String areaId, AbstractJsonCallback callback) {
        String param = null;
        try {
            RequestBase req = new RequestBase(context, new String[][]{
                    {"areaId", areaId},

            });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/spaceInfo/getSpaceAreaSelector", param, callback);
        }
    }


    /**
     * 获取通告
     */
    public void getAnnouncement(Context context, AbstractJsonCallback callback) {
        // With no business arguments, RequestDataEmpty replaces RequestBase, and its getPStr still
        // supplies the param string the null check needs.
        String param = null;
        try {
            RequestDataEmpty req = new RequestDataEmpty(context);
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getAnnouncement", param, callback);
        }
    }


    /**
     * 获取首页的指标项  getTopKpi
     */
    public void getTopKpi(Context context, String areaId, AbstractJsonCallback callback) {
        // KpiApi also calls /getTopKpi but with no arguments; this version sends the caller's
        // areaId.
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId}
                    }
            );
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getTopKpi", param, callback);
        }
    }

    /**
     * 获取首页的Real Time Battle Report getRealTimeBattleReport
     */
    public void getRealTimeBattleReport(Context context, String areaId, AbstractJsonCallback callback) {
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId},
                    }
            );
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getRealTimeBattleReport", param, callback);
        }
    }

    /**
     * 获取关注热点
     */
    public void getHotSpotAttention(Context context, String areaId, AbstractJsonCallback callback) {
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId}
                    }
            );
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            // Unlike the other paths in this class, this one ends in a /V1 suffix.
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getHotSpotAttention/V1", param, callback);
        }

    }

    /**
     * 获取要务  getKeyWork
     */
    public void getKeyWork(Context context, String areaId, AbstractJsonCallback callback) {
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId}
                    }
            );
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getKeyWork", param, callback);
        }

    }

    /**
     * 订阅推送信息  subscribeMessages
     */
    public void subscribeMessages(Context context, String topics, AbstractJsonCallback callback) {
        // subscribeMessages builds no parameter object and has no try block. It calls the invoke
        // overload against the msgserver base with the user id converted to a String by
        // concatenation, the session, the login token and the topics string, so any exception
        // raised here is not caught in this method.
        RemoteService.getInstance().invoke(context,
                "http://api.example:9090/msgserver",
                User.getInstance().getUserId() + "",
                User.getInstance().getSession(),
                User.getInstance().getLoginToken(),
                topics,
                callback);
    }

    /**
     * 获取实时战报趋势分析图getRealTimeBattleReportChart
     */
    public void getRealTimeBattleReportChart(Context context, String topicName, String index, String type, String areaId, AbstractJsonCallback callback) {
        // All four caller strings are passed through unchanged, one row per key, so a caller must
        // supply each in the form the server expects.
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"topicName", topicName},
                            {"index", index},
                            {"type", type},
                            {"areaId", areaId}
                    }
            );
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getRealTimeBattleReportChart", param, callback);
        }
    }

    //查询地域切换  getZoneSwitch
    public void getZoneSwitch(Context context, String areaId, String searchStr, AbstractJsonCallback callback) {
        // This version sends searchStr along with areaId; HomeEnterApi.getZoneSwitch calls the
        // same path with areaId only.
        String param = null;

        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId},
                            {"searchStr", searchStr},
                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/getZoneSwitch", param, callback);
        }

    }

    //getForceList
    public void getForceList(Context context, AbstractJsonCallback callback) {
        // getForceList takes no arguments, so ParamMapBuilder gets an empty table. The resulting
        // Map, not a string, goes to the Map overload of invokeGet on the msgserver base instead
        // of iseeServer.
        Map<String, String> params = null;
        try {
            ParamMapBuilder pMap = new ParamMapBuilder(new String[0][]);
            params = pMap.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params != null) {
            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/msgserver", "/app/getForceList", params, callback);
        }
    }


    //getCmntySpaceInfoTop10
    public void getCmntySpaceInfoTop10(Context context, String areaId, String areaLevel, AbstractJsonCallback callback) {
        // The areaLevel argument is sent under the key type; areaId is sent under its own name.
        String param = null;
        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId},
                            {"type", areaLevel}
                    }
            );
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/spaceInfo/getCmntySpaceInfoTop10", param, callback);
        }

    }

    //根据参数type获取经营体
    public void getAreaSpaceInfoTop10(Context context, String areaId, String type, String areaLevel, AbstractJsonCallback callback) {

        String param = null;
        try {
            // The arguments are crossed with the keys: areaLevel is sent under type and type under
            // areaLevel. In getCmntySpaceInfoTop10, by contrast, areaLevel alone fills type.
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId},
                            {"type", areaLevel},
                            {"areaLevel", type},
                    }
            );
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/spaceInfo/getAreaSpaceInfoTop10", param, callback);
        }

    }
}
