// Stand-in for the China Telecom SDKs' HTTP client: plain HttpURLConnection calls, so they reach
// whatever the JVM's proxy settings point at.
package cn.com.chinatelecom.gateway.lib.api.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpClient {
    private HttpClient() {
    }

    public static ResponseModel get(String url) throws IOException {
        return request(url, null);
    }

    /** POSTs the JSON body. */
    public static ResponseModel post(String url, String json) throws IOException {
        return request(url, json);
    }

    private static ResponseModel request(String url, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (json != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream i = in) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = i.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
            }
            return new ResponseModel(code, body.toString(StandardCharsets.UTF_8.name()));
        } finally {
            c.disconnect();
        }
    }
}
