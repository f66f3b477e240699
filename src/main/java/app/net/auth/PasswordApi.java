/*
 * Sends the two password-screen requests: a verify-code request and a password change. Each
 * encodes its pairs with RequestBase, sends the result to a gateway path through RemoteService and
 * skips the call when encoding throws.
 */
package app.net.auth;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

/**
 * 密码接口类
 */
public class PasswordApi {

    /**
     * 修改密码
     */
    public void modifyPassword(Context context, String phone, String code, AbstractJsonCallback callback) {
        String p = null;
        // passwordType is fixed to "1" here, while ResetPasswordApi posts to the same
        // modifyPassword path with "2" and also sends the security and new passwords. This request
        // carries only the phone and the SMS code.
        String [][] params = {
                {"passwordType", "1"},
                {"userMobile", phone},
                {"dynamicPassword", code}
        };
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is sent when p is null.
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login/modifyPassword", p, callback);
        }
    }

    /**
     * 获取短信动态验证码
     */
    public void getDynamicPassword(Context context, String phone, AbstractJsonCallback callback) {
        /***************设置参数列表 start *****************/
        String [][] params = {
                {"userMobile", phone}
        };
        /*****************设置参数列表 end *****************/

        String p = null;
        // Identical to LoginApi.getDynamicPassword: only userMobile, same path.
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

}
