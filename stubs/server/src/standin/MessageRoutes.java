// Part of the stand-in backend: the message tab (msgserver), the 抢鲜看 message centre and the portal
// reports (mcs). State (seed-message.json): "messageTypes"; "messages", each one user's notice with its
// read state (also searched by SearchRoutes); "mcsTopics", "mcsSenders", "mcsInformations" (sent to
// toUserIds, read by readBy); "mcsReportSets", "mcsReports" (favourite of favoredBy); "mcsLogs".
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

final class MessageRoutes {
    static final String QXK = "/mcs/qxk/mobile";
    static final String JX = "/mcs/mobile/jxReport";

    static void register(StandInServer server) {
        server.route("/msgserver/app/getAppMessageTypeList", MessageRoutes::messageTypes);
        server.route(ReportRoutes.ISEE + "/app/read", MessageRoutes::readNotice);
        server.route(QXK + "/getInformationList.action", MessageRoutes::informations);
        server.route(QXK + "/fetchTopicOption.action", MessageRoutes::topicOption);
        server.route(QXK + "/readInformation.action", MessageRoutes::readInformation);
        server.route("/isee/info/recordLog.action", MessageRoutes::recordLog);
        server.route(JX + "/getReportSetList.action", (call, state) -> {
            call.sessionUser(state);
            return answer("reportSets", state.getJSONArray("mcsReportSets"));
        });
        server.route(JX + "/getReportList.action", MessageRoutes::reports);
        server.route(JX + "/favorReport.action", MessageRoutes::favorReport);
        server.route(JX + "/viewReport.action", MessageRoutes::viewReport);
    }

