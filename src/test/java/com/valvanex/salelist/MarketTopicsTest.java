/*
 * Covers the topic screens of a status and of a label, with their filters, search, claim-all and
 * the screens they open; the map that narrows the grab topics; and the home hosted as a fragment.
 * Each test gets its own server, builds screens from Intents with open and follows started screens
 * with next. names turns the loaded topics into one string, so a single compare checks names,
 * counts and order. The baidu.location property supplies the map's starting point and is cleared
 * after every test.
 */
package com.valvanex.salelist;

import static com.valvanex.salelist.Market.await;
import static com.valvanex.salelist.Market.next;
import static com.valvanex.salelist.Market.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.CircleOptions;
import com.valvanex.salelist.activity.MyMapActivity;
import com.valvanex.salelist.activity.SaleHomeActivity;
import com.valvanex.salelist.activity.SaleHomeFlagActivity;
import com.valvanex.salelist.activity.SaleHomeNewFragment;
import com.valvanex.salelist.activity.SaleListActivity;
import com.valvanex.salelist.activity.SaleListFlagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** Topics of a status or a label with their filters, the map pick, the home as a fragment. */
@RunWith(RobolectricTestRunner.class)
public class MarketTopicsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Market.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
        AppTestSupport.stop(server);
    }

    private static Intent status(String logId, String title) {
        return new Intent().putExtra("logId", logId).putExtra("title", title);
    }

    /**
     * Appends each topic's name directly followed by its count, separated by spaces; topics with 2
     * and 1 orders give "欠费催交2 宽带续约1".
     */
    private static String names(SaleHomeActivity a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.commissionTopic.size(); i++) {
            b.append(a.commissionTopic.get(i).getTopicName()).append(a.commissionTopic.get(i).getCount()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void topicsOfAStatusAreFilteredSearchedAndClaimed() throws Exception {
        SaleHomeActivity a = open(SaleHomeActivity.class, status("520", "待接单"));
        await(() -> "欠费催交2 宽带续约1".equals(names(a)));
        // The second filter value leaves the one-order topic; choosing the second type and then
        // its first value brings both topics back.
        await(() -> a.dateScreenPop.typeAdapter.getCount() == 2);
        a.dateScreenPop.gvValue.performItemClick(null, 1, 1);
        await(() -> "宽带续约1".equals(names(a)));
        a.dateScreenPop.lvType.performItemClick(null, 1, 1);
        a.dateScreenPop.gvValue.performItemClick(null, 0, 0);
        await(() -> "欠费催交2 宽带续约1".equals(names(a)));
        // A name search narrows the list to one topic with one order and shows the key in tvkey;
        // ivkey clears the key and restores both topics.
        a.edit_search.setText("林二");
        a.edit_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> "欠费催交1".equals(names(a)));
        assertEquals("林二", a.tvkey.getText().toString());
        a.ivkey.performClick();
        await(() -> "欠费催交2 宽带续约1".equals(names(a)));

        a.titleRight.performClick();
        // titleRight loads the summary lists: 3 items, with the first item's total at 2 and its
        // first child's total at 3.
        await(() -> a.item_list.size() == 3 && a.item_list.get(0).getTotal() == 2);
        assertEquals(3, a.item_list_child.get(0).get(0).getTotal());

        // Row 0 is built through the adapter so its buttons can be clicked: first the description
        // pop, then claim all, which asks for confirmation, shows a toast and moves order 70002 to
        // the asserted state.
        View row = a.mAdapter.getView(0, null, a.elv);
        row.findViewById(R.id.iv_desc).performClick();
        Market.sweet("活动名称：欠费催交\n活动说明：五月欠费用户催缴");
        row.findViewById(R.id.tv_get_all).performClick();
        Market.confirm("确定一键领取该活动的全部工单吗？");
        await(() -> "宽带续约1".equals(names(a)));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("未联系", Market.order(server, 70002).getString("state"));

        // Position 1 starts the order list of the remaining topic, whose id is 3002.
        a.elv.performItemClick(null, 1, 1);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3002", list.getStringExtra("topicId"));
    }

    @Test
    public void aPlacePickedOnTheMapNarrowsTheGrabTopics() throws Exception {
        System.setProperty("baidu.location", "39.915,116.404");
        SaleHomeActivity grab = open(SaleHomeActivity.class, status("526", "附近抢单"));
        await(() -> "附近商机3".equals(names(grab)));
        assertEquals(View.VISIBLE, grab.view.getVisibility());

        long t = SystemClock.uptimeMillis();
        // A single down event on foot_mapView is enough to open the map, which then centers on the
        // property's location written with six decimals.
        grab.view.findViewById(R.id.foot_mapView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        MyMapActivity map = next(grab, MyMapActivity.class);
        await(() -> map.llcenter != null && map.addre.equals("39.915000,116.404000"));
        // A 20 pixel drag to the right moves the map center away from longitude 116.404.
        map.mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 100, 0));
        map.mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 120, 100, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(map.llcenter.longitude != 116.404);
        // A radius of 100 is drawn as the second overlay, and confirming returns it together with
        // the picked address.
        map.edt_search.setText("100");
        map.imageButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(100, ((CircleOptions) map.mBaiduMap.getOverlays().get(1)).radius);
        map.titleRight.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals(100, shadowOf(map).getResultIntent().getIntExtra("length", 0));
        assertTrue(shadowOf(map).getResultIntent().getStringExtra("addre").startsWith("39.91"));

        // Passing the map result back narrows the grab topic from 3 orders to 2.
        Market.result(grab, map);
        await(() -> "附近商机2".equals(names(grab)));
    }

    @Test
    public void confirmingTheMapBeforeAnyFixKeepsTheScreen() throws Exception {
        System.clearProperty("baidu.location"); // the stand-in LocationClient gives no fix
        MyMapActivity map = open(MyMapActivity.class, new Intent());
        ShadowLooper.idleMainLooper();
        // Confirming before any location has been found leaves the screen open with
        // RESULT_CANCELED.
        map.titleRight.performClick();
        assertFalse(map.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
    }

    @Test
    public void topicsOfALabelOpenTheirOrders() throws Exception {
        SaleHomeFlagActivity a = open(SaleHomeFlagActivity.class, new Intent().putExtra("title", "欠费客户").putExtra("labelId", "11"));
        // Label 11 starts with one topic of 4 orders, and searching a name narrows it to 1.
        await(() -> a.commissionTopic.size() == 1 && a.commissionTopic.get(0).getCount() == 4);
        await(() -> a.dateScreenPop.typeAdapter.getCount() == 2);
        a.edit_search.setText("周四");
        a.edit_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> a.commissionTopic.size() == 1 && a.commissionTopic.get(0).getCount() == 1);
        a.dateScreenPop.gvValue.performItemClick(null, 0, 0);
        assertEquals("2024-05", a.timeValue);
        // Position 1 opens the label's order list, which holds only order 70004 after the search.
        a.elv.performItemClick(null, 1, 1);
        SaleListFlagActivity orders = next(a, SaleListFlagActivity.class);
        await(() -> orders.list_data_honor.size() == 1);
        assertEquals(70004, orders.list_data_honor.get(0).getDetailId());
    }

    @Test
    public void theHomeWorksAsAFragment() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SaleHomeNewFragment home = SaleHomeNewFragment.getInstance();
        // commitNow attaches the fragment at once, so its views exist before the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        await(() -> home.gridList.size() == 6 && home.fragments.size() == 2 && home.labelList.size() == 2);
        assertEquals("3", home.tv_wait_name.getText().toString());
        // rl_deal starts the status screen with log id 521 from the host activity.
        home.rl_deal.performClick();
        assertEquals("521", shadowOf(host).getNextStartedActivity().getStringExtra("logId"));
    }
}
