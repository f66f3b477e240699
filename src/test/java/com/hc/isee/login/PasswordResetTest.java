/*
 * Runs the forgot-password flow against a StandInServer that setUp starts fresh. CodeOneActivity
 * requests an SMS code for the test user, and the test reads that code back from the server state.
 * Confirming the code starts NewPasswordActivity, which first rejects a keyboard-ordered password
 * with a dialog and then accepts a compliant one. The first screen's result callback is then
 * called by hand.
 */
package com.hc.isee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.login.activity.CodeOneActivity;
import com.hc.isee.login.activity.NewPasswordActivity;
import com.valvanex.baselib.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** Forgot/change password: verify the phone by SMS code, then set a new password within the rules. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    /**
     * Started in setUp and stopped in tearDown, so each test begins from the server's seeded
     * state.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private JSONObject user() {
        // Index 1 of the users array is the record whose password the flow below changes.
        return server.state().getJSONArray("users").getJSONObject(1);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly, so
     * dialog text is found wherever it sits under the decor view.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void verifiedPhoneGetsANewPasswordThatFollowsTheRules() throws Exception {
        CodeOneActivity verify = Robolectric.buildActivity(CodeOneActivity.class).setup().get();
        verify.binding.mobileEditText.setText(AppTestSupport.USER);
        verify.binding.getCodeButton.performClick();
        // The code exists only once the server has stored it under smsCodes, so reading it before
        // this wait could give null.
        AppTestSupport.await(() -> server.state().getJSONObject("smsCodes") != null);
        String code = server.state().getJSONObject("smsCodes").getString(AppTestSupport.USER);
        verify.binding.codeEditText.setText(code);
        verify.binding.okButton.performClick();
        AppTestSupport.await(() -> shadowOf(verify).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("dynamic"));

        NewPasswordActivity reset = Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
        reset.binding.etNewPassword.setText("Qwe#9x7Lm");
        reset.binding.etPassword.setText("Qwe#9x7Lm");
        reset.binding.btnOK.performClick();
        // Both fields match, so this dialog comes from the ordering rule: nothing is saved and the
        // screen stays open for a second try.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码设置应避免键盘排序密码"));

        reset.binding.etNewPassword.setText("Gk#9x7Lm2");
        reset.binding.etPassword.setText("Gk#9x7Lm2");
        reset.binding.btnOK.performClick();
        AppTestSupport.await(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The server stores the MD5 of the new password with 1314 appended, not the plain text.
        assertEquals(MD5Util.getStr2Md5("Gk#9x7Lm2" + "1314"), user().getString("password"));

        // Feeding the first screen an OK result must finish it too, so both screens leave the
        // stack.
        verify.onActivityResult(101, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
    }
}
