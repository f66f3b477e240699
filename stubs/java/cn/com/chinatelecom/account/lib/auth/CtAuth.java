// Stand-in for the China Telecom account SDK's CtAuth, a sign-in service: the one-tap sign-in page
// is taken as confirmed at once, and the carrier's server is asked for an access token for this
// device's number (system property "carrier.mobile", the SIM's number) over plain HTTP:
//   GET http://open.e.189.cn/api/oauth2/account/authorize.do?mobile=<number>
//       -> {"result":0,"accessToken","timeStamp"} | {"result":<error>,"msg"}
// The listener hears the outcome on the main thread; no number or no answer is a failure.
package cn.com.chinatelecom.account.lib.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.lib.model.AuthResultModel;
import cn.com.chinatelecom.gateway.lib.api.http.HttpClient;
import cn.com.chinatelecom.gateway.lib.async.AsyncBase;

import org.json.JSONObject;

import java.net.URLEncoder;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void openAuthActivity(Context context, final AuthResultListener listener) {
        AsyncBase.execute(new Runnable() {
            @Override
            public void run() {
                final AuthResultModel model = authorize(System.getProperty("carrier.mobile"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (model.result == 0) {
                            listener.onSuccess(model);
                        } else {
                            listener.onFail(model);
                        }
                    }
                });
            }
        });
    }

    private static AuthResultModel authorize(String mobile) {
        AuthResultModel model = new AuthResultModel();
        model.result = -1;
        if (mobile == null || mobile.isEmpty()) {
            model.msg = "无法获取本机号码";
            return model;
        }
        try {
            JSONObject o = new JSONObject(HttpClient.get("http://open.e.189.cn/api/oauth2/account/authorize.do?mobile="
                    + URLEncoder.encode(mobile, "UTF-8")).body);
            model.result = o.getInt("result");
            model.msg = o.optString("msg", null);
            model.accessToken = o.optString("accessToken", null);
            model.timeStamp = o.optLong("timeStamp");
        } catch (Exception e) {
            model.msg = "认证服务请求失败";
        }
        return model;
    }
}
