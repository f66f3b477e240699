/*
 * Tests the all-reports screen and the manual order screen for the seeded admin, signed in before
 * each test. open builds ReportAllActivity, keeps its fragment and waits until the first report
 * set's page has an adapter. firstPage maps category 0 to its list view, and button renders a row
 * to reach its subscribe button. Server data changes between steps through Screens.edit.
 * Subscriptions and orders are read back from the server state as id lists for user 1001.
 */
package com.hc.isee.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.pull.PullToRefreshListView;
import com.hc.isee.report.activity.ReportAllActivity;
import com.hc.isee.report.activity.ReportAllFragment;
import com.hc.isee.report.activity.ReportContractingActivity;
import com.hc.isee.search.SearchActivity;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.report.adapter.FavoriteCallback;
import standin.StandInServer;
import testsupport.AppTestSupport;

/** 全部报表 (ReportAllActivity) and the manual order (ReportContractingActivity) for the seeded admin. */
@RunWith(RobolectricTestRunner.class)
public class ReportAllTest {
    private StandInServer server;
    /**
     * Set by open and read afterwards by the helpers, so open must run first.
     */
    private ReportAllActivity activity;
    private ReportAllFragment all;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private FavoriteCallback open() throws InterruptedException {
        activity = Robolectric.buildActivity(ReportAllActivity.class).setup().get();
        all = activity.fragment;
        // firstPage is checked first because rows dereferences it; categories stays empty until
        // the server answers.
        AppTestSupport.await(() -> firstPage() != null && rows() != null);
        return rows();
    }

    private PullToRefreshListView firstPage() {
        // Returns null while no category has loaded, otherwise the page of category 0.
        return all.categories.isEmpty() ? null : all.categoryListViews.get(all.categories.get(0));
    }

    private FavoriteCallback rows() {
        return (FavoriteCallback) firstPage().getAdatper();
    }

    private TextView button(FavoriteCallback rows, int position) {
        // Builds a fresh row view with no parent, only to read or press its button.
        return rows.getView(position, null, null).findViewById(R.id.report_list_subscribe_btn);
    }

