/*
 * Sends a password-free login request whose only parameter is the phone, as userMobile. It builds
 * the same request as LoginApi.loginWithoutPassword: RequestBase encoding, then the same gateway
 * path through RemoteService.
 */
package app.net.auth;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

/**
 * 免密登陆
 */
public class LoginWithoutPasswordApi {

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
        // A failed encoding leaves p null, and nothing is sent.
        if (p != null) {
            RemoteService.getInstance().invoke(context, "http://auth.example:9090/zuul/ssoauth", "/mobile/login/loginWithOutPwd", p, callback);
        }
    }
}
