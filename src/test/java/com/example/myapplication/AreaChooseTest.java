/*
 * Exercises AreaChooseActivity, entered through deep links that Zqzs.link builds. Each link
 * carries a key from Zqzs.key: an upper-cased MD5 of the mobile, the company id, a source tag and
 * today's date, so a key is only valid on the day it is made. Each test resets the module state
 * and runs against a fresh StandInServer. The tests cover four paths. LoadActivity's sign-in leads
 * straight to the module home, which must show its figures. A user with several areas gets a list
 * whose rows route either to the main screen or to AdminActivity. A wrong key closes the screen. A
 * user with no areas is sent back to the host app.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.myapplication.bean.UserInfo;
import com.example.myapplication.fragment.HomeFragment;
import com.hc.isee.login.activity.LoadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** The deep-link sign-in into the zqzs module and the choice of an area. */
@RunWith(RobolectricTestRunner.class)
public class AreaChooseTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.https(server);
        Zqzs.reset();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    @Test
    public void lastViewTwoLandsOnTheZqzsHomeWithItsFigures() throws Exception {
        // Signs the user in on the server, then builds LoadActivity. Two seconds of main-looper
        // time let its delayed start fire, and the intent it starts is opened as
        // AreaChooseActivity.
        AppTestSupport.signIn(server, AppTestSupport.ZQZS);
        Robolectric.buildActivity(LoadActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AreaChooseActivity choose = Zqzs.open(Zqzs.next());
        assertEquals(AppTestSupport.ZQZS, UserInfo.getInstance().getLoginName());

        // With a single area, the choice screen forwards straight to ZQZSMainActivity and
        // finishes. It stores company "330106" and managerId 5003 on the way.
        Intent main = Zqzs.next();
        assertEquals(ZQZSMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(choose.isFinishing());
        assertEquals("330106", UserInfo.getInstance().getCompanyId());
        assertEquals(5003, UserInfo.getInstance().getManagerId());

        ZQZSMainActivity zqzs = Zqzs.open(main);
        HomeFragment home = (HomeFragment) zqzs.home_fragment;
        // Waits until the sixth menu slot has content and every call of the module's HTTP client
        // has been answered, so each figure below has had its request complete.
        AppTestSupport.await(() -> home.menus.get(5).getChildCount() > 0 && Zqzs.answered());
        assertEquals("2", home.zfrw.getText().toString());
        assertEquals("2", home.qfcj.getText().toString());
        assertEquals("1", home.dldq.getText().toString());
        assertEquals("3", home.kddq.getText().toString());
        // The large total is shown with thousands separators: 1234567 becomes "1,234,567".
        assertEquals("1,234,567", home.kuangdai.getText().toString());
        assertEquals("4567", home.kuangdaiDelta.getText().toString());
        assertEquals("20", home.yidonDelta.getText().toString());
        assertEquals("3", home.srbd.getText().toString());
        assertEquals("200", home.lhkhText.getText().toString());
        assertEquals(25, home.yzfProgrecess.getProgress());
    }

    @Test
    public void severalAreasAreListedAndAManagerRowOpensTheConsole() throws Exception {
        // The key is computed for today, matching what the screen recomputes when it checks the
        // link.
        String key = Zqzs.key(AppTestSupport.ADMIN, "3301");
        AreaChooseActivity choose = Zqzs.open(Zqzs.link("partner-app.example", "/homePage", AppTestSupport.ADMIN, "3301", key));
        // The adapter is only set once the area list has been answered.
        AppTestSupport.await(() -> choose.recyclerView.getAdapter() != null);
        assertEquals(2, choose.recyclerView.getAdapter().getItemCount());
        View row = Zqzs.row(choose.recyclerView, 0);
        assertEquals("杭州分公司", ((TextView) row.findViewById(R.id.area_name)).getText().toString());
        assertEquals("管理层", ((TextView) row.findViewById(R.id.type_name)).getText().toString());
        // The second row is a non-manager area: tapping it starts the main screen and sets company
        // "330102".
        Zqzs.row(choose.recyclerView, 1).findViewById(R.id.go).performClick();
        assertEquals(ZQZSMainActivity.class.getName(), Zqzs.next().getComponent().getClassName());
        assertEquals("330102", UserInfo.getInstance().getCompanyId());
        // The first row, still on screen, is the manager row. Tapping it afterwards switches the
        // user to managerId 5001, company "3301" and the link's key, and starts the console.
        row.findViewById(R.id.go).performClick();
        assertEquals(AdminActivity.class.getName(), Zqzs.next().getComponent().getClassName());
        assertEquals(5001, UserInfo.getInstance().getManagerId());
        assertEquals("3301", UserInfo.getInstance().getCompanyId());
        assertEquals(key, UserInfo.getInstance().getMd5());
    }

    @Test
    public void aWrongMd5keyClosesTheScreenAndAUserWithoutZqzsAreasIsSentBackToIsee() throws Exception {
        Zqzs.enter(AppTestSupport.ADMIN, "3301", 5001);
        // Only create() is run, so the key check happens in onCreate. The link names another user
        // and carries a key that cannot match.
        AreaChooseActivity forged = Robolectric.buildActivity(AreaChooseActivity.class,
                Zqzs.link("partner.example", "/homePage", AppTestSupport.ZQZS, "3301", "WRONG")).create().get();
        assertTrue(forged.isFinishing());
        // The screen finishes without overwriting the stored user, whose login name is still the
        // one entered above.
        assertEquals(AppTestSupport.ADMIN, UserInfo.getInstance().getLoginName());

        Zqzs.reset();
        String key = Zqzs.key(AppTestSupport.USER, "3301");
        AreaChooseActivity choose = Zqzs.open(Zqzs.link("partner.example", "/homePage", AppTestSupport.USER, "3301", key));
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您暂无政企助手权限，即将返回iSee", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the alert and its 2 s timer run on the screen's own background looper, which may post the timer
        // only after the alert shows: move the clock on until it has fired
        Intent back = null;
        // Polls for at most 100 rounds, each adding 2 seconds of main-looper time, idling every
        // looper and sleeping briefly in real time.
        for (int i = 0; i < 100 && back == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (Looper looper : org.robolectric.shadows.ShadowLooper.getAllLoopers()) {
                try {
                    shadowOf(looper).idle();
                } catch (IllegalStateException quit) {
                    // the screen's looper quits once its timer has fired
                }
            }
            // The real sleep lets the screen's background thread make progress between rounds.
            Thread.sleep(10);
            // The started activity is read directly rather than through Zqzs.next, because next
            // would block on its own wait instead of letting the loop keep advancing the clocks.
            back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.hc.isee.home.activity.MainBarActivity", back.getComponent().getClassName());
        AppTestSupport.await(choose::isFinishing);
        assertTrue(choose.isFinishing());
    }
}
