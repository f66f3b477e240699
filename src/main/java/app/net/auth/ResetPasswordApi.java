/*
 * Submits a new password: the phone, the current security password, the new password and the SMS
 * code are encoded with RequestBase and posted to the modifyPassword path. Nothing is sent when
 * encoding fails.
 */
package app.net.auth;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

/**
 * 提交新密码接口
 */
public class ResetPasswordApi {
    //重置新密码
    public void resetPassword(Context context, String phone, String securityPassword, String newPassword, String dynamicPassword, AbstractJsonCallback callback) {
        // passwordType "2" separates this full reset from PasswordApi.modifyPassword, which calls
        // the same path with "1" and only the phone and code.
        String [][] params = {
                {"passwordType", "2"},
                {"userMobile", phone},
                {"securityPassword", securityPassword},
                {"newPassword", newPassword},
                {"dynamicPassword", dynamicPassword}
        };
        String p = null;
        try {
            RequestBase request = new RequestBase(context, params);
            p = request.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login/modifyPassword", p, callback);
        }
    }

}
