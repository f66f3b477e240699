/*
 * Tests the report tab fragment for the seeded admin, hosted through Screens.host with a
 * StandInServer behind it. The tab first shows reports cached in the local database. It then
 * replaces them with the user's subscriptions, shown either grouped in recyclerView or flat in
 * leftRecyclerView. A sort popup, picked by position, reloads the list in the chosen order. The
 * tests cover the cache, pull-to-refresh, the grouping toggle against the manual order and the
 * sort options. They also cover opening and deleting reports, the header entries, the announcement
 * banner, the return from all reports, and the main screen's report and target tabs.
 */
package com.hc.isee.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.hc.isee.base.HcApplication;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.home.fragment.HomePageFragment;
import com.hc.isee.report.activity.ReportAllActivity;
import com.hc.isee.report.activity.ReportContractingActivity;
import com.hc.isee.report.activity.ReportFormFragment;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.target.activity.TargetFragment;
import com.valvanex.isee.R;
import com.valvanex.isee.firstviewlibrary.activity.MessageCenterActivity;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** The 报表 tab (ReportFormFragment) for the seeded admin: reports 101, 201, 102, 301. */
@RunWith(RobolectricTestRunner.class)
public class ReportTabTest {
    private StandInServer server;
    /**
     * Set by open, or by the test itself, before any helper reads it.
     */
    private ReportFormFragment tab;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private void open() throws InterruptedException {
        tab = Screens.host(new ReportFormFragment());
        // Three groups show that the user's subscriptions have loaded.
        AppTestSupport.await(() -> tab.groups.size() == 3);
    }

    /**
     * Row ids of the flat report list in display order, used to compare orders.
     */
    private List<String> rowIds() {
        List<String> ids = new ArrayList<>();
        for (ReportItemInfo r : tab.reports) {
            ids.add(r.getReportRowId());
        }
        return ids;
    }

    /**
     * Opens the sort popup through rankName and clicks the option at that position. In these tests
     * 1 reorders by views and 3 is manual.
     */
    private void pick(int option) {
        tab.rankName.performClick();
        ListView options = tab.popupWindow.getContentView().findViewById(R.id.message_listview);
        options.performItemClick(null, option, option);
    }

    @Test
    public void opensWithTheCacheThenTheUsersReportsGroupedAndCachesThem() throws Exception {
        ReportItemInfo cached = new ReportItemInfo();
        cached.setReportId(9);
        cached.setReportRowId("9");
        cached.setReportName("缓存报表");
        HcApplication app = (HcApplication) RuntimeEnvironment.getApplication();
        app.getDatabase().reportItemInfoDao().insert(Collections.singletonList(cached));

        tab = Screens.host(new ReportFormFragment());
        // Before the server answers, the cached report fills the list in the flat view.
        assertEquals("缓存报表", tab.reports.get(0).getReportName());
        assertEquals(View.VISIBLE, tab.leftRecyclerView.getVisibility());

        AppTestSupport.await(() -> tab.groups.size() == 3);
        // After loading, the server's reports replace the cache in default order, grouped into
        // three sets, and all four are written back to the database.
        assertEquals(list("101", "201", "102", "301"), rowIds());
        assertEquals("经营日报", tab.groups.get(0).getReportSetName());
        assertEquals("宽带新装日报", tab.groups.get(0).getReports().get(1).getReportName());
        assertEquals("默认排序", tab.rankName.getText().toString());
        assertEquals(View.VISIBLE, tab.recyclerView.getVisibility());
        assertEquals(View.GONE, tab.leftRecyclerView.getVisibility());
        assertEquals(4, app.getDatabase().reportItemInfoDao().getAllReports().size());
    }

    @Test
    public void pullToRefreshLoadsReportsSubscribedMeanwhile() throws Exception {
        open();
        Screens.edit(server, s -> s.getJSONObject("reportSubscriptions").getJSONArray("1001").add("202"));
        Screens.pull(tab.refreshLayout);
        AppTestSupport.await(() -> tab.reports.size() == 5);
        assertEquals("202", tab.reports.get(4).getReportRowId());
    }

    @Test
    public void flatIsAlwaysAllowedButGroupedIsRefusedWhileTheOrderIsManual() throws Exception {
        open();
        // classText toggles grouping, and switching to flat is always allowed.
        tab.classText.performClick();
        assertFalse(tab.grouped);
        assertEquals(View.VISIBLE, tab.leftRecyclerView.getVisibility());
        assertEquals(View.GONE, tab.recyclerView.getVisibility());

        pick(3);
        assertEquals("manual", tab.rankValue);
        tab.classText.performClick();
        // With manual order picked while flat, asking for grouped raises a dialog; after it is
        // answered, the tab stays flat.
        assertEquals(tab.getString(R.string.dialog_rank_info2), Screens.answerDialog(true));
        assertFalse(tab.grouped);
        assertEquals(View.VISIBLE, tab.leftRecyclerView.getVisibility());
    }

