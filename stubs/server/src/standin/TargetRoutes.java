// Part of the stand-in backend: the target (指标) calls of the 指标 tab, 全部指标 and the manual order
// (iseeServer). State (seed-target.json): target sets, targets with their values, sort options,
// each user's subscriptions (subscription order) and saved manual order.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class TargetRoutes {

    static void register(StandInServer server) {
        String isee = ReportRoutes.ISEE;
        server.route(isee + "/getFavoriteIndex", TargetRoutes::favoriteTargets);
        server.route(isee + "/indexSortingOptions", (call, state) -> state.getJSONArray("indexSortOptions"));
        server.route(isee + "/saveIndexCustomSort", (call, state) -> ReportRoutes.saveOrder(call, state, "targetOrders", "targetSubscriptions"));
        server.route(isee + "/toSubscribeIndicator", TargetRoutes::subscribe);
        server.route("/zuul/appServer/toSubscribeIndicator", TargetRoutes::subscribe);
        server.route(isee + "/getAllIndexList", TargetRoutes::allTargets);
        server.route(isee + "/getIndexListBySet", TargetRoutes::targetsOfSet);
    }

    /** The user's targets in the asked order: flat (indexList) and by target set (dataList). */
    static Object favoriteTargets(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        List<JSONObject> own = new ArrayList<>();
        for (String id : ReportRoutes.ids(state, "targetSubscriptions", user)) {
            JSONObject target = ReportRoutes.find(state.getJSONArray("targets"), "indexId", id);
            if (target != null) {
                own.add(target);
            }
        }
        own = ReportRoutes.sorted(own, call.param("orderBy"), ReportRoutes.ids(state, "targetOrders", user),
                "indexId", "counts", "time");
        JSONArray groups = new JSONArray();
        for (JSONObject set : ReportRoutes.list(state.getJSONArray("indexSets"))) {
            JSONArray data = new JSONArray();
            for (JSONObject target : own) {
                if (set.getString("reportSetId").equals(target.getString("setId"))) {
                    data.add(targetFor(state, user, target));
                }
            }
            if (!data.isEmpty()) {
                JSONObject group = new JSONObject(true);
                group.put("title", set.getString("reportSetName"));
                group.put("data", data);
                groups.add(group);
            }
        }
        JSONArray flat = new JSONArray();
        for (JSONObject target : own) {
            flat.add(targetFor(state, user, target));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("indexList", flat);
        answer.put("dataList", groups);
        return answer;
    }

    /** isSubscribe true appends index to the user's targets; false removes it (and from the order). */
    static Object subscribe(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        String indexId = call.param("index");
        if (ReportRoutes.find(state.getJSONArray("targets"), "indexId", indexId) == null) {
            throw new StandInServer.Fail(400, "指标不存在");
        }
        ReportRoutes.subscribe(state, "targetSubscriptions", "targetOrders", user, indexId,
                Boolean.parseBoolean(call.param("isSubscribe")));
        return null;
    }

    /** The target sets that hold targets: the tabs of 全部指标. */
    static Object allTargets(Call call, JSONObject state) {
        call.sessionUser(state);
        JSONArray legend = new JSONArray();
        for (JSONObject set : ReportRoutes.list(state.getJSONArray("indexSets"))) {
            if (ReportRoutes.find(state.getJSONArray("targets"), "setId", set.getString("reportSetId")) != null) {
                legend.add(set);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("legend", legend);
        return answer;
    }

    /** The targets of one set, each with the user's subscription flag. */
    static Object targetsOfSet(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        JSONArray answer = new JSONArray();
        for (JSONObject target : AccountRoutes.of(state.getJSONArray("targets"), "setId", call.param("reportSetId"))) {
            answer.add(targetFor(state, user, target));
        }
        return answer;
    }

    static JSONObject targetFor(JSONObject state, JSONObject user, JSONObject target) {
        JSONObject out = AccountRoutes.copyWithout(target, "setId");
        out.put("subscription", ReportRoutes.ids(state, "targetSubscriptions", user).contains(target.getString("indexId")));
        return out;
    }
}
