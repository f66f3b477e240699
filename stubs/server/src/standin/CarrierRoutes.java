// Part of the stand-in backend: the carrier's (China Telecom) sign-in servers that the one-tap login
// and the gateway pre-login reach (host open.e.189.cn). The device's number comes as "mobile" from the
// SDK stand-ins (stubs/java/cn/com/chinatelecom). Issued tokens and access codes live in state
// "carrierTokens"/"carrierAccessCodes" (token -> mobile); "carrierNodes" (other gateway URLs) makes the
// gateway answer 30002; received reports are kept in "carrierReports". The SDK's own answers are bare
// JSON ({"result":..}); userInfo.do is read by the app's callback and so uses the envelope.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class CarrierRoutes {
    static final String OAUTH = "/api/oauth2/account";

    static void register(StandInServer server) {
        server.route(OAUTH + "/authorize.do", CarrierRoutes::authorize);
        server.route(OAUTH + "/userInfo.do", CarrierRoutes::userInfo);
        server.route("/gw/preGetMobile.do", (call, state) -> {
            JSONArray nodes = state.getJSONArray("carrierNodes");
            if (nodes != null && !nodes.isEmpty()) {
                return raw(new JSONObject().fluentPut("result", 30002).fluentPut("msg", "请求其他节点").fluentPut("urls", nodes));
            }
            return preGetMobile(call, state);
        });
        server.route("/gw/node/preGetMobile.do", CarrierRoutes::preGetMobile);
        server.route("/gw/serverTime.do", (call, state) ->
                raw(new JSONObject().fluentPut("result", 0).fluentPut("msg", String.valueOf(System.currentTimeMillis()))));
        server.route("/gw/report.do", (call, state) -> {
            list(state, "carrierReports").add(JSON.parseObject(new String(call.raw, StandardCharsets.UTF_8)));
            return raw(new JSONObject().fluentPut("result", 0));
        });
    }

    /** One-tap sign-in: an access token for the device's number. */
    static Object authorize(Call call, JSONObject state) {
        String mobile = call.param("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return raw(new JSONObject().fluentPut("result", 80001).fluentPut("msg", "无法识别本机号码"));
        }
        String token = UUID.randomUUID().toString();
        map(state, "carrierTokens").put(token, mobile);
        return raw(new JSONObject().fluentPut("result", 0).fluentPut("accessToken", token)
                .fluentPut("timeStamp", System.currentTimeMillis()));
    }

    /** The number an access token was issued for. */
    static Object userInfo(Call call, JSONObject state) {
        String mobile = map(state, "carrierTokens").getString(String.valueOf(call.param("accessToken")));
        if (mobile == null) {
            throw new StandInServer.Fail(400, "accessToken无效");
        }
        return new JSONObject().fluentPut("mobileName", mobile);
    }

    /** Gateway pre-login: an access code for the device's number, with the gateway's clock. */
    static Object preGetMobile(Call call, JSONObject state) {
        String mobile = call.param("mobile");
        JSONObject answer = new JSONObject(true).fluentPut("timeStamp", System.currentTimeMillis());
        if (mobile == null || mobile.isEmpty()) {
            return raw(answer.fluentPut("result", 80001).fluentPut("msg", "无法识别本机号码"));
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        map(state, "carrierAccessCodes").put(code, mobile);
        return raw(answer.fluentPut("result", 0).fluentPut("accessCode", code).fluentPut("msg", "成功")
                .fluentPut("operatorType", "CT"));
    }

    static StandInServer.Raw raw(JSONObject o) {
        return new StandInServer.Raw(o.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    static JSONObject map(JSONObject state, String key) {
        if (state.getJSONObject(key) == null) {
            state.put(key, new JSONObject());
        }
        return state.getJSONObject(key);
    }

    static JSONArray list(JSONObject state, String key) {
        if (state.getJSONArray(key) == null) {
            state.put(key, new JSONArray());
        }
        return state.getJSONArray(key);
    }
}
