/*
 * Tests the settings tab and the screens it opens, each against a StandInServer started before and
 * stopped after every test. showTab signs in the given mobile, clears SettingFragment's static
 * instance so that getInstance builds a fragment for that user, and adds it to a plain
 * FragmentActivity. The click helpers perform a click and return the next started intent, or null
 * when nothing started. Tests check the tab's labels and targets, PersonalActivity's rows,
 * AboutActivity's update check and forced install, and ChangeActivity's view switch, reading the
 * server state and User afterwards.
 */
package com.hc.isee.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.login.activity.CodeOneActivity;
import com.hc.isee.login.activity.LoginMsgActivity;
import com.hc.isee.login.activity.StartActivity;
import com.hc.isee.setting.about.AboutActivity;
import com.hc.isee.setting.activity.AccListActivity;
import com.hc.isee.setting.activity.ChangeActivity;
import com.hc.isee.setting.fragment.SettingFragment;
import com.hc.isee.setting.personal.PersonalActivity;
import com.hc.isee.zxing.android.CaptureActivity;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoginRoutes;
import standin.StandInServer;
import testsupport.AppTestSupport;

/** The settings tab and the screens it opens: personal info, about, view switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingTabTest {
    private StandInServer server;
    /**
     * Application context for the SettingsUtil values set before a screen is built, which the
     * screens under test then read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private FragmentActivity showTab(String mobile) {
        AppTestSupport.signIn(server, mobile);
        // Without this reset getInstance could return a fragment left over from an earlier test,
        // bound to another user.
        SettingFragment.instance = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingFragment.getInstance()).commitNow();
        return host;
    }

    /**
     * Returns null when the click started nothing; the PQZ check depends on that.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    @Test
    public void adminTabShowsProfileAndOpensEachScreen() {
        // The template's {session}, {token} and {userId} get filled for the signed-in user; for
        // ADMIN this gives the current session, tk-1001 and 1001, as asserted below.
        SettingsUtil.setFeedbackurl("http://portal.example:9090/feedback/#/index?session={session}&token={token}&userId={userId}", app);
        FragmentActivity host = showTab(AppTestSupport.ADMIN);
        assertEquals("张管理", ((TextView) host.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("13800000001", ((TextView) host.findViewById(R.id.tvUserMobile)).getText().toString());
        assertEquals("浙江省", ((TextView) host.findViewById(R.id.tvCompanyName)).getText().toString());
        assertEquals("退出登录", ((TextView) ((android.view.ViewGroup) host.findViewById(R.id.layoutLoginMsg)).getChildAt(0)).getText().toString());

        Intent logout = click(host, R.id.layoutLoginMsg);
        assertEquals(LoginMsgActivity.class.getName(), logout.getComponent().getClassName());
        assertEquals(2, logout.getIntExtra("type", 0));
        assertEquals("http://portal.example:9090/feedback/#/index?session=" + User.getInstance().getSession() + "&token=tk-1001&userId=1001",
                click(host, R.id.layoutFeedback).getStringExtra("url"));
        assertEquals(CodeOneActivity.class.getName(), click(host, R.id.layoutCodeOne).getComponent().getClassName());
        assertEquals(AccListActivity.class.getName(), click(host, R.id.layoutAccList).getComponent().getClassName());
        assertEquals(PersonalActivity.class.getName(), click(host, R.id.layoutPersonal).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(host, R.id.layoutAbout).getComponent().getClassName());
        assertEquals(ChangeActivity.class.getName(), click(host, R.id.layoutChange).getComponent().getClassName());

        // no PQZ right: the no-permission dialog
        assertNull(click(host, R.id.layoutPqz));
        // The dialog is only checked to be showing; its text is not read.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // scan asks for the camera first, then opens the scanner
        click(host, R.id.layoutScan);
        // The first scan tap starts nothing and only requests the permission with request code
        // 1001; the grant goes through the application shadow so that the second tap passes the
        // check.
        assertEquals(1001, shadowOf(host).getLastRequestedPermission().requestCode);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(CaptureActivity.class.getName(), click(host, R.id.layoutScan).getComponent().getClassName());
    }

    @Test
    public void pqzUserOpensPortalAndHasNoAccountList() {
        // For PQZ the account list row is hidden and the PQZ row opens the portal url, where ADMIN
        // got the no-permission dialog.
        FragmentActivity host = showTab(AppTestSupport.PQZ);
        assertEquals(View.GONE, host.findViewById(R.id.layoutAccList).getVisibility());
        assertEquals("http://portal.example:9090/pqz/#/index", click(host, R.id.layoutPqz).getStringExtra("url"));
    }

    @Test
    public void personalInfoShowsNoneForEmptyFields() {
        // USER's outMobile is blanked on the server before sign-in so that the profile loaded then
        // has an empty field; the test expects 无 at row 7.
        synchronized (server.state()) {
            LoginRoutes.user(server.state(), AppTestSupport.USER).put("outMobile", "");
        }
        AppTestSupport.signIn(server, AppTestSupport.USER);
        ListView list = Robolectric.buildActivity(PersonalActivity.class).setup().get().findViewById(R.id.personal_listview);
        assertEquals("李销售", row(list, 0));
        assertEquals("客户经理", row(list, 4));
        assertEquals("无", row(list, 7));
    }

    /**
     * Builds one row through the adapter with no convertView and reads its value text, so the
     * ListView needs no layout pass.
     */
    private static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.personal_item_value)).getText().toString();
    }

    @Test
    public void aboutChecksForUpdateAndInstallsTheForcedOne() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        // Version 1.0, number 1 and the date are stored before the activity is built so its header
        // and date show them; with these the first check finds no newer version.
        SettingsUtil.setVersionName("1.0", app);
        SettingsUtil.setVersionNo(1, app);
        SettingsUtil.setVersiondate("2024-01-15", app);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("iSee V1.0", about.versionView.getText().toString());
        assertEquals("2024-01-15", about.releaseDateView.getText().toString());
        assertEquals("http://download.example:9090/mcs/downloads/install.html",
                click(about, about.urlView).getDataString());

        about.checkVersionLayout.performClick();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已经是最新版本!", ShadowToast.getTextOfLatestToast());

        // An ANDROID entry with code 2, above the stored number 1, is appended to appVersions; the
        // next check finds it and shows an AlertDialog that names 1.1.
        JSONObject forced = new JSONObject();
        forced.put("type", "ANDROID");
        forced.put("code", 2);
        forced.put("name", "1.1");
        forced.put("info", "修复问题");
        forced.put("upgradeUrl", "http://download.example:9090/mcs/downloads/iSee_1.0.apk");
        forced.put("upgrade", 1);
        synchronized (server.state()) {
            server.state().getJSONArray("appVersions").add(forced);
        }
        about.checkVersionLayout.performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));
        // Confirming starts the download. The wait ends when the install intent is started, and by
        // then the progress bar reads 100 and the intent is an ACTION_VIEW of the package-archive
        // type.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] installer = new Intent[1];
        AppTestSupport.await(() -> (installer[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals(View.VISIBLE, about.downloadParent.getVisibility());
        assertEquals(100, about.downloadProgress.getProgress());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
    }

    @Test
    public void viewSwitchSavesTheViewAndSignsInAgain() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        // Choosing rlQZ saves view 2 on the server's user record and in the local User info, then
        // starts StartActivity and finishes.
        change.findViewById(R.id.rlQZ).performClick();
        Intent[] started = new Intent[1];
        AppTestSupport.await(() -> (started[0] = shadowOf(change).getNextStartedActivity()) != null);
        assertEquals(StartActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(2, LoginRoutes.user(server.state(), AppTestSupport.ADMIN).getIntValue("lastView"));
        assertEquals(2, User.getInstance().getUserInfo().getLastView());
        assertTrue(change.isFinishing());
    }
}
