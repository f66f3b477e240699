// Part of the stand-in backend: the home tab's calls (iseeServer and msgserver). Areas form a tree in
// state "areas" (parentId); a call without areaId means the user's own area ("userAreas"). The figures of
// an area are the seeded province figures ("base") times the area's "share" (averages and rates move
// with it only a little), its year-on-year change shifted by the area's "trend".
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.valvanex.baselib.util.DESUtil;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class HomeRoutes {
    static final String IS = "/zuul/iseeServer";
    static final String MSG = "/msgserver";
    /** Day-to-day swing of the daily figures over the five days the trend chart shows. */
    private static final double[] WAVE = {0.86, 0.93, 1.04, 0.97, 1.0};

    static void register(StandInServer server) {
        server.route(IS + "/infoOperateBillExport/getHomeEnterList", HomeRoutes::enterList);
        server.route(IS + "/getZoneSwitch", HomeRoutes::zoneSwitch);
        server.route(IS + "/getIndexAdCarousel", HomeRoutes::ads);
        server.route(IS + "/getAccessControl", HomeRoutes::accessControl);
        server.route(IS + "/getTopKpi", HomeRoutes::topKpi);
        server.route(IS + "/getIndexChart", HomeRoutes::indexChart);
        server.route(IS + "/getRealTimeBattleReport", HomeRoutes::battleReport);
        server.route(IS + "/getRealTimeBattleReportChart", HomeRoutes::battleChart);
        server.route(IS + "/getKeyWork", (call, state) -> workBlock(call, state, state.getJSONObject("homeKeyWork"), false));
        server.route(IS + "/getCustomerManage", (call, state) -> workBlock(call, state, state.getJSONObject("homeCustom"), true));
        server.route(IS + "/spaceInfo/getSpaceInfo", HomeRoutes::space);
        server.route(IS + "/spaceInfo/getSpace", HomeRoutes::space);
        server.route(IS + "/spaceInfo/getSpaceAreaSelector", HomeRoutes::spaceSelector);
        server.route(IS + "/spaceInfo/getAreaSpaceInfoTop10", HomeRoutes::areaSpaceTop);
        server.route(IS + "/spaceInfo/getCmntySpaceInfoTop10", HomeRoutes::siteSpaceTop);
        server.route(IS + "/getHotSpotAttention/V1", HomeRoutes::hotSpots);
        server.route(MSG + "/app/getForceList", HomeRoutes::forceNotice);
        server.route(MSG + "/app/read", HomeRoutes::readNotice);
        server.route("/portal/enterInterface.do", HomeRoutes::enterInterface);
        server.route("/oa/enterInterface.do", HomeRoutes::enterInterface);
        // type-7 entries' plugin packages, named <package>-<version>.apk
        for (JSONObject entry : list(server.state().getJSONArray("homeEntries"))) {
            if (entry.getString("appUrl") != null) {
                String name = entry.getString("appUrl").substring(entry.getString("appUrl").lastIndexOf('/') + 1);
                server.route(URI.create(entry.getString("appUrl")).getPath(),
                        (call, state) -> new StandInServer.Raw(("plugin " + name).getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive"));
            }
        }
    }

    /** The user's home entries (their saved choice, else all), each with powerType = may open it. */
    static Object enterList(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        int userId = user.getIntValue("userId");
        JSONArray chosen = state.getJSONObject("homeEntrySettings").getJSONArray(String.valueOf(userId));
        List<JSONObject> entries = list(state.getJSONArray("homeEntries"));
        JSONArray infos = new JSONArray();
        if (chosen != null) {
            List<JSONObject> picked = new ArrayList<>();
            for (Object id : chosen) {
                for (JSONObject e : entries) {
                    if (e.getIntValue("id") == ((Number) id).intValue()) {
                        picked.add(e);
                    }
                }
            }
            entries = picked;
        }
        for (JSONObject e : entries) {
            JSONObject item = AccountRoutes.copyWithout(e, "users", "group");
            JSONArray users = e.getJSONArray("users");
            item.put("powerType", users == null || users.contains(userId));
            item.put("viewType", call.param("viewType"));
            item.put("seq", String.valueOf(infos.size() + 1));
            item.put("status", "1");
            item.put("androidIcon", icon(e));
            infos.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("userInfos", infos);
        return answer;
    }

    static String icon(JSONObject entry) {
        return "http://portal.example:9090/static/icon/" + entry.getIntValue("id") + ".png";
    }

    /** The area's path of names and its children; with searchStr, the matching areas in the user's part of the tree. */
    static Object zoneSwitch(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        String search = call.param("searchStr");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : list(state.getJSONArray("areas"))) {
            if (search == null || search.isEmpty()
                    ? area.getString("areaId").equals(a.getString("parentId"))
                    : a.getString("areaName").contains(search) && under(state, a, userArea(call, state).getString("areaId"))) {
                items.add(a);
            }
        }
        JSONArray names = new JSONArray();
        for (JSONObject a : path(state, area)) {
            names.add(a.getString("areaName"));
        }
        JSONArray out = new JSONArray();
        for (JSONObject a : items) {
            JSONObject item = new JSONObject(true);
            boolean parent = !children(state, a).isEmpty();
            item.put("areaId", a.getString("areaId"));
            item.put("areaName", a.getString("areaName"));
            item.put("shortName", a.getString("shortName"));
            item.put("lvl", a.getIntValue("lvl"));
            item.put("allowTransfer", parent);
            item.put("isParent", parent);
            out.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("names", names);
        answer.put("stringNames", String.join("/", names.toJavaList(String.class)));
        answer.put("items", out);
        return answer;
    }

    /** Ads of the area and of the areas above it; a relative icon path is completed by the app. */
    static Object ads(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONArray ads = new JSONArray();
        for (JSONObject ad : list(state.getJSONArray("homeAds"))) {
            if (under(state, area, ad.getString("areaId"))) {
                ads.add(AccountRoutes.copyWithout(ad, "areaId"));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("hasPermission", !ads.isEmpty());
        answer.put("adList", ads);
        return answer;
    }

    /** The home tabs as the raw JSON array the app parses; a tab or block is on within its levels. */
    static Object accessControl(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        String lvlParam = call.param("areaLvl");
        int lvl = lvlParam == null || lvlParam.isEmpty() ? area.getIntValue("lvl") : Integer.parseInt(lvlParam);
        JSONArray tabs = new JSONArray();
        for (JSONObject t : list(state.getJSONArray("homeTabs"))) {
            JSONObject tab = new JSONObject(true);
            tab.put("tabId", t.getString("tabId"));
            tab.put("tabName", t.getString("tabName"));
            tab.put("url", t.getString("url").replace("{areaId}", area.getString("areaId")));
            tab.put("accessId", t.getString("accessId"));
            tab.put("isEnable", within(t, lvl));
            JSONArray models = new JSONArray();
            for (JSONObject m : list(t.getJSONArray("models"))) {
                JSONObject model = new JSONObject(true);
                model.put("modelId", m.getIntValue("modelId"));
                model.put("isEnable", within(m, lvl));
                models.add(model);
            }
            tab.put("model", models.toJSONString());
            tabs.add(tab);
        }
        return tabs;
    }

    /** The user's chosen KPIs (state "kpiSelections", "setId|itemId"; default the first four) with the area's figures. */
    static Object topKpi(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        JSONObject area = area(call, state);
        JSONArray chosen = state.getJSONObject("kpiSelections").getJSONArray(user.getString("userId"));
        List<JSONObject[]> all = kpis(state);
        JSONArray items = new JSONArray();
        for (JSONObject[] k : all) {
            String key = k[0].getIntValue("setId") + "|" + k[1].getIntValue("itemId");
            int order = chosen == null ? all.indexOf(k) : chosen.indexOf(key);
            if (order >= 0 && order < (chosen == null ? 4 : chosen.size())) {
                items.add(kpiBean(k[0], k[1], area, order));
            }
        }
        items.sort((a, b) -> ((JSONObject) a).getIntValue("orderId") - ((JSONObject) b).getIntValue("orderId"));
        JSONObject answer = new JSONObject(true);
        answer.put("isEnable", true);
        answer.put("mcsGridItems", items);
        return answer;
    }

    static JSONObject kpiBean(JSONObject set, JSONObject index, JSONObject area, int order) {
        double yoy = round1(index.getDoubleValue("yoy") + area.getDoubleValue("trend"));
        JSONObject k = new JSONObject(true);
        k.put("itemId", index.getIntValue("itemId"));
        k.put("setId", set.getIntValue("setId"));
        k.put("setName", set.getString("title"));
        k.put("itemType", index.getString("itemType"));
        k.put("label", index.getString("label"));
        k.put("labelHome", set.getString("titleHome") + index.getString("label"));
        k.put("addOrArrive", fmt(scaled(index, area)) + index.getString("unit"));
        k.put("yearOnYear", fmt(Math.abs(yoy)) + "%");
        k.put("yearOnYearType", yoy > 0 ? "1" : yoy < 0 ? "-1" : "0");
        k.put("url", index.getString("url"));
        k.put("accessId", index.getString("accessId"));
        k.put("orderId", order);
        k.put("status", 1);
        k.put("checked", true);
        return k;
    }

    /** Day by day up to the data date: this month's running total against last month's, for the area. */
    static Object indexChart(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONObject[] kpi = null;
        for (JSONObject[] k : kpis(state)) {
            if (k[1].getString("itemId").equals(call.param("itemId"))) {
                kpi = k;
            }
        }
        if (kpi == null) {
            throw new StandInServer.Fail(400, "指标不存在");
        }
        LocalDate day = dataDate(state);
        LocalDate lastMonth = day.minusMonths(1);
        double total = scaled(kpi[1], area);
        double last = total / (1 + (kpi[1].getDoubleValue("yoy") + area.getDoubleValue("trend")) / 100);
        int days = day.getDayOfMonth();
        JSONArray reg = new JSONArray(), date = new JSONArray(), lastDate = new JSONArray(), now = new JSONArray(),
                before = new JSONArray(), abNow = new JSONArray(), abBefore = new JSONArray();
        double weights = 0;
        for (int d = 1; d <= days; d++) {
            weights += WAVE[d % WAVE.length];
        }
        double sofar = 0;
        for (int d = 1; d <= days; d++) {
            sofar += WAVE[d % WAVE.length];
            double f = sofar / weights;
            reg.add(String.valueOf(d));
            date.add(day.withDayOfMonth(d).toString().replace("-", ""));
            lastDate.add(lastMonth.withDayOfMonth(d).toString().replace("-", ""));
            abNow.add(fmt(total * f));
            abBefore.add(fmt(last * f));
            now.add(fmt(total * f) + kpi[1].getString("unit"));
            before.add(fmt(last * f) + kpi[1].getString("unit"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("unit", kpi[1].getString("unit"));
        answer.put("reg", reg);
        answer.put("date", date);
        answer.put("lastDate", lastDate);
        answer.put("addOrArrive", now);
        answer.put("lastMonthAddOrArrive", before);
        answer.put("abAddOrArrive", abNow);
        answer.put("abLastMonthAddOrArrive", abBefore);
        answer.put("monthTitle", day.getMonthValue() + "月");
        answer.put("lastMonthTitle", lastMonth.getMonthValue() + "月");
        return answer;
    }

    /** The area's battle report: per topic its month total, change on last month and the segment values. */
    static Object battleReport(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONObject battle = state.getJSONObject("homeBattle");
        JSONArray main = new JSONArray();
        for (JSONObject topic : list(battle.getJSONArray("topics"))) {
            double month = topic.getDoubleValue("month") * area.getDoubleValue("share");
            String unit = topic.getString("unit");
            JSONObject m = new JSONObject(true);
            m.put("name", topic.getString("name"));
            m.put("value", fmt(month) + unit);
            m.put("subName", "较上月");
            m.put("secondValue", signed((topic.getDoubleValue("month") / topic.getDoubleValue("lastMonth") - 1) * 100 + area.getDoubleValue("trend")) + "%");
            JSONArray tabs = new JSONArray();
            for (JSONObject t : list(battle.getJSONArray("tabs"))) {
                JSONArray values = new JSONArray();
                if ("1".equals(t.getString("type"))) {
                    values.add(tabValue("当日", fmt(topic.getDoubleValue("day") * area.getDoubleValue("share")) + unit, ""));
                    values.add(tabValue("当月累计", fmt(month) + unit, ""));
                } else if ("2".equals(t.getString("type"))) {
                    for (JSONObject child : top(children(state, area), 2)) {
                        values.add(tabValue(child.getString("shortName"), fmt(month * child.getDoubleValue("share") / area.getDoubleValue("share")) + unit,
                                fmt(child.getDoubleValue("share") / area.getDoubleValue("share") * 100) + "%"));
                    }
                } else {
                    for (JSONObject part : list(topic.getJSONArray("parts")).subList(0, 2)) {
                        values.add(tabValue(part.getString("name"), fmt(month * part.getDoubleValue("rate")) + unit, fmt(part.getDoubleValue("rate") * 100) + "%"));
                    }
                }
                JSONObject tab = new JSONObject(true);
                tab.put("title", t.getString("title"));
                tab.put("type", t.getString("type"));
                tab.put("values", values);
                tabs.add(tab);
            }
            m.put("tabs", tabs);
            m.put("append", new JSONArray());
            main.add(m);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("isEnable", true);
        answer.put("title", "经营战报");
        answer.put("applyDate", "数据截至" + dataDate(state));
        answer.put("url", battle.getString("url"));
        answer.put("accessId", battle.getString("accessId"));
        answer.put("moreUrl", battle.getString("moreUrl") + "?areaId=" + area.getString("areaId"));
        answer.put("moreAccessId", battle.getString("moreAccessId"));
        answer.put("mainData", main);
        return answer;
    }

    /** A topic's chart: type 1 the last five days against last month, 2 the areas below (or the parts), 3 the parts as a ring. */
    static Object battleChart(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONObject topic = null;
        for (JSONObject t : list(state.getJSONObject("homeBattle").getJSONArray("topics"))) {
            if (t.getString("name").equals(call.param("topicName"))) {
                topic = t;
            }
        }
        if (topic == null) {
            throw new StandInServer.Fail(400, "没有该专题");
        }
        double share = area.getDoubleValue("share");
        double month = topic.getDoubleValue("month") * share;
        List<JSONObject> parts = list(topic.getJSONArray("parts"));
        JSONObject answer = new JSONObject(true);
        if ("3".equals(call.param("type"))) {
            JSONArray data = new JSONArray(), legend = new JSONArray();
            for (JSONObject p : parts) {
                data.add(tabValue(p.getString("name"), fmt(month * p.getDoubleValue("rate")), fmt(p.getDoubleValue("rate") * 100) + "%"));
                ((JSONObject) data.get(data.size() - 1)).put("color", p.getString("color"));
                legend.add(p.getString("name"));
            }
            answer.put("title", topic.getString("name"));
            answer.put("secondCarf", fmt(month) + topic.getString("unit"));
            answer.put("legend", legend);
            answer.put("data", data);
        } else if ("1".equals(call.param("type"))) {
            LocalDate day = dataDate(state);
            JSONArray x = new JSONArray(), thisMonth = new JSONArray(), lastMonth = new JSONArray();
            double ratio = topic.getDoubleValue("lastMonth") / topic.getDoubleValue("month");
            for (int i = 0; i < WAVE.length; i++) {
                LocalDate d = day.minusDays(WAVE.length - 1 - i);
                x.add(String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()));
                double v = topic.getDoubleValue("day") * share * WAVE[i];
                double w = topic.getDoubleValue("day") * share * ratio * WAVE[(i + 2) % WAVE.length];
                thisMonth.add(point(v, (v / w - 1) * 100));
                lastMonth.add(point(w, 0));
            }
            answer.put("dataX", x);
            answer.put("name", new String[]{"本月", "上月"});
            answer.put("color", new String[]{"#1B82D1", "#FFB718"});
            answer.put("data", new Object[]{thisMonth, lastMonth});
        } else {
            JSONArray x = new JSONArray(), values = new JSONArray(), percent = new JSONArray();
            List<JSONObject> below = children(state, area);
            for (JSONObject c : below.isEmpty() ? parts : top(below, below.size())) {
                double rate = below.isEmpty() ? c.getDoubleValue("rate") : c.getDoubleValue("share") / share;
                x.add(c.getString(below.isEmpty() ? "name" : "shortName"));
                values.add(point(month * rate, rate * 100));
                percent.add(fmt(rate * 100));
            }
            answer.put("dataX", x);
            answer.put("name", new String[]{topic.getString("name")});
            answer.put("color", new String[]{"#1B82D1"});
            answer.put("percent", percent);
            answer.put("data", new Object[]{values});
        }
        answer.put("unit", topic.getString("unit"));
        return answer;
    }

    /** 要务 (or 客户经理): one pager page per group, its cards as the JSON text the page parses. */
    static Object workBlock(Call call, JSONObject state, JSONObject block, boolean managers) {
        JSONObject area = area(call, state);
        JSONArray legend = new JSONArray(), dataList = new JSONArray();
        for (JSONObject group : list(block.getJSONArray("groups"))) {
            JSONArray cards = new JSONArray();
            for (JSONObject item : list(group.getJSONArray("items"))) {
                double value = scaled(item, area);
                double target = item.getBooleanValue("avg") ? item.getDoubleValue("target") : item.getDoubleValue("target") * area.getDoubleValue("share");
                JSONObject card = AccountRoutes.copyWithout(item, "base", "target", "avg");
                card.put("value", fmt(value));
                card.put("valueSubtitle", "完成量");
                card.put("percentage", fmt(value / target * 100) + "%");
                card.put("percentageSubtitle", "完成率");
                card.put("supplementEstimation", fmt(Math.max(0, target - value)));
                card.put("supplementEstimationTitle", "缺口");
                cards.add(card);
            }
            legend.add(group.getString("legend"));
            JSONObject page = new JSONObject(true);
            page.put("type", group.getIntValue("type"));
            page.put("data", cards.toJSONString());
            dataList.add(page);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("isEnable", true);
        if (managers) {
            answer.put("applyDate", "数据截至" + dataDate(state));
        }
        answer.put("url", block.getString("url") + "?areaId=" + area.getString("areaId"));
        answer.put("accessId", block.getString("accessId"));
        answer.put("legend", legend);
        answer.put("dataList", dataList);
        return answer;
    }

    /** 经营体: one card per space type with its four figures for the area. */
    static Object space(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONObject spaces = state.getJSONObject("homeSpaces");
        JSONArray tabs = new JSONArray();
        for (JSONObject t : list(spaces.getJSONArray("types"))) {
            JSONObject tab = AccountRoutes.copyWithout(t, "indexes", "sites", "name");
            tab.put("accessId", spaces.getString("accessId"));
            JSONArray indexes = new JSONArray();
            for (JSONObject i : list(t.getJSONArray("indexes"))) {
                JSONObject nv = new JSONObject(true);
                nv.put("name", t.getString("name") + i.getString("name"));
                nv.put("value", fmt(scaled(i, area)));
                indexes.add(nv);
            }
            tab.put("indexList", indexes);
            tabs.add(tab);
        }
        JSONObject answer = AccountRoutes.copyWithout(spaces, "types", "jumpToUrl");
        answer.put("tabList", tabs);
        return answer;
    }

    /** The four level tabs (分公司, 分局, 支局, 片区 = levels 3 to 6): "0" where the area has units at that level. */
    static Object spaceSelector(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONArray out = new JSONArray();
        for (int lvl = 3; lvl <= 6; lvl++) {
            JSONObject s = new JSONObject();
            s.put("disabled", atLevel(state, area, lvl).isEmpty() ? "1" : "0");
            out.add(s);
        }
        return out;
    }

    /** The units at level areaLevel below the area, ranked by their figure for the space type. */
    static Object areaSpaceTop(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONObject type = spaceType(state, call.param("type"));
        int lvl = call.intParam("areaLevel", area.getIntValue("lvl") + 1);
        List<JSONObject> rows = new ArrayList<>();
        double base = list(type.getJSONArray("indexes")).get(0).getDoubleValue("base");
        for (JSONObject a : atLevel(state, area, lvl)) {
            rows.add(row(a.getString("shortName"), base * a.getDoubleValue("share"), a.getDoubleValue("trend")));
        }
        return table(state, type.getString("name") + "单位排名", rows);
    }

    /** The seeded sites of the space type inside the area, ranked. */
    static Object siteSpaceTop(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONObject type = spaceType(state, call.param("type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject site : list(type.getJSONArray("sites"))) {
            JSONObject at = find(state, site.getString("areaId"));
            if (under(state, at, area.getString("areaId"))) {
                rows.add(row(site.getString("name"), site.getDoubleValue("base"), at.getDoubleValue("trend")));
            }
        }
        return table(state, type.getString("name") + "TOP10", rows);
    }

    static JSONObject row(String name, double value, double trend) {
        JSONObject r = new JSONObject();
        r.put("name", name);
        r.put("value", value);
        r.put("upDown", trend > 0 ? 1 : trend < 0 ? -1 : 0);
        return r;
    }

    static Object table(JSONObject state, String title, List<JSONObject> rows) {
        rows.sort((a, b) -> Double.compare(b.getDoubleValue("value"), a.getDoubleValue("value")));
        JSONArray body = new JSONArray();
        for (int i = 0; i < rows.size() && i < 10; i++) {
            JSONArray cells = new JSONArray();
            cells.add(cell(String.valueOf(i + 1), 0));
            cells.add(cell(rows.get(i).getString("name"), 0));
            cells.add(cell(fmt(rows.get(i).getDoubleValue("value")), rows.get(i).getIntValue("upDown")));
            body.add(cells);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("tableName", title);
        answer.put("jumpToUrl", state.getJSONObject("homeSpaces").getString("jumpToUrl"));
        answer.put("tHead", new String[]{"排名", "名称", "经营体"});
        answer.put("tBody", body);
        return answer;
    }

    static JSONObject cell(String value, int upDown) {
        JSONObject c = new JSONObject(true);
        c.put("value", value);
        c.put("upDown", upDown);
        return c;
    }

    /** 关注热点: each spot with its two figures for the area. */
    static Object hotSpots(Call call, JSONObject state) {
        JSONObject area = area(call, state);
        JSONObject hot = state.getJSONObject("homeHotSpots");
        JSONArray spots = new JSONArray();
        for (JSONObject s : list(hot.getJSONArray("list"))) {
            JSONObject spot = AccountRoutes.copyWithout(s, "indexes");
            JSONArray indexes = new JSONArray();
            for (JSONObject i : list(s.getJSONArray("indexes"))) {
                JSONObject nv = new JSONObject(true);
                nv.put("name", i.getString("name"));
                nv.put("value", fmt(scaled(i, area)) + (i.getBooleanValue("avg") ? "%" : ""));
                indexes.add(nv);
            }
            spot.put("indexList", indexes);
            spots.add(spot);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("accessId", hot.getString("accessId"));
        answer.put("list", spots);
        return answer;
    }

    /** The user's first unread forced notice; none gives an empty content (no dialog). */
    static Object forceNotice(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        for (JSONObject n : list(state.getJSONArray("homeNotices"))) {
            JSONArray users = n.getJSONArray("users");
            if ((users == null || users.contains(userId)) && !n.getJSONArray("readBy").contains(userId)) {
                JSONObject notice = AccountRoutes.copyWithout(n, "users", "readBy");
                notice.put("read", "0");
                return notice;
            }
        }
        JSONObject none = new JSONObject();
        none.put("content", "");
        return none;
    }

    /** Marks the notice read for the user. */
    static Object readNotice(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        for (JSONObject n : list(state.getJSONArray("homeNotices"))) {
            if (n.getString("noticeId").equals(call.param("noticeId")) && !n.getJSONArray("readBy").contains(userId)) {
                n.getJSONArray("readBy").add(userId);
            }
        }
        // a message opened from its push link (BaseWebViewActivity) is read through this path too
        MessageRoutes.markRead(state, userId, call.param("noticeId"));
        return null;
    }

    /**
     * The portal's DES handshake (home entries of type 9): appSignature is the DES hex (DESUtil) of
     * {account, optionId[, timeStamp]}. getTimeStamp answers the DES hex of {ret, timeStamp} for a known
     * account, of {ret:false, msg} otherwise; getContacts with the time stamp issued to the account
     * answers that account's page.
     */
    static Object enterInterface(Call call, JSONObject state) {
        JSONObject sign = JSON.parseObject(DESUtil.decryptByHexString(call.param("appSignature")));
        String account = sign.getString("account");
        JSONObject user;
        try {
            user = LoginRoutes.user(state, account);
        } catch (StandInServer.Fail unknown) {
            user = null;
        }
        JSONObject stamps = CarrierRoutes.map(state, "portalTimeStamps");
        if ("getTimeStamp".equals(sign.getString("optionId"))) {
            JSONObject result = new JSONObject(true);
            result.put("ret", user != null);
            if (user == null) {
                result.put("msg", "账号" + account + "未开通协同办公");
            } else {
                stamps.put(account, String.valueOf(System.currentTimeMillis()));
                result.put("timeStamp", stamps.getString(account));
            }
            return DESUtil.encryptToHexString(result.toJSONString());
        }
        String page = user != null && "getContacts".equals(sign.getString("optionId"))
                && stamps.getString(account) != null && stamps.getString(account).equals(sign.getString("timeStamp"))
                ? "<html><body><h3>协同办公 · 通讯录</h3><p>" + user.getString("userName") + " " + account + "</p></body></html>"
                : "<html><body><p>签名无效</p></body></html>";
        return new StandInServer.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    // ---- areas

    static JSONObject userArea(Call call, JSONObject state) {
        String id = state.getJSONObject("userAreas").getString(call.sessionUser(state).getString("userId"));
        return find(state, id == null ? "1" : id);
    }

    /** The area of the call's areaId, or the user's own area when it has none. */
    static JSONObject area(Call call, JSONObject state) {
        String id = call.param("areaId");
        if (id == null || id.isEmpty()) {
            return userArea(call, state);
        }
        JSONObject area = find(state, id);
        call.sessionUser(state);
        if (area == null) {
            throw new StandInServer.Fail(400, "区域不存在");
        }
        return area;
    }

    static JSONObject find(JSONObject state, String areaId) {
        for (JSONObject a : list(state.getJSONArray("areas"))) {
            if (a.getString("areaId").equals(areaId)) {
                return a;
            }
        }
        return null;
    }

    /** From the root down to the area. */
    static List<JSONObject> path(JSONObject state, JSONObject area) {
        List<JSONObject> path = new ArrayList<>();
        for (JSONObject a = area; a != null; a = find(state, a.getString("parentId"))) {
            path.add(a);
        }
        Collections.reverse(path);
        return path;
    }

    static boolean under(JSONObject state, JSONObject area, String ancestorId) {
        for (JSONObject a : path(state, area)) {
            if (a.getString("areaId").equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    static List<JSONObject> children(JSONObject state, JSONObject area) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : list(state.getJSONArray("areas"))) {
            if (area.getString("areaId").equals(a.getString("parentId"))) {
                out.add(a);
            }
        }
        return out;
    }

    static List<JSONObject> atLevel(JSONObject state, JSONObject area, int lvl) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : list(state.getJSONArray("areas"))) {
            if (a.getIntValue("lvl") == lvl && a != area && under(state, a, area.getString("areaId"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The n areas with the largest share. */
    static List<JSONObject> top(List<JSONObject> areas, int n) {
        List<JSONObject> sorted = new ArrayList<>(areas);
        sorted.sort((a, b) -> Double.compare(b.getDoubleValue("share"), a.getDoubleValue("share")));
        return sorted.subList(0, Math.min(n, sorted.size()));
    }

    // ---- figures

    /** A seeded province figure for the area: totals scale with its share, averages and rates move a little. */
    static double scaled(JSONObject figure, JSONObject area) {
        double base = figure.getDoubleValue("base");
        double share = area.getDoubleValue("share");
        return figure.getBooleanValue("avg") ? base * (0.85 + 0.15 * share) + area.getDoubleValue("trend") : base * share;
    }

    static List<JSONObject[]> kpis(JSONObject state) {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject set : list(state.getJSONArray("kpiSets"))) {
            for (JSONObject index : list(set.getJSONArray("indexs"))) {
                out.add(new JSONObject[]{set, index});
            }
        }
        return out;
    }

    static JSONObject spaceType(JSONObject state, String type) {
        List<JSONObject> types = list(state.getJSONObject("homeSpaces").getJSONArray("types"));
        for (JSONObject t : types) {
            if (t.getString("type").equals(type)) {
                return t;
            }
        }
        return types.get(0);
    }

    static LocalDate dataDate(JSONObject state) {
        return LocalDate.parse(state.getString("homeDataDate"));
    }

    static boolean within(JSONObject o, int lvl) {
        JSONArray lvls = o.getJSONArray("lvls");
        return lvl >= lvls.getIntValue(0) && lvl <= lvls.getIntValue(1);
    }

    static JSONObject tabValue(String name, String value, String percent) {
        JSONObject v = new JSONObject(true);
        v.put("name", name);
        v.put("value", value);
        v.put("percent", percent);
        return v;
    }

    static JSONObject point(double value, double rate) {
        JSONObject p = new JSONObject(true);
        p.put("value", fmt(value));
        p.put("rate", fmt(rate));
        return p;
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Whole numbers from 100 up, else one decimal. */
    static String fmt(double v) {
        double r = Math.abs(v) >= 100 ? Math.round(v) : round1(v);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    static String signed(double v) {
        return (v > 0 ? "+" : "") + fmt(v);
    }

    static List<JSONObject> list(JSONArray array) {
        return AccountRoutes.of(array, null, null);
    }
}
