// Part of the stand-in backend: one request as the routes see it, with the app's pdata
// ({"header":{...},"body":<RSA Base64 string or plain object>}) opened.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

public final class Call {
    public final String method;
    public final String path;
    /** Query parameters and url-encoded form fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] raw;
    public final String contentType;
    /** pdata's header and (decrypted) body; empty when the request has no pdata. */
    public final JSONObject header;
    public final JSONObject body;

    Call(HttpExchange exchange, PrivateKey key) throws Exception {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        raw = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type;
        parseForm(exchange.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8));
        }
        String pdata = params.get("pdata");
        if (pdata == null && contentType.startsWith("application/json") && raw.length > 0) {
            pdata = new String(raw, StandardCharsets.UTF_8);
        }
        JSONObject p = pdata == null || pdata.isEmpty() ? new JSONObject() : JSON.parseObject(pdata);
        header = p.getJSONObject("header") == null ? new JSONObject() : p.getJSONObject("header");
        Object b = p.get("body");
        if (b instanceof String) {
            body = ((String) b).isEmpty() ? new JSONObject() : JSON.parseObject(decrypt((String) b, key));
        } else {
            body = b == null ? new JSONObject() : (JSONObject) b;
        }
    }

    private void parseForm(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The app's RSACipherStrategy: PKCS#1 blocks of key size, joined, Base64. */
    static String decrypt(String base64, PrivateKey key) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A request value: from pdata's body first, then the query or form. */
    public String param(String name) {
        Object v = body.get(name);
        return v != null ? String.valueOf(v) : params.get(name);
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    /** The user whose session the header (or the session parameter) carries; else code 401. */
    public JSONObject sessionUser(JSONObject state) {
        String session = header.getString("session");
        if (session == null) {
            session = param("session");
        }
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; session != null && users != null && i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (session.equals(user.getString("session"))) {
                return user;
            }
        }
        throw new StandInServer.Fail(401, "登录已失效，请重新登录");
    }
}
