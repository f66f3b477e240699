// Stand-in for the China Telecom gateway SDK's GatewayApi: the SDK's calls to the carrier's gateway
// over plain HTTP (reaching whatever the JVM's proxy settings point at). The gateway knows a
// device's number from its cellular network; the stand-in device names it instead, from the system
// property "carrier.mobile" (the SIM's number), sent as "mobile". Each answer also updates the
// server-clock offset (ServerTimeHelper).
//   GET  /gw/preGetMobile.do?appId&phoneNum&requestId&sign&timeStamp&mobile
//        -> {"result":0,"accessCode","msg","operatorType"} | {"result":30002,"urls":[...]} | {"result":<error>,"msg"}
//   GET  <url from urls>?appId&phoneNum&requestId&timeStamp&mobile   (same answers)
//   GET  /gw/serverTime.do -> {"result":0,"msg":"<server time in ms>"}
//   POST /gw/report.do {"appId","phoneNum","sessionId","type","extra","data":{...}}
package cn.com.chinatelecom.gateway.lib.api;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.gateway.lib.api.http.HttpClient;
import cn.com.chinatelecom.gateway.lib.api.http.ResponseModel;
import cn.com.chinatelecom.gateway.lib.async.ServerTimeHelper;
import cn.com.chinatelecom.gateway.lib.model.PreGetMobileResModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

public class GatewayApi {
    public static String connectHost = "open.e.189.cn";

    public static PreGetMobileResModel preGetMobile(Context context, String appId, String phoneNum, String requestId,
                                                    String sign, boolean isCellular, Network network) {
        return ask(context, "http://" + connectHost + "/gw/preGetMobile.do", appId, phoneNum, requestId, sign);
    }

    public static PreGetMobileResModel preGetMobileByUrl(Context context, String appId, String phoneNum, String url,
                                                         String requestId, Network network) {
        return ask(context, url, appId, phoneNum, requestId, null);
    }

    /** The server-time answer's text, or null when the gateway cannot be reached. */
    public static String queryServerTime(Context context) {
        try {
            return HttpClient.get("http://" + connectHost + "/gw/serverTime.do").body;
        } catch (Exception e) {
            return null;
        }
    }

    public static void reportEvent(Context context, String appId, String phoneNum, String sessionId, String type,
                                   String extra, JSONObject data) throws Exception {
        JSONObject event = new JSONObject();
        event.put("appId", appId);
        event.put("phoneNum", phoneNum);
        event.put("sessionId", sessionId);
        event.put("type", type);
        event.put("extra", extra);
        event.put("data", data);
        HttpClient.post("http://" + connectHost + "/gw/report.do", event.toString());
    }

    /** The gateway's answer, or null when it cannot be reached or answers no JSON. */
    private static PreGetMobileResModel ask(Context context, String url, String appId, String phoneNum,
                                            String requestId, String sign) {
        try {
            StringBuilder q = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
            q.append("appId=").append(enc(appId)).append("&phoneNum=").append(enc(phoneNum))
                    .append("&requestId=").append(enc(requestId));
            if (sign != null) {
                q.append("&sign=").append(enc(sign));
            }
            q.append("&timeStamp=").append(ServerTimeHelper.currentServerTime(context))
                    .append("&mobile=").append(enc(System.getProperty("carrier.mobile")));
            ResponseModel response = HttpClient.get(q.toString());
            ServerTimeHelper.parseTimeResponse(context, response);
            if (response.body == null || !response.body.contains("{")) {
                return null;
            }
            JSONObject o = new JSONObject(response.body);
            PreGetMobileResModel model = new PreGetMobileResModel();
            model.result = o.getInt("result");
            model.accessCode = o.optString("accessCode", null);
            model.msg = o.optString("msg", null);
            model.operatorType = o.optString("operatorType", null);
            JSONArray urls = o.optJSONArray("urls");
            if (urls != null) {
                model.urls = new ArrayList<>();
                for (int i = 0; i < urls.length(); i++) {
                    model.urls.add(urls.getString(i));
                }
            }
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    private static String enc(String value) throws Exception {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
