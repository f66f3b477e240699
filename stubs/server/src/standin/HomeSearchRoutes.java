// Part of the stand-in backend: the home search's own calls, entries by name (state "homeEntries") and
// communities by name, a page at a time ("communities"); reports, targets and messages are SearchRoutes'.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HomeSearchRoutes {

    static void register(StandInServer server) {
        server.route(ConfigRoutes.A + "/infoOperateBillExport/getHomeEnterSearch", HomeSearchRoutes::entries);
        server.route(ConfigRoutes.A + "/community/getCommunitySearch", HomeSearchRoutes::communities);
    }

    static Object entries(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        String keyword = call.param("searchValue");
        JSONArray hits = new JSONArray();
        for (JSONObject e : HomeRoutes.list(state.getJSONArray("homeEntries"))) {
            if (keyword != null && !keyword.isEmpty() && e.getString("name").contains(keyword)) {
                hits.add(ConfigRoutes.enterItem(e, userId));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("flag", true);
        answer.put("list", hits);
        return answer;
    }

    /** Page pageNum (from 1) of pageSize communities whose name holds searchStr. */
    static Object communities(Call call, JSONObject state) {
        call.sessionUser(state);
        String keyword = call.param("searchStr");
        int size = call.intParam("pageSize", 20);
        int from = (call.intParam("pageNum", 1) - 1) * size;
        JSONArray hits = new JSONArray();
        for (JSONObject c : HomeRoutes.list(state.getJSONArray("communities"))) {
            if (keyword != null && !keyword.isEmpty() && c.getString("name").contains(keyword)) {
                hits.add(c);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("list", new JSONArray(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))));
        return answer;
    }
}
