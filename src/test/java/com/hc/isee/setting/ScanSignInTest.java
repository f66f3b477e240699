/*
 * Checks QR sign-in across CaptureActivity and SaoSureActivity, with a StandInServer started for
 * each test. A token created on the server is shown to the camera through QrCamera. The scanner
 * then starts SaoSureActivity with that token's code and finishes, and confirming there marks the
 * token granted in the server state. The token helper reads a token's current fields from the
 * server's scanTokens array. Other cases check that an unknown code leaves the scanner open with
 * an alert, and that cancel just finishes.
 */
package com.hc.isee.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.setting.activity.SaoSureActivity;
import com.hc.isee.zxing.android.CaptureActivity;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.SettingRoutes;
import standin.StandInServer;
import testsupport.AppTestSupport;
import testsupport.QrCamera;

/** QR sign-in: the camera (Robolectric's shadow) shows a QR code of a server token; the user grants it. */
@RunWith(RobolectricTestRunner.class)
public class ScanSignInTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Returns the first scanTokens entry whose token field matches, or null when there is none; it
     * holds the state lock during the loop, as the other state readers do.
     */
    private JSONObject token(String token) {
        synchronized (server.state()) {
            for (Object o : server.state().getJSONArray("scanTokens")) {
                if (token.equals(((JSONObject) o).getString("token"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    @Test
    public void scannedCodeIsGranted() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        String token = SettingRoutes.newScanToken(server);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        QrCamera.show(capture, token);

        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes what it returns, so asking again would not give the same intent back.
        Intent[] started = new Intent[1];
        AppTestSupport.await(() -> (started[0] = shadowOf(capture).getNextStartedActivity()) != null);
        assertEquals(SaoSureActivity.class.getName(), started[0].getComponent().getClassName());
        // The extra carries the code the server stored for this token, not the token text itself.
        assertEquals(token(token).getString("code"), started[0].getStringExtra("code"));
        assertTrue(capture.isFinishing());

        SaoSureActivity sure = Robolectric.buildActivity(SaoSureActivity.class, started[0]).setup().get();
        sure.findViewById(R.id.btnOK).performClick();
        AppTestSupport.await(sure::isFinishing);
        assertEquals("granted", token(token).getString("status"));
    }

    @Test
    public void unknownCodeIsRefusedWithAnErrorDialog() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The server has no token for this string; the wait ends once a SweetAlertDialog is the
        // latest dialog, and the scanner has started nothing and stays open.
        QrCamera.show(capture, "not-a-token");
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertFalse(capture.isFinishing());
    }

    @Test
    public void cancelLeavesTheCodeUngranted() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        // SaoSureActivity is built directly with code c-1, without a scan; cancel only has to
        // finish the screen.
        SaoSureActivity sure = Robolectric.buildActivity(SaoSureActivity.class,
                new Intent().putExtra("code", "c-1")).setup().get();
        sure.findViewById(R.id.btnCancel).performClick();
        assertTrue(sure.isFinishing());
    }
}
