package com.hc.isee.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.hc.isee.report.Screens;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.target.activity.TargetAllActivity;
import com.hc.isee.target.activity.TargetAllFragment;
import com.hc.isee.target.activity.TargetContractingActivity;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.target.ui.TargetListAdapter;
import standin.StandInServer;
import testsupport.AppTestSupport;

/** 全部指标 (TargetAllActivity) and the manual target order for the seeded admin. */
@RunWith(RobolectricTestRunner.class)
public class TargetAllTest {
    private StandInServer server;
    private TargetAllActivity activity;
    private TargetAllFragment all;

    /**
     * Sign-in happens before any screen is built, because every test builds its activity only
     * after setUp returns.
     */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Loading is asynchronous, so this blocks until tabs 0 and 1 both have adapters; the tests
     * index rows(0) and rows(1) straight away.
     */
    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(TargetAllActivity.class).setup().get();
        all = activity.fragment;
        AppTestSupport.await(() -> rows(0) != null && rows(1) != null);
    }

    private ListView page(int index) {
        // Returns null rather than throwing when the index is past the loaded categories, so
        // open() can poll before data arrives; with two categories, page(2) is null.
        return all.categories.size() <= index ? null : all.listViews.get(all.categories.get(index));
    }

    private TargetListAdapter rows(int index) {
        // Null both when the page is missing and when its ListView has no adapter yet.
        return page(index) == null ? null : (TargetListAdapter) page(index).getAdapter();
    }

    private TextView button(TargetListAdapter rows, int position) {
        // Each call inflates a new row with no convertView, so text read after a click reflects
        // the adapter's current item and not a reused view.
        return rows.getView(position, null, null).findViewById(R.id.target_list_subscribe_btn);
    }

    /**
     * With the seeded data there are three tabs. In tab 1, row 0 is already subscribed and row 1
     * is not; subscribing row 1 makes the list stored under 1001 read 5001, 5101, 5002, 5102.
     */
    @Test
    public void targetSetsBecomeTabsAndTheButtonSubscribes() throws Exception {
        open();
        assertEquals(3, all.categories.size());
        assertEquals("用户发展", all.categories.get(1).getReportSetName());
        TargetListAdapter rows = rows(1);
        assertEquals("已订阅", button(rows, 0).getText().toString());
        assertEquals("+ 订阅", button(rows, 1).getText().toString());

        button(rows, 1).performClick();
        // The click only starts the request, so the test waits for the item's flag before it reads
        // the button again.
        AppTestSupport.await(() -> rows.getItem(1).isSubscription());
        assertEquals("已订阅", button(rows, 1).getText().toString());
        assertEquals("[\"5001\",\"5101\",\"5002\",\"5102\"]", Screens.ids(server, "targetSubscriptions", 1001));
    }

    @Test
    public void tapOpensTheKpiRefreshReloadsSearchReturnReloadsAndCancelClosesWithOk() throws Exception {
        open();
        // Row 1 of tab 0 is target 5002, as the url's indexId shows.
        page(0).performItemClick(null, 1, 1);
        Intent kpi = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), Screens.component(kpi));
        assertTrue(kpi.getStringExtra("url").endsWith("indexId=5002"));

        // The server is edited before the pull, so the row turns unsubscribed only if the refresh
        // actually fetches again.
        Screens.edit(server, s -> s.getJSONObject("targetSubscriptions").getJSONArray("1001").remove("5002"));
        Screens.pull(all.refreshLayout);
        AppTestSupport.await(() -> !rows(0).getItem(1).isSubscription());

        all.searchButton.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), Screens.component(search));
        assertEquals(1, search.getIntExtra("type", 0));
        // The third set is dropped before the result arrives, so the fall from three categories to
        // two proves that an OK result reloads from the server.
        Screens.edit(server, s -> s.getJSONArray("indexSets").remove(2));
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, null);
        AppTestSupport.await(() -> all.categories.size() == 2);

        all.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * An empty indexSets list shows the no-data view. A second pull leaves the categories empty
     * and the page container gone.
     */
    @Test
    public void withNoCategoriesTheEmptyViewShowsAndRefreshingAsksAgain() throws Exception {
        // The edit comes before the activity is built, so even the first load sees no sets.
        Screens.edit(server, s -> s.put("indexSets", new JSONArray()));
        activity = Robolectric.buildActivity(TargetAllActivity.class).setup().get();
        all = activity.fragment;
        AppTestSupport.await(() -> all.noDataView.getVisibility() == View.VISIBLE);
        Screens.pull(all.refreshLayout);
        // There is no visible change to wait on, so settle lets pending work finish before the
        // asserts.
        AppTestSupport.settle();
        assertTrue(all.categories.isEmpty());
        assertEquals(View.GONE, all.pageContainer.getVisibility());
    }

    /**
     * The selection starts as 5002, 5001, 5101. Swapping positions 0 and 1 gives 5001, 5002, 5101,
     * and saving from the cancel dialog stores that order and closes with OK.
     */
    @Test
    public void manualTargetOrderIsDraggedAndSavedFromTheCancelDialog() throws Exception {
        TargetContractingActivity order = Robolectric.buildActivity(TargetContractingActivity.class).setup().get();
        AppTestSupport.await(() -> order.selectedItems.size() == 3);
        assertEquals("5002", order.selectedItems.get(0).getIndexId());

        // onMove followed by clearView stands for a whole drag and release. clearView gets the
        // holder now at position 1.
        order.itemCallback.onMove(order.recyclerView, Screens.holder(order.recyclerView, 0), Screens.holder(order.recyclerView, 1));
        order.itemCallback.clearView(order.recyclerView, Screens.holder(order.recyclerView, 1));
        order.leftButton.performClick();
        // answerDialog confirms the dialog and yields its message, which must be the save prompt.
        assertEquals(order.getString(R.string.dialog_save_info), Screens.answerDialog(true));
        AppTestSupport.await(order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        assertEquals("[\"5001\",\"5002\",\"5101\"]", Screens.ids(server, "targetOrders", 1001));
    }
}
