package com.hc.isee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.login.activity.CodeOneActivity;
import com.hc.isee.login.activity.LoadActivity;
import com.hc.isee.login.activity.LoginActivity;
import com.hc.isee.login.activity.LoginMsgActivity;
import com.tencent.android.tpush.XGPushManager;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** SMS login (also the app's logout target) and password login. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private StandInServer server;
    /**
     * Context for SettingsUtil and the push manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Returns null both when smsCodes is absent, meaning no code was ever issued, and when there
     * is no code for this number. The read takes the same lock as the other state accesses.
     */
    private String issuedCode(String mobile) {
        synchronized (server.state()) {
            JSONObject codes = server.state().getJSONObject("smsCodes");
            return codes == null ? null : codes.getString(mobile);
        }
    }

    /**
     * peek waits without consuming the intent, then get removes it, so a second call sees the next
     * activity started.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Index 0 is the admin and index 1 the plain user, matching the sessions the tests compare
     * after each login.
     */
    private JSONObject user(int index) {
        return server.state().getJSONArray("users").getJSONObject(index);
    }

    @Test
    public void smsCodeCountsDownAndLogsIn() throws Exception {
        LoginMsgActivity screen = Robolectric.buildActivity(LoginMsgActivity.class).setup().get();
        screen.binding.etPhone.setText(AppTestSupport.ADMIN);
        screen.binding.btnGetCode.performClick();
        // The button turning disabled marks the code as sent. Its label then counts down from 60,
        // or already shows 59 if a tick has run.
        AppTestSupport.await(() -> !screen.binding.btnGetCode.isEnabled());
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.binding.btnGetCode.getText().toString().matches("\\((60|59)\\)重新获取"));
        // 61 seconds of looper time runs the whole countdown, which restores the label and enables
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", screen.binding.btnGetCode.getText().toString());
        assertTrue(screen.binding.btnGetCode.isEnabled());

        // The issued code is read from server state and typed in, as a user would type it from the
        // SMS.
        screen.binding.etPassword.setText(issuedCode(AppTestSupport.ADMIN));
        screen.binding.btnLogin.performClick();
        assertEquals(LoadActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(user(0).getString("session"), User.getInstance().getSession());
        assertEquals("张管理", User.getInstance().getUserInfo().getUserName());
        assertTrue(SettingsUtil.getLogin(app));
        assertEquals(AppTestSupport.ADMIN, SettingsUtil.getPhone(app));
        // The server drops a code once it has been used, so no code remains for the number.
        assertNull(issuedCode(AppTestSupport.ADMIN));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        LoginMsgActivity screen = Robolectric.buildActivity(LoginMsgActivity.class).setup().get();
        // With no phone entered, a toast appears and the server never creates smsCodes.
        screen.binding.btnGetCode.performClick();
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().get("smsCodes"));

        screen.binding.etPhone.setText(AppTestSupport.USER);
        screen.binding.btnGetCode.performClick();
        AppTestSupport.await(() -> issuedCode(AppTestSupport.USER) != null);
        // Chooses a code sure to differ from the issued one: if the issued code is 000000, use
        // 111111, otherwise use 000000.
        String wrong = issuedCode(AppTestSupport.USER).equals("000000") ? "111111" : "000000";
        screen.binding.etPassword.setText(wrong);
        screen.binding.btnLogin.performClick();
        // The progress dialog shows at once and is set to null when the request ends, which is the
        // sign that the refusal has come back.
        assertTrue(screen.progressDialog.isShowing());
        AppTestSupport.await(() -> screen.progressDialog == null);
        // No screen opens, and nothing is saved locally or in the user singleton.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(SettingsUtil.getLogin(app));
        assertNull(User.getInstance().getSession());
    }

    @Test
    public void logoutTargetEndsTheSessionAndClearsTheDevice() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        // Binds the push account as the splash would, so that the logout can be seen to unbind it.
        XGPushManager.bindAccount(app, "admin01", null);
        // An already open activity, used to check that logout finishes screens that are still
        // running.
        Activity open = Robolectric.buildActivity(LoadActivity.class).setup().get();

        // Type 2 makes the SMS screen the logout target. Building it must finish other activities,
        // unbind push, and end the session both locally and on the server.
        Intent logout = new Intent(app, LoginMsgActivity.class).putExtra("type", 2);
        Robolectric.buildActivity(LoginMsgActivity.class, logout).setup();
        assertTrue(open.isFinishing());
        assertTrue(XGPushManager.getBoundAccounts().isEmpty());
        // The local login flag clears asynchronously, so the test waits for it.
        AppTestSupport.await(() -> !SettingsUtil.getLogin(app));
        assertFalse(SettingsUtil.getLogin(app));
        assertNull(User.getInstance().getSession());
        assertNull(user(0).getString("session"));
    }

    @Test
    public void smsScreenLinksToPasswordLoginAndAgreement() throws Exception {
        LoginMsgActivity screen = Robolectric.buildActivity(LoginMsgActivity.class).setup().get();
        // The agreement link opens a web view on the service-agreement route.
        screen.binding.tvAgreement.performClick();
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("#/service-agreement"));

        // The password link opens LoginActivity and finishes the SMS screen.
        screen.binding.btnPasswordLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordLoginShowsPasswordAndLinks() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int hidden = screen.binding.etPassword.getInputType();
        // The first click sets the input type to exactly TYPE_TEXT_VARIATION_PASSWORD, and the
        // second restores the type the field started with, so the toggle is checked both ways.
        screen.binding.btnShow.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, screen.binding.etPassword.getInputType());
        screen.binding.btnShow.performClick();
        assertEquals(hidden, screen.binding.etPassword.getInputType());

        // The tvPassword link opens CodeOneActivity.
        screen.binding.tvPassword.performClick();
        assertEquals(CodeOneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.binding.etUserName.setText(AppTestSupport.USER);
        // The plain user's seeded password; a successful login stores user 1's session.
        screen.binding.etPassword.setText("User@2024");
        screen.binding.btnOK.performClick();
        assertEquals(LoadActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(user(1).getString("session"), User.getInstance().getSession());

        // A second screen is built to check the link back to SMS login.
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class).setup().get();
        back.binding.btnMessage.performClick();
        assertEquals(LoginMsgActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }
}
