// Part of the stand-in backend: the 政企助手 (zqzs) module's calls (com.example.myapplication
// OkHttpHelper: a form POST to /<method> with the UserInfo fields loginName, companyId (the area
// picked), managerId, staffCode, session, userId, saleNum) and its H5 pages (GET /h5/<page>, and the
// customer pages /custInfoApp/...). Its envelope is {"code":..,"msg":..,"data":..} (sent Raw).
// The caller is the seed-zqzs.json "zqzsStaff" entry of (loginName, companyId).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ZqzsRoutes {
    static final int COMPANY_PAGE = 10;

    static void register(StandInServer server) {
        route(server, "/Login", ZqzsRoutes::login);
        route(server, "/getAreaNum", ZqzsRoutes::getAreaNum);
        route(server, "/getIfAdmin", ZqzsRoutes::getIfAdmin);
        route(server, "/adminLogin", ZqzsRoutes::adminLogin);
        route(server, "/getAreaList", (call, state) -> ok(area(state, call.param("areaId")) == null
                ? new JSONArray() : list(area(state, call.param("areaId")))));
        route(server, "/getClickAreaList", ZqzsRoutes::getClickAreaList);
        route(server, "/getStaffList", ZqzsRoutes::getStaffList);
        route(server, "/getMenu", ZqzsRoutes::getMenu);
        route(server, "/newQueryWorkOrder", ZqzsRoutes::newQueryWorkOrder);
        route(server, "/queryTask", ZqzsRoutes::queryTask);
        route(server, "/getMostFocus", ZqzsRoutes::getMostFocus);
        route(server, "/getBodon", (call, state) -> ok(figures(call, state, "chargeCount", "teletrafficCount", "assetsCount")));
        route(server, "/getBulueOcean", (call, state) -> ok(figures(call, state, "blueOceanCnt", "interviewCnt", "newCntYear", "newCntMonth")));
        route(server, "/searchQiye", ZqzsRoutes::searchQiye);
        route(server, "/searchZonHe", ZqzsRoutes::searchZonHe);
        route(server, "/searchVip", (call, state) -> ok(vipCompany(call, state)));
        route(server, "/searchCrm", ZqzsRoutes::searchCrm);
        route(server, "/getCusId", ZqzsRoutes::getCusId);
        route(server, "/addRecord", ZqzsRoutes::addRecord);
        for (String page : new String[]{"tool", "sandbox", "message", "mine"}) {
            route(server, "/h5/" + page, (call, state) -> h5(call, state, page));
        }
        route(server, "/custInfoApp/enterpriseNewView/index", (call, state) -> customerPage(
                company(state, call.param("vipCard")), "ser_name", "企业视图 " + call.param("vipCard")));
        route(server, "/custInfoApp/crmCustView/index", (call, state) -> customerPage(
                crmCustomer(state, call.param("crmCustId")), "ser_name", "客户 " + call.param("custId")));
        route(server, "/custInfoApp/integratedQuery/Index", (call, state) -> customerPage(
                number(state, call.param("accNbr"), call.param("servId")), "accNbr", "综合查询"));
    }

    /** Serves path, answering an early Answer as it is. */
    static void route(StandInServer server, String path, StandInServer.Route route) {
        server.route(path, (call, state) -> {
            try {
                return route.handle(call, state);
            } catch (Answer answer) {
                return answer.raw;
            }
        });
    }

    /** Backend login with the deep link's day key, signed over one of the caller's areas or their parents. */
    static Object login(Call call, JSONObject state) throws Exception {
        String loginName = call.param("loginName");
        String key = call.param("md5key");
        for (JSONObject entry : entries(state, loginName)) {
            for (JSONObject a = area(state, entry.getString("areaId")); a != null; a = area(state, a.getString("parentId"))) {
                if (dayKey(loginName + a.getString("id") + "isee").equals(key)) {
                    logins(state).put(loginName, call.param("companyId"));
                    return ok(null);
                }
            }
        }
        return fail(400, "登录校验失败");
    }

    /** The caller's areas, with their role. */
    static Object getAreaNum(Call call, JSONObject state) {
        JSONArray areas = new JSONArray();
        for (JSONObject entry : entries(state, call.param("loginName"))) {
            JSONObject row = (JSONObject) entry.clone();
            row.put("areaName", area(state, entry.getString("areaId")).getString("name"));
            row.put("saleStaffInfo", entry.getString("saleNum"));
            areas.add(row);
        }
        return areas.isEmpty() ? fail(400, "您暂无政企助手权限，即将返回iSee") : ok(areas);
    }

    static Object getIfAdmin(Call call, JSONObject state) {
        JSONObject entry = caller(call, state);
        return entry == null ? fail(400, "未查询到您在该区域的身份") : ok(list(entry));
    }

    static Object adminLogin(Call call, JSONObject state) {
        JSONObject entry = caller(call, state);
        if (entry == null || !"210".equals(entry.getString("managerTypeId"))) {
            return fail(401, "非管理层账号");
        }
        logins(state).put(call.param("loginName"), call.param("companyId"));
        return ok(null);
    }

    static Object getClickAreaList(Call call, JSONObject state) {
        JSONArray children = new JSONArray();
        for (JSONObject a : each(state.getJSONArray("zqzsAreas"))) {
            if (call.param("areaId") != null && call.param("areaId").equals(a.getString("parentId"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", a.getString("id"));
                row.put("name", a.getString("name"));
                children.add(row);
            }
        }
        return ok(children);
    }

    /** Staff (not managers) in the area and below, whose name contains name; page from 0. */
    static Object getStaffList(Call call, JSONObject state) {
        if (!logins(state).containsKey(call.param("loginName"))) {
            return fail(401, "请先登录");
        }
        String name = call.param("name") == null ? "" : call.param("name");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject entry : each(state.getJSONArray("zqzsStaff"))) {
            if (!"管理层".equals(entry.getString("managerTypeName")) && entry.getString("staffName").contains(name)
                    && within(state, entry.getString("areaId"), call.param("areaId"))) {
                JSONObject row = (JSONObject) entry.clone();
                row.put("areaName", area(state, entry.getString("areaId")).getString("name"));
                found.add(row);
            }
        }
        int size = call.intParam("size", 20);
        int from = Math.min(found.size(), call.intParam("page", 0) * size);
        JSONObject data = new JSONObject(true);
        data.put("total", found.size());
        data.put("records", found.subList(from, Math.min(found.size(), from + size)));
        return ok(data);
    }

    /** The tools of the caller's role. */
    static Object getMenu(Call call, JSONObject state) {
        JSONObject entry = signedIn(call, state);
        JSONArray define = new JSONArray();
        for (JSONObject tool : each(state.getJSONArray("zqzsTools"))) {
            if (tool.getJSONArray("managerTypeIds").contains(entry.getString("managerTypeId"))) {
                JSONObject row = (JSONObject) tool.clone();
                row.remove("managerTypeIds");
                define.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("define", define);
        return ok(data);
    }

    static Object newQueryWorkOrder(Call call, JSONObject state) {
        JSONObject entry = signedIn(call, state);
        JSONObject data = new JSONObject(true);
        for (String type : new String[]{"kd", "qf", "dl"}) {
            data.put(type + "Count", orders(state, entry.getString("managerId"), type).size());
        }
        return ok(data);
    }

    /** value6: the caller's 征敷 tasks done. */
    static Object queryTask(Call call, JSONObject state) {
        String managerId = signedIn(call, state).getString("managerId");
        int done = 0;
        for (JSONObject task : each(state.getJSONArray("zqzsTasks"))) {
            if (managerId.equals(task.getString("managerId")) && task.getBooleanValue("done")) {
                done++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("value6", done);
        return ok(data);
    }

    /** value1..value8: broadband, mobile, 天翼云 and 商企 totals, each followed by its change. */
    static Object getMostFocus(Call call, JSONObject state) {
        JSONObject f = figureRow(call, state);
        JSONObject data = new JSONObject(true);
        String[] keys = {"kuangdai", "yidon", "tygq", "sqfx"};
        for (int i = 0; f != null && i < keys.length; i++) {
            JSONArray pair = f.getJSONArray(keys[i]);
            data.put("value" + (2 * i + 1), pair.getIntValue(1));
            data.put("value" + (2 * i + 2), pair.getIntValue(1) - pair.getIntValue(0));
        }
        return ok(data);
    }

    static JSONObject figures(Call call, JSONObject state, String... keys) {
        JSONObject f = figureRow(call, state);
        JSONObject data = new JSONObject(true);
        for (String key : keys) {
            data.put(key, f == null ? 0 : f.getIntValue(key));
        }
        return data;
    }

    static Object searchQiye(Call call, JSONObject state) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : each(state.getJSONArray("zqzsCompanies"))) {
            if (c.getString("ser_name").contains(call.param("name"))) {
                JSONObject row = (JSONObject) c.clone();
                row.remove("crm");
                row.remove("vip");
                found.add(row);
            }
        }
        int from = Math.min(found.size(), call.intParam("page", 0) * COMPANY_PAGE);
        return ok(found.subList(from, Math.min(found.size(), from + COMPANY_PAGE)));
    }

    static Object searchZonHe(Call call, JSONObject state) {
        JSONArray found = new JSONArray();
        for (JSONObject n : each(state.getJSONArray("zqzsNumbers"))) {
            if (n.getString("accNbr").contains(call.param("number"))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"stateName", "productType", "accNbr", "productTypeId", "servId", "areaId"}) {
                    row.put(key, n.get(key));
                }
                found.add(row);
            }
        }
        return ok(found);
    }

    /** A vip customer in the caller's area: 400 when unknown (or not vip), 401 outside the area. */
    static JSONObject vipCompany(Call call, JSONObject state) {
        JSONObject c = company(state, call.param("serId"));
        if (c == null || !c.getBooleanValue("vip")) {
            throw new Answer(fail(400, "未查询到该企业相关信息"));
        }
        if (!within(state, c.getString("areaId"), call.param("companyId"))) {
            throw new Answer(fail(401, "客户不在您的管辖范围内"));
        }
        return c;
    }

    static Object searchCrm(Call call, JSONObject state) {
        JSONArray crm = vipCompany(call, state).getJSONArray("crm");
        return crm.isEmpty() ? fail(400, "未查询到该企业相关信息") : ok(crm);
    }

    static Object getCusId(Call call, JSONObject state) {
        JSONObject n = number(state, call.param("accNbr"), call.param("servId"));
        if (n == null) {
            return fail(400, "未查询到该号码");
        }
        if (!within(state, n.getString("areaId"), call.param("companyId"))) {
            return fail(401, "客户不在您的管辖范围内");
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"accNbr", "latnId", "servId", "custId", "crmCustId", "accNbr97"}) {
            data.put(key, n.get(key));
        }
        return ok(data);
    }

    /** Notes a return from the module to iSee. */
    static Object addRecord(Call call, JSONObject state) {
        JSONArray records = state.getJSONArray("zqzsRecords");
        if (records == null) {
            state.put("zqzsRecords", records = new JSONArray());
        }
        JSONObject record = new JSONObject(true);
        record.put("loginName", call.param("loginName"));
        record.put("areaId", call.param("companyId"));
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.add(record);
        return ok(null);
    }

    /** The module's H5 pages; mine holds the links to the app's plugin bridge. */
    static Object h5(Call call, JSONObject state, String page) throws Exception {
        JSONObject entry = caller(call, state);
        if (entry == null) {
            return page("登录已失效", "请重新进入政企助手");
        }
        String type = call.param("type");
        String title = state.getJSONObject("zqzsPages").getString(type == null ? page : type);
        StringBuilder body = new StringBuilder();
        String user = entry.getString("staffName") + " · " + area(state, entry.getString("areaId")).getString("name");
        if ("tool".equals(page) && type == null) {
            for (JSONObject tool : each(state.getJSONArray("zqzsTools"))) {
                if (tool.getJSONArray("managerTypeIds").contains(entry.getString("managerTypeId"))) {
                    body.append("<a href=\"?type=").append(tool.getString("icon")).append("&loginName=").append(call.param("loginName"))
                            .append("&companyId=").append(call.param("companyId")).append("\">").append(tool.getString("moduleName")).append("</a>");
                }
            }
        } else if (type != null && type.matches("zqzs_(qf|dl|kd).*")) {
            for (JSONObject order : orders(state, entry.getString("managerId"), type.substring(5, 7))) {
                body.append("<p>").append(order.getString("custName")).append("</p>");
            }
        } else if ("message".equals(page)) {
            body.append("<p>您有").append(orders(state, entry.getString("managerId"), null).size()).append("条待办工单</p>");
        } else if ("mine".equals(page)) {
            body.append("<p>").append(user).append(" · ").append(entry.getString("managerTypeName")).append("</p>");
            String[][] links = {{"convertIdentity", "切换身份"}, {"goBackChoice", "区域选择"}, {"openIsee", "返回iSee"},
                    {"openIseeAdminView", "iSee管理视图"}, {"openZqhelper", "销售助手"}, {"openLoveMarket", "爱营销"}, {"exit", "退出登录"}};
            for (String[] link : links) {
                body.append("<a href=\"http://plugin?").append(URLEncoder.encode("{\"method\":\"" + link[0] + "\"}", "UTF-8"))
                        .append("\">").append(link[1]).append("</a>");
            }
        }
        if (title == null) {
            JSONObject tool = find(state.getJSONArray("zqzsTools"), "icon", type);
            title = tool == null ? type : tool.getString("moduleName");
        }
        return page(title, user + body);
    }

    /** A customer page titled with the record's key field. */
    static StandInServer.Raw customerPage(JSONObject found, String key, String body) {
        return found == null ? page("dict-h5", "未查询到客户信息") : page(found.getString(key), body);
    }

    static StandInServer.Raw page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new StandInServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    static StandInServer.Raw ok(Object data) {
        return answer(200, "", data);
    }

    static StandInServer.Raw fail(int code, String msg) {
        return answer(code, msg, null);
    }

    static StandInServer.Raw answer(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return new StandInServer.Raw(o.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    /** The caller's entry for the area it works in now (companyId). */
    static JSONObject caller(Call call, JSONObject state) {
        for (JSONObject entry : entries(state, call.param("loginName"))) {
            if (entry.getString("areaId").equals(call.param("companyId"))) {
                return entry;
            }
        }
        return null;
    }

    /** The caller's entry, once it has logged in; else code 401. */
    static JSONObject signedIn(Call call, JSONObject state) {
        JSONObject entry = caller(call, state);
        if (entry == null || !logins(state).containsKey(call.param("loginName"))) {
            throw new Answer(fail(401, "请先登录"));
        }
        return entry;
    }

    static JSONObject figureRow(Call call, JSONObject state) {
        return find(state.getJSONArray("zqzsFigures"), "managerId", signedIn(call, state).getString("managerId"));
    }

    static List<JSONObject> entries(JSONObject state, String loginName) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject entry : each(state.getJSONArray("zqzsStaff"))) {
            if (entry.getString("relaMobile").equals(loginName)) {
                out.add(entry);
            }
        }
        return out;
    }

    static List<JSONObject> orders(JSONObject state, String managerId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject order : each(state.getJSONArray("zqzsWorkOrders"))) {
            if (managerId.equals(order.getString("managerId")) && (type == null || type.equals(order.getString("type")))) {
                out.add(order);
            }
        }
        return out;
    }

    static JSONObject logins(JSONObject state) {
        if (state.getJSONObject("zqzsLogins") == null) {
            state.put("zqzsLogins", new JSONObject());
        }
        return state.getJSONObject("zqzsLogins");
    }

    static JSONObject area(JSONObject state, String id) {
        return find(state.getJSONArray("zqzsAreas"), "id", id);
    }

    /** Whether area id is top or lies under it. */
    static boolean within(JSONObject state, String id, String top) {
        for (JSONObject a = area(state, id); a != null; a = area(state, a.getString("parentId"))) {
            if (a.getString("id").equals(top)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject company(JSONObject state, String serId) {
        return find(state.getJSONArray("zqzsCompanies"), "ser_id", serId);
    }

    static JSONObject crmCustomer(JSONObject state, String crmCustId) {
        for (JSONObject c : each(state.getJSONArray("zqzsCompanies"))) {
            if (find(c.getJSONArray("crm"), "crmCustId", crmCustId) != null) {
                return c;
            }
        }
        return null;
    }

    static JSONObject number(JSONObject state, String accNbr, String servId) {
        for (JSONObject n : each(state.getJSONArray("zqzsNumbers"))) {
            if (n.getString("accNbr").equals(accNbr) && n.getString("servId").equals(servId)) {
                return n;
            }
        }
        return null;
    }

    static JSONObject find(JSONArray list, String key, String value) {
        for (JSONObject o : each(list)) {
            if (o.getString(key) != null && o.getString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static List<JSONObject> each(JSONArray list) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            out.add(list.getJSONObject(i));
        }
        return out;
    }

    static JSONArray list(JSONObject o) {
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    /** MD5 hex, upper-cased, of text and today's yyyyMMdd: the deep link's md5key. */
    static String dayKey(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(
                (text + new SimpleDateFormat("yyyyMMdd").format(new Date())).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : d) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** An early answer from a helper (e.g. 401 before signing in). */
    static final class Answer extends RuntimeException {
        final StandInServer.Raw raw;

        Answer(StandInServer.Raw raw) {
            this.raw = raw;
        }
    }
}
