/*
 * Sends RemoteService requests to StandInServer and checks which AbstractJsonCallback method
 * receives each outcome. The server stands in as the client's proxy. setUp registers four routes:
 * an echo of header and body, a refusal with status 400, a session check, and a crash. tearDown
 * stops the server and clears the proxy properties. Answers are delivered on the main looper, so
 * await keeps idling it while polling the Recorder.
 */
package com.valvanex.fyh.httplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valvanex.baseres.base.BaseApplication;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import network.RequestException;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkClientTest {
    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what the client hands over; onDataError keeps its default. */
    static class Recorder extends AbstractJsonCallback {
        /**
         * Null until one of the callback methods fires; await polls it.
         */
        String result;

        @Override
        public void onSuccess(String response) {
            result = "success:" + response;
        }

        @Override
        public void onError(RequestException e, String message) {
            result = "error:" + message;
        }

        @Override
        public void onSessionEfficacy(String msg) {
            result = "session:" + msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        // As proxy, the server receives requests for hosts such as auth.example and
        // portal.example, so those names never need to resolve.
        server = StandInServer.start().useAsProxy();
        // Answers with the header and body as the server received them, so the test can check that
        // the encrypted body arrived as readable fields.
        server.route("/t/echo", (call, state) -> {
            JSONObject seen = new JSONObject();
            seen.put("header", call.header);
            seen.put("body", call.body);
            return seen;
        });
        server.route("/t/refuse", (call, state) -> {
            // The message includes the why parameter, so the text on the client shows what reached
            // the query string.
            throw new StandInServer.Fail(400, "refused " + call.param("why"));
        });
        // The server's session lookup gives the answer that the client routes to
        // onSessionEfficacy.
        server.route("/t/expired", (call, state) -> call.sessionUser(state));
        server.route("/t/crash", (call, state) -> {
            // An uncaught exception reaches the client as the 服务器异常(500) error.
            throw new IllegalStateException("boom");
        });
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s), idling the main looper each time so posted
     * callbacks run; fails if no result arrived.
     */
    private static String await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 1000 && recorder.result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer reached the callback", recorder.result);
        return recorder.result;
    }

    @Test
    public void requestDataIsEncryptedSentAndAnswerUnwrapped() throws Exception {
        // The pairs are split: platform goes to the header and code to the body. The body travels
        // as a string and reaches the server as an object again.
        String pdata = new RequestBase(context, new String[][]{{"platform", "ANDROID"}, {"code", "7"}}).getPStr();
        assertTrue(JSON.parseObject(pdata).get("body") instanceof String);
        Recorder recorder = new Recorder();
        RemoteService.getInstance().invoke(context, "http://auth.example:9090", "/t/echo", pdata, recorder);

        // Drops the "success:" prefix that Recorder added, leaving the echoed JSON.
        JSONObject seen = JSON.parseObject(await(recorder).substring("success:".length()));
        assertEquals("7", seen.getJSONObject("body").getString("code"));
        assertEquals("ANDROID", seen.getJSONObject("header").getString("platform"));
    }

    @Test
    public void refusedAndExpiredAnswersReachTheirMethods() throws Exception {
        Recorder refused = new Recorder();
        // This overload appends its data to the full URL, so why= becomes why=x and the message
        // reads "refused x".
        RemoteService.getInstance().invoke(context, "http://auth.example:9090/t/refuse?why=", "x", refused);
        assertEquals("error:refused x", await(refused));

        Recorder expired = new Recorder();
        RemoteService.getInstance().invokeGet(context, "http://portal.example:9090/t/expired", expired);
        // The session answer reaches onSessionEfficacy with the fixed re-login text, not onError.
        assertEquals("session:登录已失效，请重新登录", await(expired));
    }

    @Test
    public void serverErrorAndUnreachableServerReachOnError() throws Exception {
        Recorder crashed = new Recorder();
        RemoteService.getInstance().invokeGet(context, "http://auth.example:9090/t/crash", crashed);
        assertEquals("error:服务器异常(500)", await(crashed));

        // The port is kept, the server stopped, and the proxy pointed at the dead port, so the
        // connection fails locally and reaches onError with the network message.
        int deadPort = server.port();
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(deadPort));
        Recorder unreachable = new Recorder();
        RemoteService.getInstance().invokeGet(context, "http://auth.example:9090/t/echo", unreachable);
        assertEquals("error:网络连接失败，请检查网络", await(unreachable));
    }
}
