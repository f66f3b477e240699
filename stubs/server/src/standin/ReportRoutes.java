// Part of the stand-in backend: the report calls of the 报表 tab, 全部报表 and the manual order
// (iseeServer), and the app's access log. State (seed-report.json): report sets, reports (a report
// with "viewers" is visible to those user ids only), sort options, each user's subscriptions
// (subscription order) and saved manual order, announcements.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ReportRoutes {
    static final String ISEE = "/zuul/iseeServer";

    static void register(StandInServer server) {
        server.route(ISEE + "/getFavoriteReport", ReportRoutes::favoriteReports);
        server.route(ISEE + "/reportSortingOptions", (call, state) -> state.getJSONArray("reportSortOptions"));
        server.route(ISEE + "/saveReportCustomSort", (call, state) -> saveOrder(call, state, "reportOrders", "reportSubscriptions"));
        server.route(ISEE + "/getAnnouncement", ReportRoutes::announcement);
        server.route(ISEE + "/saveOrCancleFavorite", ReportRoutes::favorite);
        server.route("/zuul/appServer/saveOrCancleFavorite", ReportRoutes::favorite);
        server.route(ISEE + "/getAllReportList", ReportRoutes::allReports);
        server.route(ISEE + "/getReportListBySetAndUser", ReportRoutes::reportsOfSet);
        server.route(ISEE + "/saveAccessRecord", ReportRoutes::accessRecord);
        server.route(ISEE + "/saveReportClick", ReportRoutes::reportClick);
    }

    /** The user's reports in the asked order: flat (reportLists) and by report set (dataList). */
    static Object favoriteReports(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        List<JSONObject> own = new ArrayList<>();
        for (String id : ids(state, "reportSubscriptions", user)) {
            JSONObject report = find(state.getJSONArray("reports"), "reportRowId", id);
            if (report != null) {
                own.add(report);
            }
        }
        own = sorted(own, call.param("orderBy"), ids(state, "reportOrders", user), "reportRowId", "reportViews", "newestDate");
        JSONArray flat = new JSONArray();
        for (JSONObject report : own) {
            flat.add(reportFor(state, user, report));
        }
        JSONArray groups = new JSONArray();
        for (JSONObject set : list(state.getJSONArray("reportSets"))) {
            JSONArray reports = new JSONArray();
            for (JSONObject report : own) {
                if (set.getString("reportSetId").equals(report.getString("reportSetId"))) {
                    reports.add(reportFor(state, user, report));
                }
            }
            if (!reports.isEmpty()) {
                JSONObject group = new JSONObject(true);
                group.put("reportSetName", set.getString("reportSetName"));
                group.put("reports", reports);
                groups.add(group);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("reportLists", flat);
        answer.put("dataList", groups);
        return answer;
    }

    /** The first announcement meant for the user (all users when it names none), else "". */
    static Object announcement(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        for (JSONObject a : list(state.getJSONArray("announcements"))) {
            JSONArray to = a.getJSONArray("userIds");
            if (to == null || to.contains(user.getIntValue("userId"))) {
                return a.getString("text");
            }
        }
        return "";
    }

    /** Subscribes (appended to the user's list) or unsubscribes (also leaves the manual order). */
    static Object favorite(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        String rowId = call.param("reportRowId");
        JSONObject report = find(state.getJSONArray("reports"), "reportRowId", rowId);
        if (report == null) {
            throw new StandInServer.Fail(400, "报表不存在");
        }
        boolean subscribe = Boolean.parseBoolean(call.param("isSubscribe"));
        if (subscribe && !visible(user, report)) {
            throw new StandInServer.Fail(403, "您没有该报表的权限");
        }
        subscribe(state, "reportSubscriptions", "reportOrders", user, rowId, subscribe);
        return null;
    }

    /** The report sets that hold reports: the tabs of 全部报表. */
    static Object allReports(Call call, JSONObject state) {
        call.sessionUser(state);
        JSONArray legend = new JSONArray();
        for (JSONObject set : list(state.getJSONArray("reportSets"))) {
            if (find(state.getJSONArray("reports"), "reportSetId", set.getString("reportSetId")) != null) {
                legend.add(set);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("legend", legend);
        return answer;
    }

    /** The reports of one set, each with the user's subscribe and visible flags. */
    static Object reportsOfSet(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        JSONArray answer = new JSONArray();
        for (JSONObject report : AccountRoutes.of(state.getJSONArray("reports"), "reportSetId", call.param("reportSetId"))) {
            answer.add(reportFor(state, user, report));
        }
        return answer;
    }

    /** The app's one access log (tabs, entries, blocks, KPIs, reports): appended to accessRecords. */
    static Object accessRecord(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        JSONObject record = new JSONObject(true);
        record.put("userId", user.getIntValue("userId"));
        record.put("accessId", call.param("accessId"));
        record.put("time", System.currentTimeMillis());
        if (state.getJSONArray("accessRecords") == null) {
            state.put("accessRecords", new JSONArray());
        }
        state.getJSONArray("accessRecords").add(record);
        return null;
    }

    /** A view of a report: its reportViews count goes up by one. */
    static Object reportClick(Call call, JSONObject state) {
        call.sessionUser(state);
        JSONObject report = find(state.getJSONArray("reports"), "reportRowId", call.param("reportRowId"));
        if (report == null) {
            throw new StandInServer.Fail(400, "报表不存在");
        }
        report.put("reportViews", report.getIntValue("reportViews") + 1);
        return null;
    }

    /** A report as the app sees it: without the stand-in's own keys, with the user's flags. */
    static JSONObject reportFor(JSONObject state, JSONObject user, JSONObject report) {
        JSONObject out = AccountRoutes.copyWithout(report, "viewers", "reportSetId");
        boolean subscribed = ids(state, "reportSubscriptions", user).contains(report.getString("reportRowId"));
        out.put("subscribe", subscribed);
        out.put("favorite", subscribed);
        out.put("visible", visible(user, report));
        return out;
    }

    static boolean visible(JSONObject user, JSONObject report) {
        JSONArray viewers = report.getJSONArray("viewers");
        return viewers == null || viewers.contains(user.getIntValue("userId"));
    }

    /** Stores itemIds (comma separated) as the user's manual order, keeping only subscribed ids. */
    static Object saveOrder(Call call, JSONObject state, String ordersKey, String subscriptionsKey) {
        JSONObject user = call.sessionUser(state);
        List<String> own = ids(state, subscriptionsKey, user);
        JSONArray order = new JSONArray();
        String itemIds = call.param("itemIds");
        for (String id : itemIds == null ? new String[0] : itemIds.split(",")) {
            if (own.contains(id.trim()) && !order.contains(id.trim())) {
                order.add(id.trim());
            }
        }
        map(state, ordersKey).put(user.getString("userId"), order);
        return null;
    }

    static void subscribe(JSONObject state, String subscriptionsKey, String ordersKey, JSONObject user, String id, boolean on) {
        String uid = user.getString("userId");
        JSONArray own = map(state, subscriptionsKey).getJSONArray(uid);
        if (own == null) {
            own = new JSONArray();
            map(state, subscriptionsKey).put(uid, own);
        }
        own.remove(id);
        if (on) {
            own.add(id);
        } else if (map(state, ordersKey).getJSONArray(uid) != null) {
            map(state, ordersKey).getJSONArray(uid).remove(id);
        }
    }

    /**
     * Orders items: "manual" by the saved order (others after it, as they came), a sort option
     * naming the count key (views/counts) by that count, descending, the date key (newest) by date,
     * newest first; anything else keeps the subscription order.
     */
    static List<JSONObject> sorted(List<JSONObject> items, String orderBy, List<String> manual, String idKey,
                                   String countKey, String dateKey) {
        List<JSONObject> out = new ArrayList<>(items);
        if ("manual".equals(orderBy)) {
            out.sort(Comparator.comparingInt(o -> {
                int at = manual.indexOf(o.getString(idKey));
                return at < 0 ? Integer.MAX_VALUE : at;
            }));
        } else if ("views".equals(orderBy) || "counts".equals(orderBy)) {
            out.sort(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue(countKey)).reversed());
        } else if ("newest".equals(orderBy)) {
            out.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString(dateKey))).reversed());
        }
        return out;
    }

    /** The user's id list under key (a map of userId -> ids); empty when none. */
    static List<String> ids(JSONObject state, String key, JSONObject user) {
        JSONArray ids = map(state, key).getJSONArray(user.getString("userId"));
        List<String> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            out.add(ids.getString(i));
        }
        return out;
    }

    static JSONObject map(JSONObject state, String key) {
        if (state.getJSONObject(key) == null) {
            state.put(key, new JSONObject(true));
        }
        return state.getJSONObject(key);
    }

    static JSONObject find(JSONArray list, String key, String value) {
        List<JSONObject> found = value == null ? new ArrayList<>() : AccountRoutes.of(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<JSONObject> list(JSONArray array) {
        return AccountRoutes.of(array, null, null);
    }
}
