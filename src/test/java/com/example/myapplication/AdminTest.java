/*
 * Drives AdminActivity under Robolectric against a StandInServer started fresh for each test.
 * setUp adds staff rows to the server's shared "zqzsStaff" array. Each test then fills the
 * UserInfo singleton through Zqzs.enter before building the activity, so the screen reads that
 * user when it is created. Server answers arrive asynchronously, so the tests poll the screen's
 * public dataList, loading view and dialogs with AppTestSupport.await before asserting. The tests
 * cover paging, search, the area picker, a lifecycle restart, and each way the screen hands off: a
 * deep link, its own finish, or an alert followed by a start of the host app's MainBarActivity.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.example.myapplication.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** The manager console: staff of the area, search, the area picker, entering as a staff member. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /**
     * Started in setUp and stopped in tearDown, so seeded staff and recorded calls never carry
     * over between tests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.https(server);
        // Must run before any screen is built, otherwise the user and activity list left by an
        // earlier test would be read.
        Zqzs.reset();
        // The server's shared state is locked while it is changed, matching how the other tests
        // read it.
        synchronized (server.state()) {
            // Adds 22 rows, for i from 10 to 31, so the two-digit i keeps every mobile at 11
            // digits: i = 10 gives "13900000110", staff code "ZQ310" and managerId "710". With
            // these rows the first page shows 20 staff and one further load shows 28.
            for (int i = 10; i < 32; i++) {
                server.state().getJSONArray("zqzsStaff").add(JSONObject.parseObject("{\"relaMobile\":\"139000001" + i
                        + "\",\"staffName\":\"员工" + i + "\",\"areaId\":\"33010602\",\"managerTypeId\":\"220\",\"managerTypeName\":\"客户经理\","
                        + "\"staffCode\":\"ZQ3" + i + "\",\"managerId\":\"7" + i + "\",\"saleNum\":\"S3" + i + "\"}"));
            }
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Stores the user before the activity exists, because the screen reads UserInfo while it is
     * being set up. Returns only after the first rows have arrived, so callers can assert on the
     * first page straight away.
     */
    private AdminActivity console(String mobile, String areaId) throws InterruptedException {
        Zqzs.enter(mobile, areaId, 0);
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        AppTestSupport.await(() -> admin.dataList.size() > 0);
        return admin;
    }

    private void search(AdminActivity admin, String name, int rows) throws InterruptedException {
        admin.staffName.setText(name);
        // The search field is given focus before the IME search action is fired on it.
        shadowOf(admin).setCurrentFocus(admin.staffName);
        admin.staffName.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the loading view to be gone, as well as for the row count, matters when rows
        // is 0: the list can already be empty while the search request is still running.
        AppTestSupport.await(() -> admin.dataList.size() == rows && admin.loading.getVisibility() == View.GONE);
        assertEquals(rows, admin.dataList.size());
    }

    @Test
    public void staffListLoadsMoreSearchesAndEntersAsAStaffMember() throws Exception {
        AdminActivity admin = console(AppTestSupport.ADMIN, "3301");
        assertEquals("杭州分公司", admin.areaTextView.getText().toString());
        assertTrue(UserInfo.getInstance().getifAdmin());
        assertEquals(20, admin.dataList.size());

        // The large jump reaches the end of the list, and the one-pixel smooth scroll then sets
        // off the screen's load-more.
        admin.staffRecycleView.scrollBy(0, 100000);
        admin.staffRecycleView.smoothScrollBy(0, 1);
        AppTestSupport.await(() -> admin.dataList.size() == 28);
        assertEquals(28, admin.dataList.size());
        // After exactly one extra load the page counter reads 1.
        assertEquals(1, admin.page);

        search(admin, "陈文", 1);
        // Tapping "go" on the only search result enters as that staff member. The console
        // finishes, the login name becomes that staff's mobile, and a deep link whose path is
        // /mainPage is started. Opening that link leads on to ZQZSMainActivity, with the user JSON
        // then carrying managerId "6011".
        Zqzs.row(admin.staffRecycleView, 0).findViewById(R.id.go).performClick();
        assertTrue(admin.isFinishing());
        assertEquals("13900000011", UserInfo.getInstance().getLoginName());
        Intent link = Zqzs.next();
        assertEquals("/mainPage", link.getData().getPath());
        Zqzs.open(link);
        assertEquals(ZQZSMainActivity.class.getName(), Zqzs.next().getComponent().getClassName());
        assertEquals("6011", UserInfo.getInstance().getUserJson().getString("managerId"));
    }

    @Test
    public void comingBackToTheConsoleKeepsOneCopyOfTheStaffList() throws Exception {
        Zqzs.enter(AppTestSupport.ADMIN, "3301", 0);
        ActivityController<AdminActivity> controller = Robolectric.buildActivity(AdminActivity.class).setup();
        AdminActivity admin = controller.get();
        AppTestSupport.await(() -> admin.dataList.size() == 20 && admin.loading.getVisibility() == View.GONE);
        // Drives the screen through a full stop and restart on the same instance, which re-runs
        // its start and resume callbacks.
        controller.pause().stop().restart().start().resume();
        // Waiting for more than 20 rows gives a repeated load time to land. The assert that
        // follows requires that none did, so the list still holds a single copy of 20 rows.
        AppTestSupport.await(() -> admin.dataList.size() > 20);
        assertEquals(20, admin.dataList.size());
    }

    @Test
    public void areaPickerDrillsDownAndReloadsThePickedArea() throws Exception {
        AdminActivity admin = console(AppTestSupport.ADMIN, "3301");
        // Opens the bottom sheet, whose list is filled asynchronously with two areas.
        admin.areaTextView.performClick();
        assertTrue(admin.bottomSheetDialog.isShowing());
        AppTestSupport.await(() -> admin.clickAreaList.size() == 2);
        assertEquals("西湖区政企部", admin.clickAreaList.get(1).getString("name"));

        // Tapping the name in the second row drills into that area: the choice list is replaced by
        // its sub-areas, and the other list then holds 2 items.
        Zqzs.row(admin.choiceRecyclerview, 1).findViewById(R.id.area_click_name).performClick();
        AppTestSupport.await(() -> "文三路网格".equals(admin.clickAreaList.get(0).getString("name")));
        assertEquals(2, admin.addRecyclerview.getAdapter().getItemCount());

        // The name filter is cleared before confirming, so the reload for the picked area is
        // unfiltered and returns a full page of 20.
        admin.staffName.setText("");
        admin.confirm.performClick();
        assertTrue(!admin.bottomSheetDialog.isShowing());
        // The picked area's name is shown shortened rather than in full.
        assertEquals("西湖区....", admin.areaTextView.getText().toString());
        AppTestSupport.await(() -> admin.dataList.size() == 20);
        search(admin, "刘", 0);
        assertEquals("共有0条结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyManagersOfType210StayAndErrorsGoBackToIsee() throws Exception {
        // This user is entered with managerId 5004 in area "330106". The screen starts an
        // areachoose deep link limited to its own package and then finishes.
        Zqzs.enter(AppTestSupport.PQZ, "330106", 5004);
        AdminActivity other = Robolectric.buildActivity(AdminActivity.class).setup().get();
        Intent link = Zqzs.next();
        assertEquals("deeplink.example/areachoose", link.getData().getHost() + link.getData().getPath());
        assertEquals(other.getPackageName(), link.getPackage());
        AppTestSupport.await(other::isFinishing);
        assertTrue(other.isFinishing());

        // A user the server does not list as a manager in area "3301" gets an alert instead.
        Zqzs.enter(AppTestSupport.ZQZS, "3301", 0);
        AdminActivity refused = Robolectric.buildActivity(AdminActivity.class).setup().get();
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未查询到您在该区域的身份", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Advancing the main looper by 2 seconds lets the screen's delayed return run, which
        // starts the host app's main screen and finishes the console.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("com.hc.isee.home.activity.MainBarActivity", Zqzs.next().getComponent().getClassName());
        assertTrue(refused.isFinishing());
    }
}
