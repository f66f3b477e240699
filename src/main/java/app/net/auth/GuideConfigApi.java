/*
 * Requests the guide page, a configuration entry and an app-version check from the auth gateway.
 * Each method packs its key/value pairs into a RequestBase and takes the encoded string from
 * getPStr. It then hands that string, with the gateway address and a service path, to the shared
 * RemoteService. The reply reaches the caller's callback.
 */
package app.net.auth;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

/**
 *   获取引导页/配置/升级信息
 */

public class GuideConfigApi {

    public void getGuidePage(Context context, AbstractJsonCallback callback) {
        /***************设置参数列表 start *****************/
        String[][] params = {
                {"platform", "ANDROID"},
        };
        /*****************设置参数列表 end *****************/
        String p = null;
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If RequestBase threw, p is still null, no request is sent and the callback is never
        // invoked.
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login/getGuidePage", p, callback);
        }
    }

    /**
     * configCode is sent as decimal text, so 3 becomes "3".
     */
    public void getConfigure(Context context, int configCode, AbstractJsonCallback callback) {
        /***************设置参数列表 start *****************/
        String[][] params = {
                {"platform", "ANDROID"},
                {"code", "" + configCode},
        };
        /*****************设置参数列表 end *****************/
        String p = null;
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/getConfigure", p, callback);
    }

    /**
     * The version code travels as text, for example 42 becomes "42". userMobile is read from the
     * User singleton at call time, so it carries whatever mobile the last login stored.
     */
    public void checkAppVersion(Context context, int versionCode, AbstractJsonCallback callback) {
        /***************设置参数列表 start *****************/
        String[][] params = {
                { "code", versionCode + ""},
                { "userMobile", User.getInstance().getUserMobile() },
                { "type", "ANDROID"}

        };
        /*****************设置参数列表 end *****************/
        String p = null;
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent only when encoding succeeded.
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/checkAppVersion", p, callback);
        }
    }
}
