// Stand-in for the company's backend: a plain JDK HttpServer on a free loopback port that the app
// reaches as its HTTP proxy (http.proxyHost/http.proxyPort), so the hosts named in the code are
// never dialled. State lives in memory, seeded from seed.json; every answer is computed from the
// request and that state. The envelope is described in README.md beside this file.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    /** The system property RSACipherStrategy reads its public key from. */
    public static final String KEY_PROPERTY = "isee.rsa.publicKey";
    public static final File SEED_FILE = new File("stubs/server/src/standin/seed.json");

    /** One path's job: returns the envelope body, a Raw answer, or throws Fail. */
    public interface Route {
        Object handle(Call call, JSONObject state) throws Exception;
    }

    /** An answer sent as it is, without the envelope (files, plain text). */
    public static final class Raw {
        final byte[] data;
        final String contentType;

        public Raw(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    /** A refused request: answered as {"code":code,"msg":msg,"body":null}. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static KeyPair keyPair;

    private final HttpServer http;
    private final JSONObject state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    private StandInServer(JSONObject seed) throws IOException {
        this.state = seed;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        ZqzsRoutes.register(this);
        ConfigRoutes.register(this);
        HomeSearchRoutes.register(this);
        MarketRoutes.register(this);
        MessageRoutes.register(this);
        HomeRoutes.register(this);
        WebRoutes.register(this);
        ReportRoutes.register(this);
        TargetRoutes.register(this);
        SearchRoutes.register(this);
        SettingRoutes.register(this);
        LoginRoutes.register(this);
        CarrierRoutes.register(this);
    }

    /** Starts on a free loopback port with the state of seed.json and every seed-<area>.json beside it. */
    public static StandInServer start() throws IOException {
        JSONObject seed = new JSONObject(true);
        File[] files = SEED_FILE.getParentFile().listFiles((dir, name) -> name.matches("seed(-[\\w-]+)?\\.json"));
        java.util.Arrays.sort(files);
        for (File file : files) {
            seed.putAll(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    Feature.OrderedField));
        }
        return start(seed);
    }

    public static StandInServer start(JSONObject seed) throws IOException {
        StandInServer server = new StandInServer(seed);
        server.http.start();
        return server;
    }

    /**
     * Points the JVM's HTTP proxy and the app's RSA key at this server. https goes here too, so
     * such a call fails here (no tunnel) instead of leaving the machine.
     */
    public StandInServer useAsProxy() {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        System.setProperty(KEY_PROPERTY, publicKeyBase64());
        return this;
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            for (String scheme : new String[]{"http", "https"}) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
            System.clearProperty(KEY_PROPERTY);
        }
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    /** Base64 X.509 public key, for the isee.rsa.publicKey property. */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair().getPublic().getEncoded());
    }

    /** The live state; tests may read or change it (lock on it while the server runs). */
    public JSONObject state() {
        return state;
    }

    /** Serves a path (host ignored), e.g. "/zuul/ssoauth/mobile/checkAppVersion". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Call call = new Call(exchange, keyPair().getPrivate());
            Route route = call.path == null ? null : routes.get(call.path);
            if (route == null && "GET".equals(call.method) && call.path != null && call.path.matches(".*\\.(png|jpe?g|gif|webp)")) {
                // a picture that no route claims: a plain placeholder that shows
                route = (c, s) -> MessageRoutes.picture();
            }
            if (route == null) {
                System.err.println("stand-in server: no route for " + call.method + " " + exchange.getRequestURI());
                status = 404;
                out = ("no route " + call.path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=utf-8";
            } else {
                Object body;
                JSONObject envelope = new JSONObject(true);
                try {
                    synchronized (state) {
                        body = route.handle(call, state);
                    }
                    envelope.put("code", 200);
                    envelope.put("msg", "");
                } catch (Fail fail) {
                    body = null;
                    envelope.put("code", fail.code);
                    envelope.put("msg", fail.getMessage());
                }
                if (body instanceof Raw) {
                    out = ((Raw) body).data;
                    type = ((Raw) body).contentType;
                } else {
                    envelope.put("body", body);
                    out = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
