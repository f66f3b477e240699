/*
 * Tests StartActivity's launch decisions, building the activity with Robolectric against a freshly
 * started StandInServer. One helper waits for the next started intent and takes it. Another
 * presses a dialog button and then drains the main looper. A third reads an intent's target class.
 * The tests cover the phone-state permission request and its settings fallback, and the no-network
 * dialog. They also cover routing to the guide, the SMS login or a saved session, and the optional
 * and forced update dialogs that lead to the APK download and the install intent.
 */
package com.hc.isee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.login.activity.LoadActivity;
import com.hc.isee.login.activity.LoginMsgActivity;
import com.hc.isee.login.activity.StartActivity;
import com.hc.isee.login.activity.WelcomeActivity;
import com.valvanex.baselib.util.SettingsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** The launcher: permission gate, no-network dialog, version check, update download, route. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StandInServer server;
    /**
     * The Robolectric application, used to grant or deny READ_PHONE_STATE and to read and write
     * SettingsUtil values.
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

    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private Intent next(StartActivity activity) throws InterruptedException {
        // The next screen starts after background work, so the peek is repeated until an intent is
        // queued; getNextStartedActivity then removes it, so a later call returns the one after
        // it.
        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs what the click posted, so the assertions that follow see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuideAndALaterOneTheSmsLogin() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With no stored version name, this start counts as the first: it goes to the guide and
        // stores the current version 1.0.
        assertEquals(WelcomeActivity.class.getName(), target(next(launch())));
        assertEquals("1.0", SettingsUtil.getVersionName(app));

        // same version as last time, not signed in
        StartActivity again = launch();
        // This launch routes to the SMS login and finishes itself, so it does not stay under the
        // next screen.
        assertEquals(LoginMsgActivity.class.getName(), target(next(again)));
        assertTrue(again.isFinishing());
    }

    @Test
    public void savedLoginSignsInAgainWithoutPassword() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Seeding the version, the login flag and the phone makes this a later start by a
        // signed-in user.
        SettingsUtil.setVersionName("1.0", app);
        SettingsUtil.setLogin(true, app);
        SettingsUtil.setPhone(AppTestSupport.USER, app);

        Intent intent = next(launch());
        assertEquals(LoadActivity.class.getName(), target(intent));
        // The extra carries the seeded user's name, and User's session equals the one the server
        // holds for that user, so no password was asked for.
        assertEquals("李销售", intent.getStringExtra("userName"));
        JSONObject user = server.state().getJSONArray("users").getJSONObject(1);
        assertEquals(user.getString("session"), com.valvanex.baseres.data.User.getInstance().getSession());
    }

    @Test
    public void refusedPermissionLeadsToSettingsThenExitUnlessGranted() throws Exception {
        StartActivity activity = launch();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        // With no grant, the activity requests READ_PHONE_STATE as soon as it is created.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A denial delivered through the callback opens the app-settings holder screen instead of
        // closing the app.
        activity.onRequestPermissionsResult(1000, phone, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertTrue(target(settings).endsWith("AppSettingsDialogHolderActivity"));
        // Clearing the queue keeps next() from returning this settings intent later.
        shadowOf(activity).clearNextStartedActivities();

        // back from the settings with the permission: the start goes on
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The result code passed is 0 in both cases, so the outcome depends on the permission
        // state found on return.
        activity.onActivityResult(16061, 0, null);
        assertEquals(WelcomeActivity.class.getName(), target(next(activity)));

        // back without it: the app closes
        StartActivity refused = launch();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        refused.onActivityResult(16061, 0, null);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void noNetworkOffersTheSettingsOrGoesOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A null active network makes the connectivity check fail, so the no-network dialog opens
        // first.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有可用的网络", shadowOf(dialog).getTitle().toString());

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the system settings by action string, not by component.
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // The negative button goes on without a network; with no stored version it reaches the
        // guide.
        assertEquals(WelcomeActivity.class.getName(), target(next(activity)));
    }

    @Test
    public void optionalUpdateCanWaitAndForcedUpdateDownloadsAndInstalls() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SettingsUtil.setVersionName("1.0", app);
        JSONObject release = server.state().getJSONArray("appVersions").getJSONObject(0);
        // Stored version 1.0 against release code 2 and name 1.1 makes an update available; the
        // edit is synchronized on the state object the server returns.
        synchronized (server.state()) {
            release.put("code", 2);
            release.put("name", "1.1");
        }
        StartActivity later = launch();
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(optional).getMessage().toString().contains("1.1"));
        // Postponing the optional update goes on to the SMS login as usual.
        click(optional, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(LoginMsgActivity.class.getName(), target(next(later)));

        synchronized (server.state()) {
            // upgrade 1 turns the same release into a forced one.
            release.put("upgrade", 1);
        }
        // Reset so the wait below finds the new dialog, not the one left by the optional launch.
        ShadowAlertDialog.reset();
        StartActivity forced = launch();
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A forced update leaves no way out: the negative button is GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // The progress layout shows once the download has started.
        assertEquals(View.VISIBLE, forced.binding.progressLayout.getVisibility());

        Intent install = next(forced);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install is a VIEW of the APK MIME type through the app's FileProvider authority,
        // sent only after the progress bar has reached 100.
        assertEquals("com.hc.isee.fileprovider", install.getData().getAuthority());
        assertEquals(100, forced.binding.progressBar.getProgress());
        File apk = new File(Environment.getExternalStorageDirectory(), "isee/iSee.apk");
        // The file saved as isee/iSee.apk on external storage must hold exactly 64 * 1024 bytes.
        assertEquals(64 * 1024, apk.length());
    }
}
