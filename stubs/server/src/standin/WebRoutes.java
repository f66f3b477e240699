// Part of the stand-in backend: the web module's own calls (H5 container and its JS bridge).
// Files the pages offer for download live in state "webFiles" (name -> {contentType, base64}) and
// are served at /mcs/file/<name>; call logs in "callLogs"; uploaded pictures in "uploads".
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebRoutes {
    static final String FILES = "/mcs/file/";
    static final String UPLOAD_HOST = "http://portal.example:9090/mcs/upload/";
    private static final Pattern PHONE = Pattern.compile("\\d{7,}");

    static void register(StandInServer server) {
        server.route("/acquisition/app/voiceAnalysis", WebRoutes::voiceAnalysis);
        server.route("/mcs/newmarket/mobile/mybill/addCallLog.action", WebRoutes::addCallLog);
        server.route("/mcs/hmarketapp/uploadAppImageFiles", WebRoutes::upload);
        JSONObject files = server.state().getJSONObject("webFiles");
        for (String name : files == null ? new ArrayList<String>() : files.keySet()) {
            server.route(FILES + name, (call, state) -> file(state, name));
        }
    }

    /**
     * Splits the spoken text into a name and a phone number (the first run of 7 or more digits):
     * type customer answers {custName, custPhone}, linkman {linkmanName, linkmanPhone}.
     */
    static Object voiceAnalysis(Call call, JSONObject state) {
        call.sessionUser(state);
        String text = call.param("voiceStr") == null ? "" : call.param("voiceStr");
        String prefix;
        if ("customer".equals(call.param("type"))) {
            prefix = "cust";
        } else if ("linkman".equals(call.param("type"))) {
            prefix = "linkman";
        } else {
            throw new StandInServer.Fail(400, "不支持的识别类型");
        }
        Matcher m = PHONE.matcher(text);
        String phone = m.find() ? m.group() : "";
        String name = text.replace(phone, "").replaceAll("[\\p{Punct}\\s，。、；：]+", "");
        if (name.isEmpty() && phone.isEmpty()) {
            throw new StandInServer.Fail(400, "未识别到内容");
        }
        JSONObject answer = new JSONObject(true);
        answer.put(prefix + "Name", name);
        answer.put(prefix + "Phone", phone);
        return answer;
    }

    /** Records a call the signed-in user is about to make; answers its number in the log. */
    static Object addCallLog(Call call, JSONObject state) {
        JSONObject user = call.sessionUser(state);
        String called = call.param("calledNum");
        if (called == null || called.isEmpty()) {
            throw new StandInServer.Fail(400, "被叫号码为空");
        }
        JSONArray logs = state.getJSONArray("callLogs");
        JSONObject log = new JSONObject(true);
        log.put("id", logs.size() + 1);
        log.put("userId", user.get("userId"));
        log.put("callingNum", call.param("callingNum"));
        log.put("calledNum", called);
        log.put("documentId", call.param("documentId"));
        logs.add(log);
        return log.get("id");
    }

    /** Keeps each uploaded file's name, size and form fields; answers their addresses joined by ",". */
    static Object upload(Call call, JSONObject state) {
        List<String> urls = new ArrayList<>();
        JSONObject form = new JSONObject();
        List<String[]> files = new ArrayList<>();
        for (String[] part : multipart(call)) {
            if (part[1] == null) {
                form.put(part[0], part[2]);
            } else {
                files.add(part);
            }
        }
        if (files.isEmpty()) {
            throw new StandInServer.Fail(400, "没有上传的文件");
        }
        for (String[] file : files) {
            JSONObject upload = new JSONObject(true);
            upload.put("field", file[0]);
            upload.put("fileName", file[1]);
            upload.put("size", file[2].getBytes(StandardCharsets.ISO_8859_1).length);
            upload.putAll(form);
            state.getJSONArray("uploads").add(upload);
            urls.add(UPLOAD_HOST + file[1]);
        }
        return String.join(",", urls);
    }

    static Object file(JSONObject state, String name) {
        JSONObject file = state.getJSONObject("webFiles").getJSONObject(name);
        return new StandInServer.Raw(Base64.getDecoder().decode(file.getString("base64")), file.getString("contentType"));
    }

    /** A multipart/form-data body as {field name, file name or null, content (bytes as ISO-8859-1)}. */
    static List<String[]> multipart(Call call) {
        List<String[]> parts = new ArrayList<>();
        int b = call.contentType.indexOf("boundary=");
        if (!call.contentType.startsWith("multipart/form-data") || b < 0) {
            return parts;
        }
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + call.contentType.substring(b + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                String content = part.substring(end + 4, part.length() - 2);
                String file = fileName.find() ? fileName.group(1) : null;
                parts.add(new String[]{name.group(1), file, file != null ? content
                        : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
            }
        }
        return parts;
    }
}