    @Test
    public void sortPopupReloadsInTheChosenOrderAndManualOpensTheOrderScreenOnlyWhenFlat() throws Exception {
        open();
        pick(1);
        // Option 1 sorts by views, which puts 102 first.
        AppTestSupport.await(() -> rowIds().get(0).equals("102"));
        assertEquals(list("102", "201", "101", "301"), rowIds());
        assertEquals("访问最多", tab.rankName.getText().toString());
        assertFalse(tab.popupWindow.isShowing());

        pick(3);
        // Choosing manual while grouped only shows a notice, and rankValue stays at views.
        assertEquals(tab.getString(R.string.dialog_rank_info), Screens.answerDialog(false));
        assertEquals("views", tab.rankValue);

        tab.classText.performClick();
        pick(3);
        // Once flat, picking manual opens the order screen.
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ReportContractingActivity.class.getName(), Screens.component(next));
    }

    @Test
    public void tappingAReportOpensItsPageAndRecordsTheAccessAndTheView() throws Exception {
        open();
        tab.classText.performClick();
        // In flat mode row 0 is report 101, and tapping its text opens the detail page.
        Screens.row(tab.leftRecyclerView, 0).findViewById(R.id.item_text).performClick();

        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), Screens.component(page));
        assertEquals("http://app.example:9090/iseeserverapp/#/report-detail?reportId=101", page.getStringExtra("url"));
        // The view count and the access record come from separate requests, so the test waits for
        // both.
        AppTestSupport.await(() -> server.state().getJSONArray("accessRecords") != null
                && server.state().getJSONArray("reports").getJSONObject(0).getIntValue("reportViews") == 129);
        JSONArray records = server.state().getJSONArray("accessRecords");
        assertEquals("9101", records.getJSONObject(0).getString("accessId"));
        assertEquals(1001, records.getJSONObject(0).getIntValue("userId"));
    }

    @Test
    public void deleteOnASwipedRowUnsubscribesAndRemovesItFromBothLists() throws Exception {
        open();
        tab.classText.performClick();
        View row = Screens.row(tab.leftRecyclerView, 1);
        row.findViewById(R.id.tvMore).performClick();
        // The delete button sits behind the row's more button, so tvMore is pressed first.
        row.findViewById(R.id.tv_delete).performClick();

        AppTestSupport.await(() -> tab.reports.size() == 3);
        assertEquals(list("101", "102", "301"), rowIds());
        // Deleting 201 empties its set, so two groups remain, and the server drops 201 from the
        // subscriptions.
        assertEquals(2, tab.groups.size());
        assertEquals("[\"101\",\"102\",\"301\"]", Screens.ids(server, "reportSubscriptions", 1001));
    }

    @Test
    public void headerEntriesOpenSearchAllReportsAndTheFirstViewCentre() throws Exception {
        open();
        ShadowActivity host = shadowOf(tab.getActivity());
        tab.searchImage.performClick();
        Intent search = host.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), Screens.component(search));
        // A search started from this tab passes type 0.
        assertEquals(0, search.getIntExtra("type", 0));
        tab.subscribeButton.performClick();
        assertEquals(ReportAllActivity.class.getName(), Screens.component(host.getNextStartedActivity()));
        tab.qxkParent.performClick();
        assertEquals(MessageCenterActivity.class.getName(), Screens.component(host.getNextStartedActivity()));
    }

    @Test
    public void announcementBannerShowsAndGoesAwayOnReloadAfterAReturn() throws Exception {
        open();
        AppTestSupport.await(() -> tab.messageLayout.getVisibility() == View.VISIBLE);
        assertTrue(tab.messageText.getText().toString().startsWith("5月25日22:00至24:00系统升级"));

        Screens.edit(server, s -> s.remove("announcements"));
        // A result for request 105 with OK reloads the tab; with the announcements removed, the
        // banner hides.
        tab.onActivityResult(105, Activity.RESULT_OK, null);
        AppTestSupport.await(() -> tab.messageLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.messageLayout.getVisibility());
    }

    @Test
    public void reportSubscribedInAllReportsShowsInTheTabAfterTheReturn() throws Exception {
        open();
        tab.subscribeButton.performClick();
        Intent toAll = shadowOf(tab.getActivity()).getNextStartedActivity();
        // The all-reports screen is built from the intent the tab started, so the result below
        // matches the tab's request.
        ReportAllActivity all = Robolectric.buildActivity(ReportAllActivity.class, toAll).setup().get();
        AppTestSupport.await(() -> all.fragment.categoryListViews.size() > 0
                && all.fragment.categoryListViews.get(all.fragment.categories.get(0)).getAdatper() != null);
        app.report.adapter.FavoriteCallback rows = (app.report.adapter.FavoriteCallback)
                all.fragment.categoryListViews.get(all.fragment.categories.get(0)).getAdatper();
        assertEquals("渠道销售日报", rows.getItem(2).getReportName());
        // Subscribes to the third report of the first set; cancelling afterwards finishes with OK.
        rows.getView(2, null, null).findViewById(R.id.report_list_subscribe_btn).performClick();
        AppTestSupport.await(() -> rows.getItem(2).isSubscribe());
        all.findViewById(R.id.report_all_cancel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());

        // Delivering that result to the tab reloads it, and the new subscription 103 appears last.
        shadowOf(tab.getActivity()).receiveResult(toAll, Activity.RESULT_OK, null);
        AppTestSupport.await(() -> tab.reports.size() == 5);
        assertEquals("103", tab.reports.get(4).getReportRowId());
    }

    @Test
    public void mainScreenReportAndTargetTabsListTheUsersItems() throws Exception {
        // The static instances of all three tab fragments are cleared so the main screen creates
        // new ones.
        ReportFormFragment.instance = null;
        TargetFragment.instance = null;
        HomePageFragment.instance = null;
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class).setup().get();
        // Tab 1 is the report tab and tab 2 the target tab; each one fills from the server after
        // it is selected.
        main.onTabSelected(1);
        tab = ReportFormFragment.getInstance();
        AppTestSupport.await(() -> tab.reports != null && tab.reports.size() == 4);
        assertEquals(list("101", "201", "102", "301"), rowIds());
        main.onTabSelected(2);
        AppTestSupport.await(() -> TargetFragment.getInstance().targetItems != null
                && TargetFragment.getInstance().targetItems.size() == 3);
        assertTrue(TargetFragment.getInstance().isVisible());
    }

    private static List<String> list(String... ids) {
        // A fixed-size list, compared with rowIds through equals.
        return java.util.Arrays.asList(ids);
    }
}