    static StandInServer.Raw picture() throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1B82D1));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StandInServer.Raw(out.toByteArray(), "image/png");
    }

    /** One row per message type the user has notices of: its latest notice and the unread count (badge). */
    static Object messageTypes(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        JSONArray rows = new JSONArray();
        for (JSONObject type : list(state, "messageTypes")) {
            JSONObject latest = null;
            int unread = 0;
            for (JSONObject m : list(state, "messages")) {
                if (m.getIntValue("userId") == userId && type.getString("messageType").equals(m.getString("messageType"))) {
                    unread += m.getBooleanValue("read") ? 0 : 1;
                    if (latest == null || m.getString("time").compareTo(latest.getString("time")) > 0) {
                        latest = m;
                    }
                }
            }
            if (latest != null) {
                JSONObject row = new JSONObject(true);
                row.putAll(type);
                row.put("content", latest.getString("content"));
                row.put("time", latest.getString("time"));
                row.put("badge", unread);
                rows.add(row);
            }
        }
        // nothing found: flag false and no list
        JSONObject answer = answer("flag", !rows.isEmpty());
        if (!rows.isEmpty()) {
            answer.put("list", rows);
        }
        return answer;
    }

    /** The push deep link: the user's notice noticeId becomes read. */
    static Object readNotice(Call call, JSONObject state) {
        if (!markRead(state, call.sessionUser(state).getIntValue("userId"), call.param("noticeId"))) {
            throw new StandInServer.Fail(400, "消息不存在");
        }
        return null;
    }

    /** Marks the user's message noticeId read; false when the user has no such message. */
    static boolean markRead(JSONObject state, int userId, String noticeId) {
        for (JSONObject m : list(state, "messages")) {
            if (m.getIntValue("userId") == userId && m.getString("noticeId").equals(noticeId)) {
                m.put("read", true);
                return true;
            }
        }
        return false;
    }

    /** The user's informations, newest first, filtered by searchStr, sendUserId and topicId, one page of rows. */
    static Object informations(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        String search = call.param("searchStr") == null ? "" : call.param("searchStr").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject info : list(state, "mcsInformations")) {
            if (!info.getJSONArray("toUserIds").contains(userId)
                    || !matchesId(call.param("sendUserId"), info, "sendUserId")
                    || !matchesId(call.param("topicId"), info, "topicId")) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("messageId", info.getIntValue("messageId"));
            row.put("sendUserId", info.getIntValue("sendUserId"));
            row.put("sendUserName", name(state, "mcsSenders", "sendUserId", info, "sendUserName"));
            row.put("readed", info.getJSONArray("readBy").contains(userId));
            for (String key : new String[]{"content", "pictureUrls", "voiceUrl", "type", "createDate", "signAlias"}) {
                row.put(key, info.get(key));
            }
            row.put("createDateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(info.getLongValue("createDate"))));
            row.put("topicName", name(state, "mcsTopics", "topicId", info, "topicName"));
            if (search.isEmpty() || (row.getString("content") + row.getString("topicName") + row.getString("sendUserName")).contains(search)) {
                hits.add(row);
            }
        }
        hits.sort((a, b) -> Long.compare(b.getLongValue("createDate"), a.getLongValue("createDate")));
        int rows = call.intParam("rows", 10);
        int from = Math.min(hits.size(), (call.intParam("page", 1) - 1) * rows);
        JSONArray page = new JSONArray();
        page.addAll(hits.subList(from, Math.min(hits.size(), from + rows)));
        return answer("mcsInformations", page);
    }

    static Object topicOption(Call call, JSONObject state) {
        call.sessionUser(state);
        JSONObject result = new JSONObject(true);
        result.put("sendUserList", state.getJSONArray("mcsSenders"));
        result.put("topicList", state.getJSONArray("mcsTopics"));
        return answer("result", result);
    }

    static Object readInformation(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        JSONObject info = find(state, "mcsInformations", "messageId", call.param("messageId"));
        if (info == null || !info.getJSONArray("toUserIds").contains(userId)) {
            throw new StandInServer.Fail(400, "信息不存在");
        }
        if (!info.getJSONArray("readBy").contains(userId)) {
            info.getJSONArray("readBy").add(userId);
        }
        return null;
    }

    /** The behaviour log: who did what (currentId) on which item (content). */
    static Object recordLog(Call call, JSONObject state) {
        JSONObject log = new JSONObject(true);
        log.put("userId", call.sessionUser(state).getIntValue("userId"));
        log.put("currentId", call.param("currentId"));
        log.put("content", call.param("content"));
        state.getJSONArray("mcsLogs").add(log);
        return null;
    }

    /** The reports of a set, or with reportSetId 0 the user's favourites; isFavorite 1|0 for the user. */
    static Object reports(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        int setId = call.intParam("reportSetId", 0);
        JSONArray rows = new JSONArray();
        for (JSONObject report : list(state, "mcsReports")) {
            boolean favorite = report.getJSONArray("favoredBy").contains(userId);
            if (setId == 0 ? favorite : report.getIntValue("reportSetId") == setId) {
                JSONObject row = new JSONObject(true);
                row.put("reportId", report.getIntValue("reportId"));
                row.put("reportName", report.getString("reportName"));
                row.put("isFavorite", favorite ? 1 : 0);
                row.put("caliberDescription", report.getString("caliberDescription"));
                rows.add(row);
            }
        }
        return answer("reports", rows);
    }

    /** type 1 adds the report to the user's favourites, 0 removes it. */
    static Object favorReport(Call call, JSONObject state) {
        int userId = call.sessionUser(state).getIntValue("userId");
        JSONObject report = find(state, "mcsReports", "reportId", call.param("reportId"));
        if (report == null) {
            throw new StandInServer.Fail(400, "报表不存在");
        }
        JSONArray favoredBy = report.getJSONArray("favoredBy");
        favoredBy.remove((Object) userId);
        if (call.intParam("type", 0) == 1) {
            favoredBy.add(userId);
        }
        return null;
    }

    /** The page WebviewActivity shows for a report. */
    static Object viewReport(Call call, JSONObject state) {
        call.sessionUser(state);
        JSONObject report = find(state, "mcsReports", "reportId", call.param("reportId"));
        if (report == null) {
            throw new StandInServer.Fail(400, "报表不存在");
        }
        String html = "<html><body><h3>" + report.getString("reportName") + "</h3><p>"
                + report.getString("caliberDescription") + "</p></body></html>";
        return new StandInServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    /** An empty filter matches all. */
    static boolean matchesId(String wanted, JSONObject item, String key) {
        return wanted == null || wanted.isEmpty() || wanted.equals(item.getString(key));
    }

    static String name(JSONObject state, String listKey, String idKey, JSONObject item, String nameKey) {
        JSONObject named = find(state, listKey, idKey, item.getString(idKey));
        return named == null ? "" : named.getString(nameKey);
    }

    static JSONObject find(JSONObject state, String listKey, String key, String value) {
        for (JSONObject o : list(state, listKey)) {
            if (o.getString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static List<JSONObject> list(JSONObject state, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = state.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    static JSONObject answer(String key, Object value) {
        JSONObject answer = new JSONObject(true);
        answer.put(key, value);
        return answer;
    }
}
