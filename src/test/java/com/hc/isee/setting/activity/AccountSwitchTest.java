/*
 * Exercises an admin's account list, account search and the list's DI variant, each against a
 * StandInServer started for each test. addStaff appends users of company 3301 to the server state.
 * scrollTo lays the RecyclerView out at a fixed 480 by 800 so rows exist, tap sends a real down
 * and up touch to a row, and awaitStarted polls for the next started intent. The SMS path goes
 * from list row to verify dialog, takes the code from the server's smsCodes, and continues through
 * StartActivity and LoadActivity, after which User holds the chosen account.
 */
package com.hc.isee.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.login.activity.LoadActivity;
import com.hc.isee.login.activity.StartActivity;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.LoginRoutes;
import standin.StandInServer;
import testsupport.AppTestSupport;

/** An admin's account list, search and switch (with the SMS check), and the DI variant of the list. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** count more staff of the admin's company, userIds 2001.. */
    private void addStaff(int count) {
        synchronized (server.state()) {
            for (int i = 1; i <= count; i++) {
                JSONObject user = new JSONObject();
                user.put("userId", 2000 + i);
                user.put("userName", "员工" + i);
                // Mobiles are 139000000 followed by 10+i: i=1 gives 13900000011 and i=22 gives
                // 13900000032, so each added user is distinct.
                user.put("userMobile", "139000000" + (10 + i));
                user.put("pCompanyId", "3301");
                server.state().getJSONArray("users").add(user);
            }
        }
    }

    /**
     * Measuring and laying out at a fixed size after scrollToPosition makes the rows around
     * position exist, so findViewByPosition can return them.
     */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * The touch lands one pixel inside the row's top-left corner, with the up 10 ms after the
     * down, so the list's own touch handling sees a tap on that row.
     */
    private static void tap(RecyclerView list, int position) {
        scrollTo(list, position);
        View row = list.getLayoutManager().findViewByPosition(position);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Keeps the polled intent in the array because getNextStartedActivity removes what it returns.
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        AppTestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void adminPagesTheListAndSwitchesAfterTheSmsCode() throws Exception {
        // The first load fills 20 rows; loading the next page raises the total to 25, the last row
        // being 员工22.
        addStaff(22);
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        AccListActivity list = Robolectric.buildActivity(AccListActivity.class).setup().get();
        AppTestSupport.await(() -> list.accList.size() == 20);
        assertEquals("李销售", list.accList.get(0).getName());

        // scrolled to the end: the next page after the last row id
        scrollTo(list.binding.personList, 19);
        // Called directly with IDLE because no real scroll gesture ran; the wait for 25 rows
        // confirms that a page was appended.
        list.binding.personList.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.await(() -> list.accList.size() == 25);
        assertEquals("员工22", list.accList.get(24).getName());

        list.binding.searchLayout.performClick();
        assertEquals(AccSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Tapping row 0 (李销售) opens the verify dialog instead of switching, unlike the search test
        // where sendSmsFlg is 0. The send button makes the server store a code under ADMIN's
        // mobile in smsCodes, which the wait polls for.
        tap(list.binding.personList, 0);
        assertTrue(list.verifyDialog.isShowing());
        list.verifyDialog.findViewById(R.id.tv_send_code).performClick();
        AppTestSupport.await(() -> server.state().getJSONObject("smsCodes") != null
                && server.state().getJSONObject("smsCodes").containsKey(AppTestSupport.ADMIN));
        String code = server.state().getJSONObject("smsCodes").getString(AppTestSupport.ADMIN);
        EditText input = list.verifyDialog.findViewById(R.id.et_verify_code);

        // a wrong code is refused: still the admin, nothing started
        input.setText("000000".equals(code) ? "111111" : "000000");
        list.verifyDialog.findViewById(R.id.btn_verify_confirm).performClick();
        // Waiting until OkHttp has no running call lets the refused check finish before the test
        // asserts that nothing started and ADMIN is still signed in.
        AppTestSupport.await(() -> OkHttpManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(AppTestSupport.ADMIN, User.getInstance().getUserMobile());

        input.setText(code);
        list.verifyDialog.findViewById(R.id.btn_verify_confirm).performClick();
        Intent restart = awaitStarted(list);
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(list.isFinishing());

        // the app starts again, signed in as the chosen account, and lands on the main screen
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // READ_PHONE_STATE is granted and a version name set before StartActivity is built from
        // the restart intent; idling the main looper for two seconds lets LoadActivity move on to
        // MainBarActivity.
        SettingsUtil.setVersionName("1.0", list);
        Intent load = awaitStarted(Robolectric.buildActivity(StartActivity.class, restart).setup().get());
        LoadActivity loading = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainBarActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        // User now holds USER, the mobile of 李销售, the account in row 0.
        assertEquals(AppTestSupport.USER, User.getInstance().getUserMobile());
        assertEquals("李销售", User.getInstance().getUserName());
    }

    @Test
    public void searchHighlightsTheKeywordAndSwitchesWithoutSmsWhenNotRequired() throws Exception {
        synchronized (server.state()) {
            // sendSmsFlg 0 on ADMIN's record lets the switch go through without the verify dialog.
            LoginRoutes.user(server.state(), AppTestSupport.ADMIN).put("sendSmsFlg", "0");
        }
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        AccSearchActivity search = Robolectric.buildActivity(AccSearchActivity.class).setup().get();
        EditText box = search.binding.searchEditText;
        box.setText("政企");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.binding.personList;
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        tap(list, 0);
        TextView name = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvName);
        Spanned text = (Spanned) name.getText();
        assertEquals("王政企", text.toString());
        // The colour span starts at index 1, where 政企 begins in 王政企.
        assertEquals(1, text.getSpanStart(text.getSpans(0, text.length(), ForegroundColorSpan.class)[0]));

        // The tap switched at once: StartActivity is started and User now holds ZQZS.
        assertEquals(StartActivity.class.getName(), awaitStarted(search).getComponent().getClassName());
        assertEquals(AppTestSupport.ZQZS, User.getInstance().getUserMobile());
    }

    @Test
    public void diVariantListsAccountsThroughRetrofit() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        AccListNewActivity list = Robolectric.buildActivity(AccListNewActivity.class).setup().get();
        // AccListNewActivity loads its accounts from the same server; three arrive, and the third
        // has mobile 13800000004.
        AppTestSupport.await(() -> list.accList.size() == 3);
        assertEquals("13800000004", list.accList.get(2).getUserMobile());
    }
}
