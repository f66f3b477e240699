/*
 * Builds the login-related requests. Every call except fetchUserInfo packs its pairs into a
 * RequestBase, takes the encoded string from getPStr and sends it to a path on the auth gateway.
 * If encoding throws, p stays null and no request goes out. fetchUserInfo instead sends a plain
 * map to a separate account-info address. The callback, usually one of the presenter callbacks,
 * receives each reply.
 */
package app.net.auth;

import android.content.Context;
import android.os.Build;

import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆接口类
 */

public class LoginApi {

    /***登录***/
    public void login(
            Context context,
            String loginAccount,
            String validCode,
            String password,
            String devId,
            String imie,
            int passwordType,
            String loginType,
            AbstractJsonCallback callback) {

        /***************设置参数列表 start *****************/
        String[][] params = {
                {"userMobile", loginAccount},
                {"securityPassword" , password},
                {"validateCode" , validCode},
                { "imei", imie },
                { "platform", "ANDROID" },
                { "deviceModel", Build.BRAND },
                { "version", StrUtil.getVersionName(context, "com.hc.isee")},
                { "platformVersion", Build.VERSION.RELEASE},
                { "passwordType", String.valueOf(passwordType)},
        };
        /*****************设置参数列表 end *****************/
        String p = null;
        // Besides the credentials, the encoded request carries device details: the IMEI,
        // Build.BRAND as deviceModel, the installed version name and the OS release. platform is
        // fixed to "ANDROID" and passwordType travels as decimal text, e.g. 1 becomes "1".
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null p means encoding failed, and the request is skipped.
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login", p, callback);
        }
    }

    /** 获取动态密码 **/
    public void getDynamicPassword(Context context, String userMobile, AbstractJsonCallback callback) {
        /***************设置参数列表 start *****************/
        String[][] params = {
                {"userMobile", userMobile},
        };
        /*****************设置参数列表 end *****************/
        String p = null;
        // Only the mobile number is encoded; PasswordApi.getDynamicPassword sends the same request
        // to the same path.
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login/getDynamicPwd", p, callback);
        }
    }

    /** 获取个人信息 **/
    public void fetchUserInfo(
            Context context,
            String clientId,
            String timestamp,
            String accessToken,
            String version,
            String clientIp,
            String signature,
            String userMobile,
            int passwordType,
            AbstractJsonCallback callback) {

        /***************设置参数列表 start *****************/
        Map<String, String> params = new HashMap<String, String>();
        // These five values are put into a HashMap, which keeps no key order, and are sent without
        // RequestBase encoding; timestamp is sent under the key "timeStamp".
        params.put("clientId", clientId);
        params.put("timeStamp", timestamp);
        params.put("accessToken", accessToken);
        params.put("version", version);
        params.put("clientIp", clientIp);
        /*****************设置参数列表 end *****************/
        RemoteService.getInstance().invoke(context, "https://open.e.189.cn/api/oauth2/account/userInfo.do", params, callback);
    }

    /**
     * Only the phone is placed in the request, as userMobile; LoginWithoutPasswordApi builds an
     * identical request to the same path.
     */
    public void loginWithoutPassword(Context context, String phone, String password, AbstractJsonCallback callback) {
        String [][] params = {
                {"userMobile", phone}
        };
        String p = null;
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login/loginWithOutPwd", p, callback);
        }
    }

    /**
     * 免费登录
     */
    public void loginFree(Context context, String userMobile, AbstractJsonCallback callback) {
        /***************设置参数列表 start *****************/
        String[][] params = {
                {"userMobile", userMobile},
        };
        /*****************设置参数列表 end *****************/
        String p = null;
        // Encoded the same way as the other gateway calls; the mobile number is the only
        // parameter.
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login/loginFree", p, callback);
        }
    }

}
