/*
 * Drives the market's entry calls and its home screen under Robolectric, checking the counts,
 * banner and labels shown and the screen or page each tap starts. Each test gets a new server from
 * Market.start and a plain host Activity that the entry calls start from. tearDown stops the
 * server and clears the baidu.location property. home performs the shared no-argument entry and
 * returns once the home's grid and fragments are filled. logs and the order edit in the last test
 * hold the lock on the server's state object while they touch it.
 */
package com.valvanex.salelist;

import static com.valvanex.salelist.Market.await;
import static com.valvanex.salelist.Market.next;
import static com.valvanex.salelist.Market.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.home.fragment.HomePageFragment;
import com.hc.isee.util.ApkOperatorManager;
import com.valvanex.salelist.activity.HomeTransactionActivity;
import com.valvanex.salelist.activity.OrderHomeActivity;
import com.valvanex.salelist.activity.SaleHomeActivity;
import com.valvanex.salelist.activity.SaleHomeFlagActivity;
import com.valvanex.salelist.activity.SaleHomeNewActivity;
import com.valvanex.salelist.activity.SaleListActivity;
import com.valvanex.salelist.activity.ShakeActivity;
import com.valvanex.salelist.activity.ZFWebViewAct;
import com.valvanex.salelist.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** Entering the market, its home, the topic lists of a status or a label, the map. */
@RunWith(RobolectricTestRunner.class)
public class MarketHomeTest {
    /**
     * A new server for each test; its state() JSON is what the tests read and edit.
     */
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = Market.start();
        // A bare Activity with no screen of its own, used as the context the ApkOperatorManager
        // entry calls start from and the one passed to next.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so this keeps a location set during one test
        // from reaching the next test.
        System.clearProperty("baidu.location");
        AppTestSupport.stop(server);
    }

    /**
     * Returns a copy of market.logs taken under the state lock, so later changes to the shared
     * array do not affect the caller.
     */
    private JSONArray logs() {
        synchronized (server.state()) {
            JSONArray logs = server.state().getJSONObject("market").getJSONArray("logs");
            // The empty array for a missing key lets callers ask for the size before any log
            // exists.
            return logs == null ? new JSONArray() : (JSONArray) logs.clone();
        }
    }

    /**
     * Opens the home through the no-argument entry and returns only when the grid holds 6 items
     * and there are 2 fragments.
     */
    private SaleHomeNewActivity home() throws Exception {
        new ApkOperatorManager(host).openActivityMarket();
        SaleHomeNewActivity home = next(host, SaleHomeNewActivity.class);
        await(() -> home.gridList.size() == 6 && home.fragments.size() == 2);
        return home;
    }

    @Test
    public void entryCallsOpenTheMarketAsTheSignedInUser() throws Exception {
        SaleHomeNewActivity home = home();
        // The entry leaves user 1001 signed in, and the waiting count of 3 reflects that user's
        // orders on the server.
        assertEquals("1001", SaleManager.getSaleManager().getUserId());
        assertEquals("3", home.tv_wait_name.getText().toString());
        assertEquals("待接单", home.tv_wait_value.getText().toString());

        // Passing a log id opens the status screen instead of the home; 521 is the status whose
        // title is checked here.
        new ApkOperatorManager(host).openActivityMarket("521");
        SaleHomeActivity status = next(host, SaleHomeActivity.class);
        assertEquals("处理中", status.titleCenter.getText().toString());
        await(() -> status.commissionTopic.size() == 1);

        new ApkOperatorManager(host).openActivityMarketList();
        SaleListActivity list = next(host, SaleListActivity.class);
        await(() -> list.list_data_honor.size() == 2);
    }

    @Test
    public void theHomeTabEntryOpensTheMarketWithTheUsersCounts() throws Exception {
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class).setup().get();
        HomePageFragment tab = HomePageFragment.getInstance();
        // The lambda cannot assign a local variable, so the found index goes into element 0; -1
        // means not found yet.
        int[] at = {-1};
        await(() -> {
            // On each check this scans the function items for id 7292 and keeps the last matching
            // index; functionItems is null until the tab has loaded.
            for (int i = 0; tab.functionItems != null && i < tab.functionItems.size(); i++) {
                at[0] = tab.functionItems.get(i).getId() == 7292 ? i : at[0];
            }
            return at[0] >= 0;
        });
        tab.binding.gridHome.performItemClick(null, at[0], at[0]);
        SaleHomeNewActivity home = next(main, SaleHomeNewActivity.class);
        await(() -> "3".equals(home.tv_wait_name.getText().toString()) && home.gridList.size() == 6);
        // The three counts are joined into one string so a single assert covers them all; deal 2,
        // accept 2 and error 1 give "[2, 2, 1]".
        assertEquals("[2, 2, 1]", "[" + home.tv_deal_name.getText() + ", " + home.tv_accept_name.getText() + ", "
                + home.tv_error_name.getText() + "]");
    }

    @Test
    public void passwordlessOpenSignsInThenOpensTheHome() throws Exception {
        // With no session, openMarket has to sign in before it starts the home, and the signed-in
        // id is expected to be 1002 instead of 1001.
        SaleManager.getSaleManager().setSession(null);
        SaleManager.getSaleManager().openMarket(host, AppTestSupport.USER);
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the first Intent that gets started, because
        // getNextStartedActivity removes it from the queue.
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(SaleHomeNewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("1002", SaleManager.getSaleManager().getUserId());
        SaleHomeNewActivity home = open(SaleHomeNewActivity.class, started[0]);
        await(() -> "2".equals(String.valueOf(home.tv_wait_name.getText())));
    }

    @Test
    public void homeShowsTheUsersCountsAndRoutesEachTap() throws Exception {
        SaleHomeNewActivity home = home();
        // labelList.size() / 2 is expected to be 1; theHomeWorksAsAFragment expects the same list
        // to hold 2 entries.
        assertEquals("[2, 1, 1]", "[" + home.tv_deal_name.getText() + ", " + home.tv_error_name.getText() + ", "
                + home.labelList.size() / 2 + "]");
        await(() -> home.ivPic.getVisibility() == View.VISIBLE);
        assertEquals(0, home.mViewFlow.getCurrentItem());
        // Moving the main looper 10 seconds ahead lets the banner advance from item 0 to item 1
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, home.mViewFlow.getCurrentItem());

        home.rl_wait.performClick();
        assertEquals("520", next(home, SaleHomeActivity.class).logId);
        home.rl_accept.performClick();
        assertEquals("受理单", next(home, OrderHomeActivity.class).titleCenter.getText().toString());
        home.gridView.performItemClick(null, 0, 0);
        assertEquals("未联系", next(home, SaleHomeActivity.class).title);
        home.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(com.valvanex.salelist.R.id.rl_item).performClick();
        assertEquals("12", next(home, SaleHomeFlagActivity.class).labelId);
        // The four taps above should leave three log entries, and the first carries currentId 520
        // from the wait tap.
        await(() -> logs().size() == 3);
        assertEquals("520", logs().getJSONObject(0).getString("currentId"));

        // With market version 1, the wait tap opens a page for result whose URL holds the user,
        // session and log id; the version is set back to 0 before the remaining taps.
        SaleManager.getSaleManager().setMarketVersion(1);
        home.rl_wait.performClick();
        assertTrue(shadowOf(home).getNextStartedActivityForResult().intent.getStringExtra("url").endsWith("/mcs/hmarket/#/project-list?userId=1001&session="
                + SaleManager.getSaleManager().getSession() + "&logId=520"));
        SaleManager.getSaleManager().setMarketVersion(0);
        home.fragments.get(0).getView().findViewById(com.valvanex.salelist.R.id.rl_chart).performClick();
        assertEquals("544", next(home, SaleHomeActivity.class).logId);
        home.rl_train.performClick();
        Market.sweet("请移至消息中心");
        home.rl_report.performClick();
        Market.sweet("该功能暂不开放");
        home.rl_quick.performClick();
        next(home, HomeTransactionActivity.class);
        home.rl_sj.performClick();
        assertTrue(next(home, ZFWebViewAct.class).url.contains("userId=1001"));
        home.rl_yiwen.performClick();
        // Only the package name is checked, because that Activity belongs to another app.
        assertEquals("com.sitech.yiwen", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());

        // The title button has to be pressed again before each action, so that senderPop is
        // showing before one of its rows is clicked.
        home.titleRight.performClick();
        home.senderPop.getContentView().findViewById(com.valvanex.salelist.R.id.ll_sao).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.titleRight.performClick();
        home.senderPop.getContentView().findViewById(com.valvanex.salelist.R.id.ll_shake).performClick();
        assertEquals(ShakeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The banner picture opens a page whose URL ends with the session and user 1001, and the
        // tap is also expected to add access entry 901 on the server.
        home.ivPic.performClick();
        Intent ad = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(ad.getStringExtra("url").endsWith("session=" + SaleManager.getSaleManager().getSession() + "&userId=1001"));
        await(() -> server.state().getJSONObject("market").containsKey("access"));
        assertEquals("901", server.state().getJSONObject("market").getJSONArray("access").getJSONObject(0).getString("accessId"));

        // Changing the fifth order's state, under the lock, removes one order from the waiting
        // count, so after the refresh the home shows 2 instead of 3.
        synchronized (server.state()) {
            server.state().getJSONObject("market").getJSONArray("orders").getJSONObject(4).put("state", "未联系");
        }
        // The refresh listener is read by reflection from the private mListener field and called
        // directly, just as a pull gesture would reach it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(home.mSwipyRefreshLayout, "mListener").onRefresh();
        await(() -> "2".equals(home.tv_wait_name.getText().toString()));
    }
}
