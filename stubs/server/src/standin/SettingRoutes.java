// Part of the stand-in backend: the settings tab's calls. Account switching (ssoauth): an admin sees the
// users of the companies state "switchScopes" lists for its mobile, 20 a page by userId; the SMS code
// for a switch is the one getDynamicPwd issued (LoginRoutes' "smsCodes"). View switch: the user's lastView.
// QR sign-in (iseeServer): state "scanTokens" [{token, code, status waiting|scanned|granted, userId}];
// newScanToken makes one as the web page showing the QR code would.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.UUID;

public final class SettingRoutes {
    static final int PAGE = 20;
    static final String ISEE = "/zuul/iseeServer";

    static void register(StandInServer server) {
        server.route(AccountRoutes.SSO + "/mobile/getSwitchUserList", SettingRoutes::getSwitchUserList);
        server.route(AccountRoutes.SSO + "/validateRandomCode", (call, state) -> {
            LoginRoutes.useCode(state, LoginRoutes.user(state, call.param("userMobile")), call.param("validateCode"));
            return null;
        });
        server.route(AccountRoutes.SSO + "/updateViewSwitch", SettingRoutes::updateViewSwitch);
        server.route(ISEE + "/checkTokenStatus", SettingRoutes::checkTokenStatus);
        server.route(ISEE + "/grantPermission", SettingRoutes::grantPermission);
    }

    /** The accounts the signed-in admin may switch to, after userId currentId, matching searchStr in the name. */
    static Object getSwitchUserList(Call call, JSONObject state) {
        JSONObject admin = call.sessionUser(state);
        JSONArray companies = state.getJSONObject("switchScopes").getJSONArray(admin.getString("userMobile"));
        if (!"1".equals(admin.getString("adminflg")) || companies == null) {
            throw new StandInServer.Fail(400, "无切换账号权限");
        }
        int currentId = call.intParam("currentId", 0);
        String search = call.param("searchStr");
        List<JSONObject> users = AccountRoutes.of(state.getJSONArray("users"), "userId", null);
        users.sort((a, b) -> Integer.compare(a.getIntValue("userId"), b.getIntValue("userId")));
        JSONArray page = new JSONArray();
        for (JSONObject user : users) {
            if (page.size() < PAGE && user.getIntValue("userId") > currentId
                    && user.getIntValue("userId") != admin.getIntValue("userId")
                    && companies.contains(user.getString("pCompanyId"))
                    && (search == null || user.getString("userName").contains(search))) {
                JSONObject row = new JSONObject(true);
                row.put("name", user.getString("userName"));
                row.put("userMobile", user.getString("userMobile"));
                row.put("userRowId", user.getIntValue("userId"));
                page.add(row);
            }
        }
        return page;
    }

    /** Keeps the view (1 iSee, 2 政企) the user opens after the next sign-in. */
    static Object updateViewSwitch(Call call, JSONObject state) {
        int viewType = call.intParam("viewType", 0);
        if (viewType != 1 && viewType != 2) {
            throw new StandInServer.Fail(400, "视图类型错误");
        }
        LoginRoutes.user(state, call.param("userMobile")).put("lastView", viewType);
        return null;
    }

    /** A scanned QR code (the token) that waits: marked scanned by the signed-in user; answers its grant code. */
    static Object checkTokenStatus(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        JSONObject token = token(state, "token", call.param("code"), "waiting");
        token.put("status", "scanned");
        token.put("userId", user.getIntValue("userId"));
        return token.getString("code");
    }

    /** The grant code of a token this user scanned: the web page is signed in as the user. */
    static Object grantPermission(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        JSONObject token = token(state, "code", call.param("code"), "scanned");
        if (token.getIntValue("userId") != user.getIntValue("userId")) {
            throw new StandInServer.Fail(400, "二维码已失效");
        }
        token.put("status", "granted");
        return null;
    }

    /** A new QR token waiting to be scanned; returns the text the QR code holds. */
    public static String newScanToken(StandInServer server) {
        JSONObject token = new JSONObject(true);
        token.put("token", UUID.randomUUID().toString());
        token.put("code", UUID.randomUUID().toString());
        token.put("status", "waiting");
        synchronized (server.state()) {
            server.state().getJSONArray("scanTokens").add(token);
        }
        return token.getString("token");
    }

    static JSONObject token(JSONObject state, String key, String value, String status) {
        for (JSONObject token : AccountRoutes.of(state.getJSONArray("scanTokens"), key, value)) {
            if (value != null && status.equals(token.getString("status"))) {
                return token;
            }
        }
        throw new StandInServer.Fail(400, "二维码已失效");
    }
}