    @Test
    public void reportSetsBecomeTabsEachListingItsReportsWithTheirSubscription() throws Exception {
        FavoriteCallback rows = open();
        // Three report sets give three tabs; the first page lists three reports, the first
        // subscribed and the third not.
        assertEquals(3, all.categories.size());
        assertEquals("月度分析", all.categories.get(1).getReportSetName());
        assertEquals(3, rows.getCount());
        assertEquals("已订阅", button(rows, 0).getText().toString());
        assertEquals("+ 订阅", button(rows, 2).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheSelectedReportSet() throws Exception {
        FavoriteCallback rows = open();
        Screens.edit(server, s -> {
            JSONObject report = new JSONObject();
            report.put("reportId", 104);
            report.put("reportRowId", "104");
            report.put("reportSetId", "1");
            report.put("reportName", "集团客户日报");
            s.getJSONArray("reports").add(report);
        });
        // The pull reloads the selected set, so the report added to set 1 shows as the fourth row.
        Screens.pull(all.refreshLayout);
        AppTestSupport.await(() -> rows.getCount() == 4);
        assertEquals("集团客户日报", rows.getItem(3).getReportName());
    }

    @Test
    public void rowButtonUnsubscribesAndSubscribesAgain() throws Exception {
        FavoriteCallback rows = open();
        button(rows, 0).performClick();
        AppTestSupport.await(() -> !rows.getItem(0).isSubscribe());
        // Unsubscribing drops 101 from the user's list, leaving 201, 102 and 301 in their order.
        assertEquals("[\"201\",\"102\",\"301\"]", Screens.ids(server, "reportSubscriptions", 1001));

        button(rows, 0).performClick();
        AppTestSupport.await(() -> rows.getItem(0).isSubscribe());
        assertEquals("已订阅", button(rows, 0).getText().toString());
        // Subscribing again appends 101 at the end rather than putting it back in its old place.
        assertEquals("[\"201\",\"102\",\"301\",\"101\"]", Screens.ids(server, "reportSubscriptions", 1001));
    }

    @Test
    public void aRefusedSubscribeLeavesTheRowAsItWas() throws Exception {
        FavoriteCallback rows = open();
        // With the server's report at index 2 removed, the subscribe press is refused; after
        // settle the row still shows as unsubscribed.
        Screens.edit(server, s -> s.getJSONArray("reports").remove(2));
        button(rows, 2).performClick();
        AppTestSupport.settle();
        assertFalse(rows.getItem(2).isSubscribe());
        assertEquals("+ 订阅", button(rows, 2).getText().toString());
    }

    @Test
    public void tappingAReportOpensItsPageAndRecordsTheView() throws Exception {
        open();
        // Position 1 is report 102, whose page url ends with its id.
        firstPage().getRefreshableView().performItemClick(null, 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), Screens.component(page));
        assertTrue(page.getStringExtra("url").endsWith("reportId=102"));
        // the view and the access are two parallel requests: wait for both
        AppTestSupport.await(() -> server.state().getJSONArray("reports").getJSONObject(1).getIntValue("reportViews") == 343
                && server.state().getJSONArray("accessRecords") != null);
        // The first access record must carry the accessId of the opened report.
        assertEquals("9102", server.state().getJSONArray("accessRecords").getJSONObject(0).getString("accessId"));
    }

    @Test
    public void searchReturnsReloadTheSelectedSetAndCancelClosesWithOk() throws Exception {
        FavoriteCallback rows = open();
        all.searchView.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), Screens.component(search));
        Screens.edit(server, s -> s.getJSONObject("reportSubscriptions").getJSONArray("1001").add("103"));
        // An OK result from search reloads the selected set, so the 103 subscription added
        // meanwhile appears on row 2.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, null);
        AppTestSupport.await(() -> rows.getItem(2).isSubscribe());

        all.cancelView.performClick();
        // Cancel finishes the screen with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void manualOrderIsDraggedAndSavedOrLeftUnsaved() throws Exception {
        ReportContractingActivity order = Robolectric.buildActivity(ReportContractingActivity.class).setup().get();
        AppTestSupport.await(() -> order.reportItems.size() == 4);
        // The order screen starts with the four subscribed reports, with 301 first.
        assertEquals("301", order.reportItems.get(0).getReportRowId());

        // onMove from row 0 to row 2 followed by clearView stands for a finished drag; the right
        // header button then saves and closes.
        order.itemCallback.onMove(order.recyclerView, Screens.holder(order.recyclerView, 0), Screens.holder(order.recyclerView, 2));
        order.itemCallback.clearView(order.recyclerView, Screens.holder(order.recyclerView, 2));
        order.headerRight.performClick();
        AppTestSupport.await(order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // The saved order for user 1001 becomes 102, 101, 301, 201.
        assertEquals("[\"102\",\"101\",\"301\",\"201\"]", Screens.ids(server, "reportOrders", 1001));

        ReportContractingActivity leave = Robolectric.buildActivity(ReportContractingActivity.class).setup().get();
        AppTestSupport.await(() -> leave.reportItems.size() == 4);
        // A move with no save, followed by the left header button, raises the save question, and
        // answering no closes the screen.
        leave.reportAdapter.onItemMoved(null, 0, 3);
        leave.headerLeft.performClick();
        assertEquals(leave.getString(R.string.dialog_save_info), Screens.answerDialog(false));
        assertTrue(leave.isFinishing());
        AppTestSupport.settle();
        // The server still holds the earlier order, so the unsaved move was dropped.
        assertEquals("[\"102\",\"101\",\"301\",\"201\"]", Screens.ids(server, "reportOrders", 1001));
    }
}
