// Part of the stand-in backend: search by keyword (searchValue) over the reports, targets and
// messages the other tabs use. An empty keyword or no hit answers {"flag":true,"list":[]}. Messages are the
// message area's state under "messages" (entries with a userId are that user's only).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SearchRoutes {

    static void register(StandInServer server) {
        server.route(ReportRoutes.ISEE + "/getReportSearch", (call, state) -> {
            JSONObject user = call.sessionUser(state);
            JSONArray hits = new JSONArray();
            for (JSONObject report : ReportRoutes.list(state.getJSONArray("reports"))) {
                if (matches(call, report, "reportName")) {
                    hits.add(ReportRoutes.reportFor(state, user, report));
                }
            }
            return answer(hits);
        });
        server.route(ReportRoutes.ISEE + "/getIndexSearch", (call, state) -> {
            JSONObject user = call.sessionUser(state);
            JSONArray hits = new JSONArray();
            for (JSONObject target : ReportRoutes.list(state.getJSONArray("targets"))) {
                if (matches(call, target, "indexTitle")) {
                    hits.add(TargetRoutes.targetFor(state, user, target));
                }
            }
            return answer(hits);
        });
        server.route("/msgserver/app/getAppMessageSearch", (call, state) -> {
            JSONObject user = call.sessionUser(state);
            JSONArray hits = new JSONArray();
            Object messages = state.get("messages");
            for (JSONObject message : ReportRoutes.list(messages instanceof JSONArray ? (JSONArray) messages : null)) {
                Object owner = message.get("userId");
                if ((owner == null || owner.toString().equals(user.getString("userId")))
                        && (matches(call, message, "title") || matches(call, message, "content"))) {
                    hits.add(message);
                }
            }
            return answer(hits);
        });
    }

    static boolean matches(Call call, JSONObject item, String key) {
        String keyword = call.param("searchValue");
        String text = item.getString(key);
        return keyword != null && !keyword.trim().isEmpty() && text != null
                && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    static JSONObject answer(JSONArray hits) {
        JSONObject answer = new JSONObject(true);
        answer.put("flag", true);
        answer.put("list", hits);
        return answer;
    }
}
