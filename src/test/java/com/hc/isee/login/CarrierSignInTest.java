package com.hc.isee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.hc.isee.login.activity.LoadActivity;
import com.hc.isee.login.activity.LoginActivity;
import com.hc.isee.login.activity.LoginMsgActivity;
import com.valvanex.baseres.data.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import cn.com.chinatelecom.gateway.lib.async.PreLoginClient;
import cn.com.chinatelecom.gateway.lib.auth.PreCodeListener;
import standin.StandInServer;
import testsupport.AppTestSupport;

/** The carrier's one-tap sign-in: the SMS and password screens' button, and the gateway pre-login. */
@RunWith(RobolectricTestRunner.class)
public class CarrierSignInTest {
    private StandInServer server;
    /**
     * Context passed to the pre-login client.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // Switched to HTTPS right after start, before any screen or client is used.
        AppTestSupport.https(server);
    }

    @Test
    public void oneTapSignsInTheDevicesNumber() throws Exception {
        // Set before the click so that the gateway reports this number as the device's.
        System.setProperty("carrier.mobile", AppTestSupport.USER);
        LoginMsgActivity sms = Robolectric.buildActivity(LoginMsgActivity.class).setup().get();
        sms.binding.btnCtLogin.performClick();
        AppTestSupport.await(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(LoadActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李销售", User.getInstance().getUserName());
        // The first value in the server's carrierTokens map must be the number that signed in.
        assertEquals(AppTestSupport.USER, server.state().getJSONObject("carrierTokens").values().iterator().next());

        System.setProperty("carrier.mobile", AppTestSupport.ADMIN);
        LoginActivity password = Robolectric.buildActivity(LoginActivity.class).setup().get();
        password.binding.btnNoPassword.performClick();
        AppTestSupport.await(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(LoadActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张管理", User.getInstance().getUserName());
    }

    @After
    public void tearDown() {
        // Cleared so that a number from one test does not carry into the next; the gateway test
        // expects its first pre-login to run with no number set.
        System.clearProperty("carrier.mobile");
        AppTestSupport.stop(server);
    }

    /** "ok <code> <operator>" or "fail <code>" from one pre-login. */
    private String preLogin() throws Exception {
        // The listener may run on another thread. The future carries back whichever callback fires
        // first, and get waits at most 10 seconds before throwing TimeoutException.
        CompletableFuture<String> outcome = new CompletableFuture<>();
        new PreLoginClient().preGetMobileAsync(app, "YOUR_CT_APP_ID", "", "sign", new PreCodeListener() {
            @Override
            public void onSuccess(int code, String accessCode, String msg, String operatorType) {
                outcome.complete("ok " + accessCode + " " + operatorType);
            }

            @Override
            public void onFail(int code, String msg) {
                outcome.complete("fail " + code);
            }
        });
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void gatewayGivesAnAccessCodeForTheDevicesNumberAlsoThroughAnotherNode() throws Exception {
        // No carrier.mobile is set yet, so this pre-login must fail with this code.
        assertEquals("fail 80001", preLogin());

        System.setProperty("carrier.mobile", AppTestSupport.ADMIN);
        String[] ok = preLogin().split(" ");
        assertEquals("ok", ok[0]);
        // The returned access code is the key under which the server stored the device's number.
        assertEquals(AppTestSupport.ADMIN, server.state().getJSONObject("carrierAccessCodes").getString(ok[1]));

        // Changed under the state's lock, like the other writes to server state in these tests.
        synchronized (server.state()) {
            server.state().put("carrierNodes", new JSONArray().fluentAdd("http://open.e.189.cn/gw/node/preGetMobile.do"));
        }
        // After carrierNodes is replaced, this pre-login goes through the listed node. It must
        // report operator CT and store a new access code as well.
        String[] viaNode = preLogin().split(" ");
        assertEquals("CT", viaNode[2]);
        assertNotNull(server.state().getJSONObject("carrierAccessCodes").getString(viaNode[1]));
    }
}
