// Part of the stand-in backend: configuring the home tab. The entry catalogue by group and saving the
// user's entries (state "homeEntries", "homeEntrySettings"), the KPI catalogue with the user's KPIs
// checked and saving them ("kpiSets", "kpiSelections"); the home tab's own calls (HomeRoutes) read them.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class ConfigRoutes {
    static final String A = "/zuul/iseeServer";

    static void register(StandInServer server) {
        server.route(A + "/infoOperateBillExport/getHomeEnterListAll", ConfigRoutes::enterListAll);
        server.route(A + "/infoOperateBillExport/saveOrCancelHomeEnterSetting", ConfigRoutes::saveEnters);
        server.route(A + "/getTopKpiList", ConfigRoutes::kpiList);
        server.route(A + "/saveHotIndex", ConfigRoutes::saveKpis);
    }

    /** Every entry in its group, groups in the order they first appear. */
    static Object enterListAll(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        JSONObject groups = new JSONObject(true);
        for (JSONObject e : HomeRoutes.list(state.getJSONArray("homeEntries"))) {
            JSONObject group = groups.getJSONObject(e.getString("group"));
            if (group == null) {
                group = new JSONObject(true);
                group.put("name", e.getString("group"));
                group.put("settings", new JSONArray());
                groups.put(e.getString("group"), group);
            }
            group.getJSONArray("settings").add(enterItem(e, userId));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("userInfos", new JSONArray(new java.util.ArrayList<>(groups.values())));
        return answer;
    }

    /** An entry as the app reads it; powerType = the user may open it. */
    static JSONObject enterItem(JSONObject e, int userId) {
        JSONObject item = AccountRoutes.copyWithout(e, "users", "group");
        JSONArray users = e.getJSONArray("users");
        item.put("powerType", users == null || users.contains(userId));
        item.put("androidIcon", "http://portal.example:9090/static/icon/" + e.getIntValue("id") + ".png");
        return item;
    }

    /** setting: the chosen entry ids in their order, "" for none. */
    static Object saveEnters(Call call, JSONObject state) {
        String userId = call.sessionUser(state).getString("userId");
        String setting = call.param("setting");
        JSONArray ids = new JSONArray();
        for (String id : setting == null || setting.isEmpty() ? new String[0] : setting.split(",")) {
            boolean known = false;
            for (JSONObject e : HomeRoutes.list(state.getJSONArray("homeEntries"))) {
                known |= e.getString("id").equals(id);
            }
            if (!known) {
                throw new StandInServer.Fail(400, "入口不存在");
            }
            ids.add(Integer.parseInt(id));
        }
        state.getJSONObject("homeEntrySettings").put(userId, ids);
        return setting;
    }

    /** The KPI sets; gridReports is JSON text, each index checked when the user has it (default the first four). */
    static Object kpiList(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        JSONArray chosen = state.getJSONObject("kpiSelections").getJSONArray(user.getString("userId"));
        List<JSONObject[]> all = HomeRoutes.kpis(state);
        JSONObject area = HomeRoutes.userArea(call, state);
        JSONArray sets = new JSONArray();
        for (JSONObject set : HomeRoutes.list(state.getJSONArray("kpiSets"))) {
            JSONObject item = AccountRoutes.copyWithout(set, "indexs");
            JSONArray indexs = new JSONArray();
            for (JSONObject[] k : all) {
                if (k[0] == set) {
                    String key = set.getIntValue("setId") + "|" + k[1].getIntValue("itemId");
                    JSONObject kpi = HomeRoutes.kpiBean(set, k[1], area, indexs.size());
                    kpi.put("checked", chosen == null ? all.indexOf(k) < 4 : chosen.contains(key));
                    indexs.add(kpi);
                }
            }
            item.put("indexs", indexs);
            sets.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("isEnable", true);
        answer.put("gridReports", sets.toJSONString());
        return answer;
    }

    /** itemIds: "setId|itemId" of 1 to 12 KPIs in their order. */
    static Object saveKpis(Call call, JSONObject state) {
        String userId = call.sessionUser(state).getString("userId");
        String itemIds = call.param("itemIds");
        JSONArray keys = new JSONArray();
        for (String key : itemIds == null || itemIds.isEmpty() ? new String[0] : itemIds.split(",")) {
            boolean known = false;
            for (JSONObject[] k : HomeRoutes.kpis(state)) {
                known |= key.equals(k[0].getIntValue("setId") + "|" + k[1].getIntValue("itemId"));
            }
            if (!known) {
                throw new StandInServer.Fail(400, "指标不存在");
            }
            keys.add(key);
        }
        if (keys.isEmpty() || keys.size() > 12) {
            throw new StandInServer.Fail(400, "请选择1至12个指标");
        }
        state.getJSONObject("kpiSelections").put(userId, keys);
        return itemIds;
    }
}
