// Part of the stand-in backend: the account calls the app makes at start (ssoauth service).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AccountRoutes {
    static final String SSO = "/zuul/ssoauth";

    static void register(StandInServer server) {
        server.route(SSO + "/mobile/checkAppVersion", AccountRoutes::checkAppVersion);
        server.route(SSO + "/mobile/getConfigure", AccountRoutes::getConfigure);
        server.route(SSO + "/mobile/login/getGuidePage", AccountRoutes::getGuidePage);
    }

    /** Releases of the platform newer than the caller's code: the newest, forced if any skipped one is. */
    static Object checkAppVersion(Call call, JSONObject state) {
        int code = call.intParam("code", 0);
        JSONObject newest = null;
        boolean forced = false;
        for (JSONObject v : of(state.getJSONArray("appVersions"), "type", call.param("type"))) {
            if (v.getIntValue("code") > code) {
                forced |= v.getIntValue("upgrade") == 1;
                if (newest == null || v.getIntValue("code") > newest.getIntValue("code")) {
                    newest = v;
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        if (newest == null) {
            answer.put("upgradeVersion", null);
        } else {
            JSONObject upgrade = copyWithout(newest, "type");
            upgrade.put("upgrade", forced ? 1 : 0);
            answer.put("upgradeVersion", upgrade);
        }
        return answer;
    }

    /** The platform's configuration for the newest app code not above the caller's. */
    static Object getConfigure(Call call, JSONObject state) {
        int code = call.intParam("code", Integer.MAX_VALUE);
        JSONObject best = null;
        for (JSONObject c : of(state.getJSONArray("configures"), "platform", call.param("platform"))) {
            if (c.getIntValue("code") <= code && (best == null || c.getIntValue("code") > best.getIntValue("code"))) {
                best = c;
            }
        }
        if (best == null) {
            throw new StandInServer.Fail(400, "暂无配置信息");
        }
        return copyWithout(best, "platform", "code");
    }

    /** The platform's guide pages in their order. */
    static Object getGuidePage(Call call, JSONObject state) {
        List<JSONObject> pages = of(state.getJSONArray("guidePages"), "platform", call.param("platform"));
        pages.sort(Comparator.comparingInt(p -> p.getIntValue("sort")));
        JSONArray answer = new JSONArray();
        for (JSONObject page : pages) {
            answer.add(copyWithout(page, "platform", "sort"));
        }
        return answer;
    }

    /** The entries whose key equals value (all of them when value is null). */
    static List<JSONObject> of(JSONArray list, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (value == null || value.equals(o.getString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    static JSONObject copyWithout(JSONObject o, String... keys) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(o);
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }
}
