/*
 * Requests for the home entry list and its settings, built the same way as in HomeDataApi:
 * RequestBase packs the arguments, or RequestDataEmpty is used when there are none, into a param
 * string that goes with a base URL, a path and the callback to RemoteService. getTimeStamp instead
 * sends an encrypted JSON signature in one full URL. If building the parameter throws, the error
 * is printed and nothing is sent. The class has no fields.
 */
package app.network.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.EnterInterface;
import com.valvanex.baselib.util.DESUtil;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.baseres.data.RequestDataEmpty;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

public class HomeEnterApi {


    /**
     * Sends only areaId to /getZoneSwitch; the HomeDataApi version of this method also sends
     * searchStr.
     */
    public void getZoneSwitch(Context context, String areaId, AbstractJsonCallback callback) {
        String param = null;

        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"areaId", areaId},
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


    //getHomeEnterList
    public void getHomeEnterList(Context context, String viewType, AbstractJsonCallback callback) {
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

    //saveOrCancelHomeEnterSetting
    public void saveOrCancelHomeEnterSetting(Context context, String setting, AbstractJsonCallback callback) {
        // The setting string is forwarded unchanged under the key setting, and this save goes out
        // through invokeGet just like the read calls.
        String param = null;

        try {
            RequestBase req = new RequestBase(context,
                    new String[][]{
                            {"setting", setting},
                    });
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/infoOperateBillExport/saveOrCancelHomeEnterSetting", param, callback);
        }
    }

    //获取时间戳
    public void getTimeStamp(Context context, AbstractJsonCallback callback) {
        // Same signing steps as HomeDataApi.getTimeStamp: the current user's mobile number is the
        // account, the option id is fixed, and the encrypted JSON becomes the appSignature query
        // value.
        EnterInterface enterInterface=new EnterInterface();
        enterInterface.setAccount(User.getInstance().getUserMobile());
        enterInterface.setOptionId("getTimeStamp");
        String temp=JSON.toJSONString(enterInterface);
        String appSignature=DESUtil.encryptToHexString(temp);


        RemoteService.getInstance().invokeGet(context,"https://gateway.example:12586/portal/enterInterface.do?systemId=iSee&appSignature="+appSignature,callback);



    }

    //getHomeEnterListAll
    public void getHomeEnterListAll(Context context, AbstractJsonCallback callback) {
        String param = null;

        try {
            // The method takes no arguments, so RequestDataEmpty supplies the param string for the
            // full-list path.
            RequestDataEmpty req = new RequestDataEmpty(context);
            param = req.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param != null) {

            RemoteService.getInstance().invokeGet(context,
                    "http://api.example:9090/zuul/iseeServer", "/infoOperateBillExport/getHomeEnterListAll", param, callback);
        }
    }



}
