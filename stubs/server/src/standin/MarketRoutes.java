// Part of the stand-in backend: the market (salelist) module's GET /mcs/<path>?pdata=… calls,
// served from state "market" (seed-market.json): views (a logId's order states and scope), topics,
// orders with their owner and state, trade orders, branches and people, drawer entries, charts.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class MarketRoutes {
    static final String P = "/mcs/";

    static void register(StandInServer s) {
        s.route(P + "newmarket/mobile/user/getHomeStatusAndLabel.action", MarketRoutes::homeStatusAndLabel);
        s.route(P + "newmarket/mobile/user/getHomeTopIndex.action", MarketRoutes::topIndex);
        s.route(P + "hmarket/web/custInfo/gotoFirstPageCustLit.json", MarketRoutes::ad);
        s.route(P + "mobile/info/recordLog.action", (c, st) -> log(st, "logs", c, "currentId", "content"));
        s.route("/buryingPoint/saveMcsAccessAppNine.action", (c, st) -> log(st, "access", c, "sysUserRowId", "accessId"));
        s.route(P + "newmarket/mobile/user/getHomeEnterList.action", MarketRoutes::enterList);
        s.route(P + "newmarket/mobile/user/getHomeEnterTotal.action", MarketRoutes::enterTotal);
        s.route(P + "newmarket/mobile/mybill/getTimeFilterCol.action", MarketRoutes::timeFilter);
        s.route(P + "newmarket/mobile/mybill/getProjectList.action", (c, st) -> projects(c, st, false));
        s.route(P + "newmarket/mobile/mybill/getProjectListForLabel.action", (c, st) -> projects(c, st, true));
        s.route(P + "newmarket/mobile/mybill/getOrderPage.action", (c, st) -> orderPage(c, st, false));
        s.route(P + "newmarket/mobile/mybill/getOrderPageForLabel.action", (c, st) -> orderPage(c, st, true));
        s.route(P + "nmarket/mobile/mybill/getPcListByUser.action", MarketRoutes::batches);
        s.route(P + "newmarket/mobile/mybill/getSearchList.action", MarketRoutes::searchList);
        s.route(P + "newmarket/mobile/mybill/batchReceiveOrder.action", MarketRoutes::receive);
        s.route(P + "newmarket/mobile/mybill/batchQdOrder.action", MarketRoutes::grab);
        s.route(P + "nmarket/mobile/mybill/batchRevokeOrder.action", MarketRoutes::revoke);
        s.route(P + "newmarket/mobile/mybill/batchRedirectOrder.action", (c, st) -> redirect(c, st, "未联系", "已联系", "待接单"));
        s.route(P + "newmarket/mobile/mybill/batchReceiveAndRedirectOrder.action", (c, st) -> redirect(c, st, "待接单"));
        s.route(P + "nmarket/mobile/mybill/sendOrderMobile.action", MarketRoutes::dispatch);
        s.route(P + "nmarket/mobile/mybill/getChangeCompList.action", MarketRoutes::companyList);
        s.route(P + "nmarket/mobile/mybill/getChangeUserList.action", MarketRoutes::companyChildren);
        s.route(P + "nmarket/mobile/mybill/getUserListByStr.action", MarketRoutes::peopleSearch);
        s.route(P + "nmarket/mobile/mybill/getZpColsMobile.action", MarketRoutes::remarks);
        s.route(P + "nmarket/upload/UploadImageServelt", MarketRoutes::upload);
        s.route(P + "newmarket/mobile/fifty/getFiftyMeterOrderPage.action", MarketRoutes::nearby);
        s.route(P + "newmarket//mobile/fifty/getFiftyMeterOrderPage.action", MarketRoutes::nearby);
        s.route(P + "newmarket/mobile/netLogin/bindCode.action", MarketRoutes::bindCode);
        s.route(P + "newmarket/mobile/order/getTradeList.action", MarketRoutes::tradeList);
        s.route(P + "nmarket/mobile/mybill/getTradeDetailStatus.action", MarketRoutes::tradeDetail);
        s.route(P + "nmarket/mobile/sj/cancelSjOrder.action", (c, st) -> cancel(c, st, 1));
        s.route(P + "nmarket/mobile/mybill/cancelSaleOrder.action", (c, st) -> cancel(c, st, 0));
        s.route(P + "nmarket/mobile/mybill/assembleChargeUrlForMybill.action", MarketRoutes::payUrl);
    }

    static JSONObject market(JSONObject state) {
        return state.getJSONObject("market");
    }

    static int me(Call call, JSONObject state) {
        return call.sessionUser(state).getIntValue("userId");
    }

    static List<JSONObject> list(JSONObject market, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = market.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    static String param(Call call, String name) {
        String v = call.param(name);
        return v == null ? "" : v;
    }

    /** A value the app URL-encoded itself before sending. */
    static String decoded(Call call, String name) throws Exception {
        return URLDecoder.decode(param(call, name), "UTF-8");
    }

    static Set<Long> ids(String text) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    static JSONObject topic(JSONObject market, long projectId) {
        for (JSONObject t : list(market, "topics")) {
            if (t.getLongValue("projectId") == projectId) {
                return t;
            }
        }
        return new JSONObject();
    }

    /** Whether the order is in the view of logId for user me: its state, and owner / dispatcher / pool. */
    static boolean inView(JSONObject market, JSONObject o, String logId, int me) {
        JSONObject v = market.getJSONObject("views").getJSONObject(logId);
        if (v == null || v.getJSONArray("states") == null || !v.getJSONArray("states").contains(o.getString("state"))) {
            return false;
        }
        String scope = v.getString("scope");
        if ("pool".equals(scope)) {
            return o.get("userId") == null
                    && topic(market, o.getLongValue("projectId")).getIntValue("qdTotal") > 0 == v.getBooleanValue("quota");
        }
        return o.getIntValue("dispatcher".equals(scope) ? "dispatcherId" : "userId") == me;
    }

    /** Orders (or trade orders for a trade view) of logId for user me. */
    static int count(JSONObject market, String logId, int me) {
        int n = 0;
        JSONObject v = market.getJSONObject("views").getJSONObject(logId);
        if (v != null && v.getBooleanValue("trade")) {
            for (JSONObject t : list(market, "trades")) {
                n += logId.equals(t.getString("logId")) && t.getIntValue("userId") == me ? 1 : 0;
            }
        } else {
            for (JSONObject o : list(market, "orders")) {
                n += inView(market, o, logId, me) ? 1 : 0;
            }
        }
        return n;
    }

    static JSONObject entry(JSONObject market, String logId) {
        JSONObject v = market.getJSONObject("views").getJSONObject(logId);
        JSONObject e = new JSONObject(true);
        e.put("logId", logId);
        e.put("logName", v.getString("name"));
        e.put("type", v.getBooleanValue("trade") ? "trade" : "order");
        return e;
    }

    /** Labels with the user's order counts, the four counters with totals, the status grid. */
    static Object homeStatusAndLabel(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        JSONArray labels = new JSONArray();
        for (JSONObject l : list(m, "labels")) {
            int n = 0;
            for (JSONObject o : list(m, "orders")) {
                n += o.getIntValue("userId") == me
                        && l.getString("labelId").equals(topic(m, o.getLongValue("projectId")).getString("labelId")) ? 1 : 0;
            }
            JSONObject label = (JSONObject) l.clone();
            label.put("orderCount", String.valueOf(n));
            labels.add(label);
        }
        JSONArray counters = new JSONArray();
        for (Object logId : m.getJSONObject("home").getJSONArray("counters")) {
            JSONObject e = entry(m, (String) logId);
            e.put("total", String.valueOf(count(m, (String) logId, me)));
            counters.add(e);
        }
        JSONArray grid = new JSONArray();
        for (Object logId : m.getJSONObject("home").getJSONArray("grid")) {
            grid.add(entry(m, (String) logId));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("labelList", labels);
        answer.put("orderTradeList", counters);
        answer.put("statusList", grid);
        return answer;
    }

    /** Chart series: the user's events of the chart's type counted per date of its axis. */
    static Object topIndex(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        JSONArray answer = new JSONArray();
        for (JSONObject c : list(m, "charts")) {
            JSONArray dates = c.getJSONArray("dates");
            List<Integer> counts = new ArrayList<>();
            int sum = 0;
            for (Object date : dates) {
                int n = 0;
                for (JSONObject e : list(m, "events")) {
                    n += e.getIntValue("userId") == me && c.getString("indexType").equals(e.getString("type"))
                            && date.equals(e.getString("date")) ? 1 : 0;
                }
                counts.add(n);
                sum += n;
            }
            JSONObject chart = new JSONObject(true);
            chart.put("chartType", c.getString("chartType"));
            chart.put("indexType", c.getString("indexType"));
            chart.put("indexDate", dates.getString(dates.size() - 1));
            chart.put("label", c.getString("label"));
            chart.put("value", String.valueOf(sum));
            chart.put("xaxis", dates.toJSONString());
            chart.put("yaxis", JSON.toJSONString(counts));
            answer.add(chart);
        }
        return answer;
    }

    static Object ad(Call call, JSONObject state) {
        JSONObject ad = market(state).getJSONObject("ad");
        JSONObject answer = new JSONObject(true);
        answer.put("authFlag", ad.getJSONArray("userIds").contains(me(call, state)) ? 1 : 0);
        answer.put("imageUrl", ad.getString("imageUrl"));
        answer.put("systemResourceRowId", ad.getString("systemResourceRowId"));
        answer.put("gotoCustLitUrl", ad.getString("gotoCustLitUrl"));
        return answer;
    }

    /** Keeps a behaviour log / access record of the signed-in user. */
    static Object log(JSONObject state, String key, Call call, String... fields) {
        JSONObject record = new JSONObject(true);
        record.put("userId", me(call, state));
        for (String f : fields) {
            record.put(f, call.param(f));
        }
        JSONArray records = market(state).getJSONArray(key);
        if (records == null) {
            market(state).put(key, records = new JSONArray());
        }
        records.add(record);
        return new JSONObject();
    }

    static JSONObject withTotal(JSONObject m, JSONObject e, int me) {
        JSONObject out = (JSONObject) e.clone();
        out.put("total", count(m, e.getString("logId"), me));
        return out;
    }

    /** The entries of a viewType, with children; totals when includeTotal. */
    static Object enterList(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        boolean totals = "true".equals(call.param("includeTotal"));
        JSONArray answer = new JSONArray();
        for (Object o : m.getJSONObject("entries").getJSONArray(param(call, "viewType"))) {
            JSONObject e = totals ? withTotal(m, (JSONObject) o, me) : (JSONObject) ((JSONObject) o).clone();
            JSONArray children = new JSONArray();
            for (Object c : e.getJSONArray("children") == null ? new JSONArray() : e.getJSONArray("children")) {
                children.add(totals ? withTotal(m, (JSONObject) c, me) : c);
            }
            e.put("children", children);
            answer.add(e);
        }
        return new JSONObject(Map.of("userInfos", answer));
    }

    /** Every entry of a viewType and its children, flat, each with its total. */
    static Object enterTotal(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        JSONArray answer = new JSONArray();
        for (Object o : m.getJSONObject("entries").getJSONArray(param(call, "viewType"))) {
            List<Object> all = new ArrayList<>(List.of(o));
            if (((JSONObject) o).getJSONArray("children") != null) {
                all.addAll(((JSONObject) o).getJSONArray("children"));
            }
            for (Object e : all) {
                JSONObject t = withTotal(m, (JSONObject) e, me);
                t.remove("children");
                answer.add(t);
            }
        }
        return new JSONObject(Map.of("userInfos", answer));
    }

    static List<JSONObject> topicsOf(JSONObject m, String labelId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : list(m, "topics")) {
            if (labelId.isEmpty() || labelId.equals(t.getString("labelId"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** Time filter columns: the months and years in which the (label's) topics were created. */
    static Object timeFilter(Call call, JSONObject state) {
        Set<String> months = new TreeSet<>(Comparator.reverseOrder());
        Set<String> years = new TreeSet<>(Comparator.reverseOrder());
        for (JSONObject t : topicsOf(market(state), param(call, "labelId"))) {
            months.add(t.getString("createDate").substring(0, 7));
            years.add(t.getString("createDate").substring(0, 4));
        }
        JSONArray columns = new JSONArray();
        columns.add(column("month", "按月", months, "月"));
        columns.add(column("year", "按年", years, "年"));
        return new JSONObject(Map.of("result", columns));
    }

    static JSONObject column(String type, String name, Set<String> values, String unit) {
        JSONArray cells = new JSONArray();
        for (String v : values) {
            JSONObject cell = new JSONObject(true);
            cell.put("timeValue", v);
            cell.put("name", v.replace("-", "年") + unit);
            cells.add(cell);
        }
        JSONObject c = new JSONObject(true);
        c.put("timeType", type);
        c.put("name", name);
        c.put("values", cells);
        return c;
    }

    static String col(JSONObject o, String name) {
        Object v = o.getJSONObject("cols").get(name);
        return String.valueOf(v != null ? v : o.get(name));
    }

    static boolean hasKey(JSONObject o, JSONObject topic, String key) {
        if (key.isEmpty() || topic.getString("name").contains(key)) {
            return true;
        }
        for (Object v : o.getJSONObject("cols").values()) {
            if (String.valueOf(v).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** Metres between the order and the point; orders without a position are nowhere. */
    static double distance(JSONObject o, double lon, double lat) {
        if (!o.containsKey("lon")) {
            return Double.MAX_VALUE;
        }
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(o.getDoubleValue("lat"));
        double dp = p2 - p1, dl = Math.toRadians(o.getDoubleValue("lon") - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Orders of a list request: a view's (logId) or the user's within a label, then key and position. */
    static List<JSONObject> selected(Call call, JSONObject m, int me, boolean byLabel, String key) {
        String logId = param(call, "logId"), labelId = param(call, "labelId");
        double length = Double.parseDouble(param(call, "length").isEmpty() ? "0" : param(call, "length"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(m, "orders")) {
            JSONObject t = topic(m, o.getLongValue("projectId"));
            boolean mine = byLabel ? o.getIntValue("userId") == me && labelId.equals(t.getString("labelId"))
                    : inView(m, o, logId, me);
            if (mine && hasKey(o, t, key) && (length <= 0 || distance(o,
                    Double.parseDouble(param(call, "longitude")), Double.parseDouble(param(call, "latitude"))) <= length)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Topics with orders in the view (or the label), their counts, within the time filter. */
    static Object projects(Call call, JSONObject state, boolean byLabel) throws Exception {
        JSONObject m = market(state);
        String timeValue = param(call, "timeValue");
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JSONObject o : selected(call, m, me(call, state), byLabel, decoded(call, byLabel ? "keywords" : "key"))) {
            counts.merge(o.getLongValue("projectId"), 1, Integer::sum);
        }
        JSONArray result = new JSONArray();
        for (JSONObject t : list(m, "topics")) {
            Integer n = counts.get(t.getLongValue("projectId"));
            if (n != null && t.getString("createDate").startsWith(timeValue)) {
                JSONObject row = new JSONObject(true);
                row.put("projectId", t.getLongValue("projectId"));
                row.put("name", t.getString("name"));
                row.put("orderCount", n);
                row.put("createDate", t.getString("createDate"));
                row.put("availableDate", t.getString("availableDate"));
                row.put("desc", t.getString("desc"));
                result.add(row);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("isBillChangeRole", "1");
        answer.put("result", result);
        return answer;
    }

    static boolean matches(JSONObject o, JSONArray searchCol) {
        for (int i = 0; searchCol != null && i < searchCol.size(); i++) {
            JSONObject s = searchCol.getJSONObject(i);
            String v = col(o, s.getString("name")), key = s.getString("key");
            boolean ok = "number".equals(s.getString("valueType"))
                    ? Double.parseDouble(v) == Double.parseDouble(key)
                    : "date".equals(s.getString("valueType")) ? v.startsWith(key) : v.contains(key);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** One page (1-based, rows each) of a topic's orders, filtered, sorted by orderCol. */
    static Object orderPage(Call call, JSONObject state, boolean byLabel) throws Exception {
        int me = me(call, state);
        JSONObject m = market(state);
        String projectId = param(call, "projectId"), pcId = param(call, "pcId"), timeValue = param(call, "timeValue");
        JSONArray searchCol = call.body.getJSONArray("searchCol");
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject o : selected(call, m, me, byLabel, decoded(call, byLabel ? "keywords" : "key"))) {
            if ((projectId.isEmpty() || projectId.equals(o.getString("projectId"))) && (pcId.isEmpty() || pcId.equals(o.getString("pcId")))
                    && o.getString("createDate").startsWith(timeValue) && matches(o, searchCol)) {
                orders.add(o);
            }
        }
        JSONArray orderCol = call.body.getJSONArray("orderCol");
        if (orderCol != null && !orderCol.isEmpty()) {
            JSONObject by = orderCol.getJSONObject(0);
            Comparator<JSONObject> c = "number".equals(by.getString("valueType"))
                    ? Comparator.comparingDouble(o -> Double.parseDouble(col(o, by.getString("name"))))
                    : Comparator.comparing(o -> col(o, by.getString("name")));
            orders.sort("desc".equals(by.getString("way")) ? c.reversed() : c);
        }
        int page = call.intParam("page", 1), rows = call.intParam("rows", 50);
        JSONObject topic = topic(m, projectId.isEmpty() ? 0 : Long.parseLong(projectId));
        JSONArray result = new JSONArray();
        for (JSONObject o : orders.subList(Math.min(orders.size(), (page - 1) * rows), Math.min(orders.size(), page * rows))) {
            result.add(row(m, o, param(call, "logId")));
        }
        int grabbed = 0;
        for (JSONObject o : list(m, "orders")) {
            grabbed += o.getIntValue("grabbedBy") == me && o.getString("projectId").equals(projectId) ? 1 : 0;
        }
        JSONObject answer = new JSONObject(true);
        answer.put("isBillChangeRole", "1");
        answer.put("projectId", projectId);
        answer.put("orderCount", orders.size());
        answer.put("qdTotal", topic.getIntValue("qdTotal"));
        answer.put("qdCount", grabbed);
        answer.put("result", result);
        return answer;
    }

    /** An order as the lists show it: its columns as content rows {t,k,v}, its pictures. */
    static JSONObject row(JSONObject m, JSONObject o, String logId) {
        JSONArray content = new JSONArray();
        for (JSONObject c : list(m, "columns")) {
            JSONObject kv = new JSONObject(true);
            kv.put("t", "1");
            kv.put("k", c.getString("name"));
            kv.put("v", col(o, c.getString("value")));
            content.add(kv);
        }
        JSONObject row = new JSONObject(true);
        row.put("orderId", o.getLongValue("orderId"));
        row.put("logId", logId);
        row.put("status", o.getString("state"));
        row.put("content", content.toJSONString());
        row.put("iconList", JSON.toJSONString(o.getJSONArray("images") == null ? new JSONArray() : o.getJSONArray("images")));
        row.put("zpRemarkFlag", topic(m, o.getLongValue("projectId")).getBooleanValue("zpRemarkFlag"));
        row.put("url", "");
        return row;
    }

    /** The batches of a topic's orders the user sees (in the view when logId is given). */
    static Object batches(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        String logId = param(call, "logId");
        Set<String> pcIds = new TreeSet<>();
        for (JSONObject o : list(m, "orders")) {
            if (o.getString("projectId").equals(param(call, "projectId"))
                    && (logId.isEmpty() ? o.getIntValue("userId") == me : inView(m, o, logId, me))) {
                pcIds.add(o.getString("pcId"));
            }
        }
        JSONArray result = new JSONArray();
        for (String pcId : pcIds) {
            JSONObject b = new JSONObject(true);
            b.put("pcId", pcId);
            b.put("pcName", m.getJSONObject("batches").getString(pcId));
            result.add(b);
        }
        return new JSONObject(Map.of("result", result));
    }

    /** Sort options (the columns and the creation date) and search conditions (the columns). */
    static Object searchList(Call call, JSONObject state) {
        JSONArray search = new JSONArray(), sort = new JSONArray();
        for (JSONObject c : list(market(state), "columns")) {
            search.add(c);
            sort.add(c.clone());
        }
        sort.add(JSON.parseObject("{\"value\":\"createDate\",\"name\":\"创建日期\",\"orderType\":\"date\"}"));
        JSONObject answer = new JSONObject(true);
        answer.put("orderName", new JSONObject(Map.of("data", sort)));
        answer.put("serchName", new JSONObject(Map.of("data", search)));
        return answer;
    }

    /** The orders named by ids (all when ids is empty) that pass the test; refused when none does. */
    static List<JSONObject> pick(JSONObject m, String ids, java.util.function.Predicate<JSONObject> test, String none) {
        Set<Long> wanted = ids(ids);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(m, "orders")) {
            if ((wanted.isEmpty() || wanted.contains(o.getLongValue("orderId"))) && test.test(o)) {
                out.add(o);
            }
        }
        if (out.isEmpty() || out.size() < wanted.size()) {
            throw new StandInServer.Fail(400, none);
        }
        return out;
    }

    static JSONObject done(List<JSONObject> orders) {
        return new JSONObject(Map.of("count", orders.size()));
    }

    /** 领取: the user's 待接单 orders of the topic (or the named ones) become 未联系. */
    static Object receive(Call call, JSONObject state) {
        int me = me(call, state);
        String projectId = param(call, "projectId");
        List<JSONObject> orders = pick(market(state), param(call, "orderIds"), o -> o.getIntValue("userId") == me
                && "待接单".equals(o.getString("state")) && (projectId.isEmpty() || projectId.equals(o.getString("projectId"))),
                "没有可领取的任务单");
        orders.forEach(o -> o.put("state", "未联系"));
        return done(orders);
    }

    /** 抢单: free orders become the user's (未联系), within the topic's quota when it has one. */
    static Object grab(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        List<JSONObject> orders = pick(m, param(call, "orderIds"), o -> o.get("userId") == null
                && "待抢".equals(o.getString("state")), "任务单已被抢");
        for (JSONObject o : orders) {
            int quota = topic(m, o.getLongValue("projectId")).getIntValue("qdTotal");
            long taken = list(m, "orders").stream().filter(x -> x.getIntValue("grabbedBy") == me
                    && x.getString("projectId").equals(o.getString("projectId"))).count()
                    + orders.stream().filter(x -> x.getString("projectId").equals(o.getString("projectId"))).count();
            if (quota > 0 && taken > quota) {
                throw new StandInServer.Fail(400, "您要抢的任务单数量已超过上限");
            }
        }
        for (JSONObject o : orders) {
            o.put("userId", me);
            o.put("grabbedBy", me);
            o.put("state", "未联系");
        }
        return done(orders);
    }

    /** 撤单: orders the user dispatched and nobody has taken yet come back as 未派发. */
    static Object revoke(Call call, JSONObject state) {
        int me = me(call, state);
        List<JSONObject> orders = pick(market(state), param(call, "orderIds"), o -> o.getIntValue("dispatcherId") == me
                && "待接单".equals(o.getString("state")), "没有可撤回的任务单");
        for (JSONObject o : orders) {
            o.put("userId", me);
            o.remove("dispatcherId");
            o.put("state", "未派发");
        }
        return done(orders);
    }

    static JSONObject person(JSONObject state, String id) {
        for (JSONObject p : list(market(state), "people")) {
            if (p.getString("sysUserRowId").equals(id)) {
                return p;
            }
        }
        throw new StandInServer.Fail(400, "该人员不存在");
    }

    /** 转派: the user's orders (in one of states) go to pgUserId as 待接单, with the remark and the pictures uploaded for them. */
    static Object redirect(Call call, JSONObject state, String... states) throws Exception {
        int me = me(call, state);
        int to = person(state, param(call, "pgUserId")).getIntValue("sysUserRowId");
        List<JSONObject> orders = pick(market(state), param(call, "orderIds"), o -> o.getIntValue("userId") == me
                && List.of(states).contains(o.getString("state")), "没有可转派的任务单");
        for (JSONObject o : orders) {
            JSONObject remark = new JSONObject(true);
            remark.put("from", me);
            remark.put("to", to);
            remark.put("remark", decoded(call, "redirectBz"));
            remark.put("images", o.getJSONArray("images"));
            add(o, "remarks", remark);
            o.put("userId", to);
            o.put("state", "待接单");
        }
        return done(orders);
    }

    static void add(JSONObject o, String key, Object value) {
        if (o.getJSONArray(key) == null) {
            o.put(key, new JSONArray());
        }
        o.getJSONArray(key).add(value);
    }

    /** 派单: the user's 未派发 orders go to pgUserId as 待接单; a "send" event for today's chart. */
    static Object dispatch(Call call, JSONObject state) {
        int me = me(call, state);
        int to = person(state, param(call, "pgUserId")).getIntValue("sysUserRowId");
        List<JSONObject> orders = pick(market(state), param(call, "orderIds"), o -> o.getIntValue("userId") == me
                && "未派发".equals(o.getString("state")), "没有可派发的任务单");
        for (JSONObject o : orders) {
            o.put("userId", to);
            o.put("dispatcherId", me);
            o.put("state", "待接单");
            add(market(state), "events", JSON.parseObject("{\"type\":\"send\",\"date\":\"" + LocalDate.now() + "\",\"userId\":" + me + "}"));
        }
        return done(orders);
    }

    static JSONObject personRow(JSONObject state, JSONObject p) {
        JSONObject row = new JSONObject(true);
        String name = p.getString("userName");
        for (JSONObject u : AccountRoutes.of(state.getJSONArray("users"), "userId", p.getString("sysUserRowId"))) {
            name = u.getString("userName");
        }
        row.put("userName", name);
        for (JSONObject c : list(market(state), "companies")) {
            if (c.getIntValue("sysCompanyRowId") == p.getIntValue("companyId")) {
                row.put("companyName", c.getString("companyName"));
            }
        }
        row.put("staName", p.getString("staName"));
        row.put("sysUserRowId", p.getIntValue("sysUserRowId"));
        return row;
    }

    static JSONObject vo(JSONArray companies, JSONArray people) {
        JSONObject vo = new JSONObject(true);
        if (companies != null) {
            vo.put("companyInsideProxyList", companies);
        }
        vo.put("userInsideProxyList", people);
        return new JSONObject(Map.of("companyAndContactsVo", vo));
    }

    /** Top branches (派单 "pd": the user's own branch only) and the user's frequent contacts. */
    static Object companyList(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        int own = person(state, String.valueOf(me)).getIntValue("companyId");
        JSONArray companies = new JSONArray();
        for (JSONObject c : list(m, "companies")) {
            if (c.get("parentId") == null && (!"pd".equals(call.param("sendOrBatch")) || c.getIntValue("sysCompanyRowId") == own)) {
                companies.add(c);
            }
        }
        JSONArray people = new JSONArray();
        JSONArray contacts = m.getJSONObject("contacts").getJSONArray(String.valueOf(me));
        for (int i = 0; contacts != null && i < contacts.size(); i++) {
            people.add(personRow(state, person(state, contacts.getString(i))));
        }
        return vo(companies, people);
    }

    /** A branch's sub-branches and its people (the user left out). */
    static Object companyChildren(Call call, JSONObject state) {
        int me = me(call, state);
        JSONObject m = market(state);
        int id = call.intParam("sysCompanyRowId", 0);
        JSONArray companies = new JSONArray();
        for (JSONObject c : list(m, "companies")) {
            if (c.getIntValue("parentId") == id) {
                companies.add(c);
            }
        }
        JSONArray people = new JSONArray();
        for (JSONObject p : list(m, "people")) {
            if (p.getIntValue("companyId") == id && p.getIntValue("sysUserRowId") != me) {
                people.add(personRow(state, p));
            }
        }
        return vo(companies, people);
    }

    /** People whose name contains the text (the user left out). */
    static Object peopleSearch(Call call, JSONObject state) {
        int me = me(call, state);
        JSONArray people = new JSONArray();
        for (JSONObject p : list(market(state), "people")) {
            JSONObject row = personRow(state, p);
            if (p.getIntValue("sysUserRowId") != me && row.getString("userName").contains(param(call, "userSelectStr"))) {
                people.add(row);
            }
        }
        return vo(null, people);
    }

    /** Preset redirect remarks of the orders' topics. */
    static Object remarks(Call call, JSONObject state) {
        JSONObject m = market(state);
        Set<Long> projects = new LinkedHashSet<>();
        for (JSONObject o : pick(m, param(call, "orderIds"), o -> true, "任务单不存在")) {
            projects.add(o.getLongValue("projectId"));
        }
        JSONArray zpList = new JSONArray();
        for (long projectId : projects) {
            JSONArray presets = topic(m, projectId).getJSONArray("zpList");
            for (int i = 0; presets != null && i < presets.size(); i++) {
                JSONObject z = new JSONObject(true);
                z.put("id", projectId + "-" + i);
                z.put("projectid", String.valueOf(projectId));
                z.put("zpqk", presets.getString(i));
                zpList.add(z);
            }
        }
        return new JSONObject(Map.of("zpList", zpList));
    }

    /** Multipart upload: each file is kept and added to the pictures of the orders in orderId; answers their paths. */
    static Object upload(Call call, JSONObject state) {
        JSONObject m = market(state);
        String type = call.contentType;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        JSONArray paths = new JSONArray();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split), data = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                JSONObject file = new JSONObject(true);
                file.put("name", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                file.put("data", java.util.Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.ISO_8859_1)));
                add(m, "uploads", file);
                paths.add("nmarket/upload/" + file.getString("name"));
            } else {
                fields.put(name, data);
            }
        }
        for (JSONObject u : list(m, "uploads")) {
            if (paths.contains("nmarket/upload/" + u.getString("name"))) {
                u.put("orderId", fields.get("orderId"));
                u.put("zpOrHdFlag", fields.get("zpOrHdFlag"));
            }
        }
        if (!fields.getOrDefault("orderId", "").isEmpty()) {
            for (JSONObject o : pick(m, fields.get("orderId"), o -> true, "任务单不存在")) {
                paths.forEach(p -> add(o, "images", p));
            }
        }
        return new StandInServer.Raw(paths.toJSONString().getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8");
    }

    /** 摇一摇: free orders within fifty metres, after the orderId cursor, rows at most. */
    static Object nearby(Call call, JSONObject state) {
        me(call, state);
        JSONObject m = market(state);
        long after = param(call, "orderId").isEmpty() ? 0 : Long.parseLong(param(call, "orderId"));
        double lon = Double.parseDouble(param(call, "longitude")), lat = Double.parseDouble(param(call, "latitude"));
        JSONArray result = new JSONArray();
        String projectId = "";
        for (JSONObject o : list(m, "orders")) {
            if (result.size() < call.intParam("rows", 10) && o.get("userId") == null && o.getLongValue("orderId") > after
                    && distance(o, lon, lat) <= 50) {
                JSONObject row = row(m, o, "526");
                row.keySet().retainAll(List.of("orderId", "logId", "status", "content"));
                result.add(row);
                projectId = projectId.isEmpty() ? o.getString("projectId") : projectId;
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("projectId", projectId);
        answer.put("result", result);
        return answer;
    }

    /** 扫码登录: binds the scanned code to the user. */
    static Object bindCode(Call call, JSONObject state) {
        int me = me(call, state);
        if (param(call, "code").isEmpty()) {
            throw new StandInServer.Fail(400, "二维码无效");
        }
        if (market(state).getJSONObject("codes") == null) {
            market(state).put("codes", new JSONObject());
        }
        market(state).getJSONObject("codes").put(param(call, "code"), me);
        return new JSONObject();
    }

    static JSONObject trade(Call call, JSONObject state) {
        int me = me(call, state);
        for (JSONObject t : list(market(state), "trades")) {
            if (t.getString("tradeOrderNum").equals(call.param("tradeOrderNum")) && t.getIntValue("userId") == me) {
                return t;
            }
        }
        throw new StandInServer.Fail(400, "订单不存在");
    }

    /** The user's trade orders of logId, newest first, after the tradeOrderNum cursor, matching key, created within the dates given. */
    static Object tradeList(Call call, JSONObject state) {
        int me = me(call, state);
        String cursor = param(call, "tradeOrderNum"), key = param(call, "key"), from = param(call, "startDate"), to = param(call, "endDate");
        List<JSONObject> trades = list(market(state), "trades");
        trades.sort(Comparator.comparing((JSONObject t) -> t.getString("tradeOrderNum")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject t : trades) {
            if (rows.size() < call.intParam("rows", 50) && t.getIntValue("userId") == me && param(call, "logId").equals(t.getString("logId"))
                    && (cursor.isEmpty() || t.getString("tradeOrderNum").compareTo(cursor) < 0)
                    && t.getString("createDate").compareTo(from) >= 0 && (to.isEmpty() || t.getString("createDate").compareTo(to) <= 0)
                    && (t.getString("khmc") + t.getString("ywhm") + t.getString("tradeOrderNum") + t.getString("projectName")).contains(key)) {
                JSONObject row = new JSONObject(true);
                for (String f : new String[]{"orderId", "khmc", "sjOrderNum", "ywhm", "createDate", "projectName", "tradeOrderNum"}) {
                    row.put(f, t.get(f));
                }
                row.put("stepStatus", t.getString("status"));
                row.put("content", t.getJSONArray("detail").toJSONString());
                rows.add(row);
            }
        }
        return new JSONObject(Map.of("list", rows));
    }

    /** A trade order's header, tabs, buttons and the two timelines. */
    static Object tradeDetail(Call call, JSONObject state) {
        JSONObject t = trade(call, state);
        String num = t.getString("tradeOrderNum");
        JSONObject info = new JSONObject(true);
        info.put("name", t.getString("khmc"));
        info.put("ywhm", t.getString("ywhm"));
        info.put("status", t.getString("status"));
        info.put("type", t.getIntValue("type"));
        info.put("sgKey", t.getString("sgKey"));
        info.put("sjKey", t.getString("sjKey"));
        info.put("subTradeOrdNum", num);
        JSONObject result = new JSONObject(true);
        result.put("tradeInfo", info);
        result.put("titleList", labelled(t.getJSONArray("tabs"), "statusName", num));
        result.put("buttonList", labelled(t.getJSONArray("buttons"), "buttonLabel", num));
        for (int i = 0; i < 2; i++) {
            JSONArray steps = new JSONArray();
            for (Object s : t.getJSONArray("steps").getJSONArray(i)) {
                JSONObject step = (JSONObject) ((JSONObject) s).clone();
                step.put("tradeOrderNum", num);
                step.put("type", t.getIntValue("type"));
                steps.add(step);
            }
            result.put(i == 0 ? "statusListOne" : "statusListTwo", steps);
        }
        return new JSONObject(Map.of("result", result));
    }

    static JSONArray labelled(JSONArray labels, String key, String num) {
        JSONArray out = new JSONArray();
        for (Object l : labels) {
            JSONObject o = new JSONObject(true);
            o.put(key, l);
            o.put("tradeOrderNum", num);
            out.add(o);
        }
        return out;
    }

    /** 取消订单 at the endpoint of the order's type (1 = 商机 sj, else 受理): cancelled, no buttons left. */
    static Object cancel(Call call, JSONObject state, int type) {
        JSONObject t = trade(call, state);
        if ((t.getIntValue("type") == 1) != (type == 1) || !t.getJSONArray("buttons").contains("取消订单")) {
            throw new StandInServer.Fail(400, "该订单不能取消");
        }
        JSONArray steps = t.getJSONArray("steps").getJSONArray(0);
        steps.forEach(s -> ((JSONObject) s).put("nowStep", false));
        String today = LocalDate.now().toString();
        steps.add(JSON.parseObject("{\"step\":" + (steps.size() + 1) + ",\"stepStatus\":\"已取消\",\"stepDetail\":\"<p>已取消</p>\",\"remark\":\"\",\"createDate\":\""
                + today + "\",\"updateDate\":\"" + today + "\",\"nowStep\":true}"));
        t.put("status", "已取消");
        t.put("buttons", new JSONArray());
        return new JSONObject();
    }

    /** The pay page of an order that can be paid. */
    static Object payUrl(Call call, JSONObject state) {
        JSONObject t = trade(call, state);
        if (!t.getJSONArray("buttons").contains("支付订单")) {
            throw new StandInServer.Fail(400, "该订单无需支付");
        }
        return new JSONObject(Map.of("payUrlForBill", "http://pay.example:9090/webpay/payService.do?orderNo="
                + t.getString("tradeOrderNum") + "&payType=" + param(call, "payType")));
    }
}
