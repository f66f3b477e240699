package com.hc.isee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.hc.isee.home.activity.SearchHistoryActivity;
import com.hc.isee.home.fragment.HomeSearchAppFragment;
import com.hc.isee.home.fragment.HomeSearchCommunityFragment;
import com.hc.isee.home.fragment.HomeSearchFragment;
import com.hc.isee.home.fragment.HomeSearchIndexFragment;
import com.hc.isee.home.fragment.HomeSearchMessageFragment;
import com.hc.isee.home.fragment.HomeSearchReportFragment;
import com.qihoo360.replugin.RePlugin;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {
    /**
     * Started in setUp and stopped in tearDown, which JUnit runs even when a test fails.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Sign-in comes first so that the screen is created with a user already signed in, since
     * setup() takes the activity through create, start and resume.
     */
    static SearchHistoryActivity open(String mobile, StandInServer server) {
        AppTestSupport.signIn(server, mobile);
        return Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
    }

    static void search(SearchHistoryActivity a, String keyword) {
        // The text is set before the editor action is fired with IME_ACTION_SEARCH, the same
        // action as the keyboard's search key, so the search handler reads the new keyword.
        a.searchInput.setText(keyword);
        a.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Titles are collected in pager order, so comparing lists checks both which tabs exist and
     * their order. getPageTitle gives a CharSequence, hence String.valueOf.
     */
    static List<String> tabs(SearchHistoryActivity a) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < a.pagerAdapter.getCount(); i++) {
            titles.add(String.valueOf(a.pagerAdapter.getPageTitle(i)));
        }
        return titles;
    }

    /**
     * The pager creates pages lazily, so this waits until getPage(i) is non-null. The cast is
     * unchecked, so a wrong fragment type fails only at the caller's assignment, with
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    static <T> T page(SearchHistoryActivity a, int i) throws Exception {
        AppTestSupport.await(() -> a.pagerAdapter.getPage(i) != null);
        return (T) a.pagerAdapter.getPage(i);
    }

    @Test
    public void keywordFindsSeededItemsInEachTab() throws Exception {
        // One admin session runs three searches in turn on the same fragments; the three keywords
        // are also what the history assertion at the end expects.
        SearchHistoryActivity a = open(AppTestSupport.ADMIN, server);
        search(a, "业务");
        // An admin sees all six tabs; historyKeepsFiveNewestAndTabsFollowRights shows the shorter
        // list a plain user gets.
        assertEquals(Arrays.asList("全部", "报表", "指标", "消息", "应用", "小区"), tabs(a));
        HomeSearchFragment all = page(a, 0);
        HomeSearchReportFragment reports = page(a, 1);
        HomeSearchIndexFragment targets = page(a, 2);
        HomeSearchMessageFragment messages = page(a, 3);
        // The 全部 tab keeps separate report, target and message lists, and these must fill along
        // with the dedicated tabs before any item is read.
        AppTestSupport.await(() -> !reports.items.isEmpty() && !targets.items.isEmpty() && !messages.items.isEmpty()
                && !all.reports.isEmpty() && !all.targets.isEmpty() && !all.messages.isEmpty());
        assertEquals("全省移动业务日报", reports.items.get(0).getReportName());
        assertEquals("移动业务收入", targets.items.get(0).getIndexTitle());

        search(a, "营销");
        HomeSearchAppFragment apps = page(a, 4);
        // Waits for exactly two apps after the keyword changes, not merely for any app to be
        // listed.
        AppTestSupport.await(() -> apps.items.size() == 2);
        assertEquals("营销清单", apps.items.get(0).getName());

        search(a, "西湖");
        HomeSearchCommunityFragment communities = page(a, 5);
        // The first page brings 20 communities. Triggering load more should append the remaining
        // 2, giving 22, after which the list marks that there are no more pages.
        AppTestSupport.await(() -> communities.communities.size() == 20);
        communities.binding.communityListView.mLoadingListener.onLoadMore();
        AppTestSupport.await(() -> communities.communities.size() == 22);
        assertTrue(communities.binding.communityListView.isNoMore);
        // History is newest first: 西湖 was searched last and 业务 first.
        assertEquals(Arrays.asList("西湖", "营销", "业务"), User.getInstance().getSearchHistory());
    }

    @Test
    public void aPluginDownloadEndingAfterTheSearchIsLeftStillInstalls() throws Exception {
        // Uninstalled first, so the later isPluginInstalled check can only pass through this
        // download.
        RePlugin.uninstall("com.valvanex.market");
        CountDownLatch held = new CountDownLatch(1);
        // The route blocks on the latch, so the download cannot finish until countDown below,
        // which runs only after the activity is destroyed.
        server.route("/mcs/plugins/com.valvanex.market-3.apk", (call, state) -> {
            held.await();
            return new StandInServer.Raw("plugin".getBytes(), "application/vnd.android.package-archive");
        });
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        // The controller is kept, unlike in open, so that the test can drive pause, stop and
        // destroy itself.
        ActivityController<SearchHistoryActivity> screen = Robolectric.buildActivity(SearchHistoryActivity.class).setup();
        search(screen.get(), "营销");
        HomeSearchFragment all = page(screen.get(), 0);
        AppTestSupport.await(() -> all.apps.size() == 2);
        // Clicks position 1 in the 全部 tab's app grid; confirming the dialog that follows starts
        // the download.
        all.binding.gridHome.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        screen.pause().stop().destroy();
        held.countDown();
        AppTestSupport.await(() -> RePlugin.isPluginInstalled("com.valvanex.market"));
        // uninstall returning true shows the plugin really was installed, and it leaves no plugin
        // behind for other tests.
        assertTrue(RePlugin.uninstall("com.valvanex.market"));
    }

    @Test
    public void historyKeepsFiveNewestAndTabsFollowRights() throws Exception {
        SearchHistoryActivity a = open(AppTestSupport.USER, server);
        for (String k : new String[]{"一", "二", "三", "四", "五", "二", "六"}) {
            search(a, k);
        }
        assertEquals(Arrays.asList("六", "二", "五", "四", "三"), a.searchHistory);
        // A plain user gets no 报表 tab; the other five remain in the same order.
        assertEquals(Arrays.asList("全部", "指标", "消息", "应用", "小区"), tabs(a));
    }

    @Test
    public void reportRowOpensAndItsButtonFavouritesAndATargetIsSubscribed() throws Exception {
        SearchHistoryActivity a = open(AppTestSupport.ADMIN, server);
        search(a, "宽带新装");
        HomeSearchReportFragment reports = page(a, 1);
        AppTestSupport.await(() -> reports.items.size() == 1);
        ListView list = reports.binding.listView;
        // getView builds a fresh row to pass as the clicked view. The click must start an activity
        // whose url extra mentions a report.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("report"));
        // The flag is read first, so the test passes whichever way the seeded item starts.
        boolean was = reports.items.get(0).isSubscribe();
        // The button sits on a row freshly inflated from the fragment's adapter, not on a visible
        // child of the list; its click must still flip item 0.
        reports.adapter.getView(0, null, list).findViewById(R.id.report_list_subscribe_btn).performClick();
        AppTestSupport.await(() -> reports.items.get(0).isSubscribe() != was);
        assertEquals(!was, reports.items.get(0).isSubscribe());

        search(a, "移动业务收入");
        HomeSearchIndexFragment targets = page(a, 2);
        AppTestSupport.await(() -> !targets.items.isEmpty());
        // The same before-and-after check as for reports, applied to the target's subscription
        // flag.
        boolean subscribed = targets.items.get(0).isSubscription();
        ListView rows = targets.binding.listView;
        targets.adapter.getView(0, null, rows).findViewById(R.id.target_list_subscribe_btn).performClick();
        AppTestSupport.await(() -> targets.items.get(0).isSubscription() != subscribed);
        assertEquals(!subscribed, targets.items.get(0).isSubscription());
    }
}
