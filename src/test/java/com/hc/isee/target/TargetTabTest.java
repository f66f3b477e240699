/*
 * Robolectric tests for the my-targets tab inside MyTargetActivity, signed in as the admin, whose
 * subscriptions are 5001, 5101 and 5002. open() builds the activity and waits until those targets
 * form two groups. Tests switch to the flat list with classTab, choose sort options from the rank
 * popup through pick(), and read rows through Screens.row. Server data is changed with
 * Screens.edit and checked with Screens.ids. Together the tests cover refresh, delete, search,
 * subscribing through the all-targets screen, and the home entry that leads here.
 */
package com.hc.isee.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.isee.base.HcApplication;
import com.hc.isee.report.Screens;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.target.activity.MyTargetActivity;
import com.hc.isee.target.activity.TargetAllActivity;
import com.hc.isee.target.activity.TargetContractingActivity;
import com.hc.isee.target.activity.TargetFragment;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.util.ApkOperatorManager;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import app.target.ui.TargetListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** 我的指标 (TargetFragment, hosted by MyTargetActivity) for the seeded admin: targets 5001, 5101, 5002. */
@RunWith(RobolectricTestRunner.class)
public class TargetTabTest {
    private StandInServer server;
    private MyTargetActivity activity;
    private TargetFragment tab;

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
     * The three targets fall into two groups, so a tree count of 2 marks the end of the first
     * load.
     */
    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(MyTargetActivity.class).setup().get();
        tab = activity.fragment;
        AppTestSupport.await(() -> tab.targetTrees.size() == 2);
    }

    /**
     * Copies indexIds in targetItems order, so asserting on the list checks the sort order as well
     * as the contents.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (TargetItemInfo t : tab.targetItems) {
            ids.add(t.getIndexId());
        }
        return ids;
    }

    private void pick(int option) {
        // rankName is clicked first so that the popup is showing before its list is clicked.
        tab.rankName.performClick();
        ListView options = tab.rankPopup.getContentView().findViewById(R.id.message_listview);
        options.performItemClick(null, option, option);
    }

    private TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * The first group is titled 收入指标, and its second item is 宽带业务收入. In the flat list, row 0 shows
     * 1285.6 万元 with a rise of +3.2% in #ff3232, while row 2 shows -1.8% in #00C235.
     */
    @Test
    public void opensWithTheUsersTargetsGroupedShowingValueUnitAndColouredRate() throws Exception {
        open();
        assertEquals(Arrays.asList("5001", "5101", "5002"), ids());
        assertEquals("收入指标", tab.targetTrees.get(0).getTitle());
        assertEquals("宽带业务收入", tab.targetTrees.get(0).getData().get(1).getIndexTitle());
        assertEquals(View.VISIBLE, tab.targetRecycler.getVisibility());
        HcApplication app = (HcApplication) RuntimeEnvironment.getApplication();
        // Three rows in the local database show that the loaded targets are also stored there, one
        // per target.
        assertEquals(3, app.getDatabase().targetDao().getAll().size());

        tab.classTab.performClick();
        View rise = Screens.row(tab.leftRecycler, 0);
        assertEquals("1285.6", text(rise, R.id.target_list_item_count).getText().toString());
        assertEquals("万元", text(rise, R.id.target_list_item_unit).getText().toString());
        assertEquals("+3.2%", text(rise, R.id.target_list_item_growth).getText().toString());
        assertEquals(Color.parseColor("#ff3232"), text(rise, R.id.target_list_item_growth).getCurrentTextColor());
        TextView fall = text(Screens.row(tab.leftRecycler, 2), R.id.target_list_item_growth);
        assertEquals("-1.8%", fall.getText().toString());
        assertEquals(Color.parseColor("#00C235"), fall.getCurrentTextColor());
    }

    /**
     * Sort option 1 reorders the list to 5101, 5001, 5002. Adding 5201 on the server and pulling
     * brings the list to four. Option 3 in tree mode raises dialog_rank_info, which is confirmed.
     * In class mode the same option opens the order screen. Tapping classTab again raises
     * dialog_rank_info2, which is declined.
     */
    @Test
    public void sortRefreshAndToggleFollowTheReportRulesAndManualOpensTheOrderScreen() throws Exception {
        open();
        pick(1);
        // Sorting may finish later, so the test waits for 5101 to lead before checking the full
        // order.
        AppTestSupport.await(() -> ids().get(0).equals("5101"));
        assertEquals(Arrays.asList("5101", "5001", "5002"), ids());

        // The server is edited before the pull, so the count of four can only come from a new
        // fetch.
        Screens.edit(server, s -> s.getJSONObject("targetSubscriptions").getJSONArray("1001").add("5201"));
        Screens.pull(tab.refreshLayout);
        AppTestSupport.await(() -> tab.targetItems.size() == 4);

        pick(3);
        assertEquals(tab.getString(R.string.dialog_rank_info), Screens.answerDialog(true));
        tab.classTab.performClick();
        pick(3);
        // Option 3 in the flat list starts TargetContractingActivity with no dialog first.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetContractingActivity.class.getName(), Screens.component(next));
        tab.classTab.performClick();
        assertEquals(tab.getString(R.string.dialog_rank_info2), Screens.answerDialog(false));
        // Declining the second dialog leaves the tab out of tree mode.
        assertFalse(tab.treeMode);
    }

    /**
     * Row 1 of the flat list is 5101, the second id in ids(), so its url must end with that
     * indexId.
     */
    @Test
    public void tappingATargetOpensItsKpiPage() throws Exception {
        open();
        tab.classTab.performClick();
        Screens.row(tab.leftRecycler, 1).findViewById(R.id.item_text).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), Screens.component(page));
        assertTrue(page.getStringExtra("url").endsWith("indexId=5101"));
    }

    /**
     * tvMore reveals the delete action on row 0, which is 5001. Deleting it removes the target
     * both from the local list and from the server list under 1001.
     */
    @Test
    public void deleteOnASwipedRowUnsubscribesAndRemovesIt() throws Exception {
        open();
        tab.classTab.performClick();
        View row = Screens.row(tab.leftRecycler, 0);
        row.findViewById(R.id.tvMore).performClick();
        row.findViewById(R.id.tv_delete).performClick();
        AppTestSupport.await(() -> tab.targetItems.size() == 2);
        assertEquals(Arrays.asList("5101", "5002"), ids());
        assertEquals("[\"5101\",\"5002\"]", Screens.ids(server, "targetSubscriptions", 1001));
    }

    /**
     * Search opens SearchActivity with type 1. The subscribe button opens the all-targets screen,
     * and its intent builds that screen. Subscribing row 1 of tab 1 (5102) and cancelling hands
     * the result back, after which the tab reloads with 5102 last.
     */
    @Test
    public void searchOpensAndATargetSubscribedInAllTargetsShowsAfterTheReturn() throws Exception {
        open();
        ShadowActivity host = shadowOf(activity);
        tab.searchImage.performClick();
        Intent search = host.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), Screens.component(search));
        assertEquals(1, search.getIntExtra("type", 0));
        tab.subscribeButton.performClick();
        Intent toAll = host.getNextStartedActivity();
        assertEquals(TargetAllActivity.class.getName(), Screens.component(toAll));

        TargetAllActivity all = Robolectric.buildActivity(TargetAllActivity.class, toAll).setup().get();
        AppTestSupport.await(() -> all.fragment.listViews.size() > 1
                && all.fragment.listViews.get(all.fragment.categories.get(1)).getAdapter() != null);
        TargetListAdapter rows = (TargetListAdapter) all.fragment.listViews.get(all.fragment.categories.get(1)).getAdapter();
        rows.getView(1, null, null).findViewById(R.id.target_list_subscribe_btn).performClick();
        AppTestSupport.await(() -> rows.getItem(1).isSubscription());
        all.fragment.cancelButton.performClick();
        // The code the all-targets screen really set is passed on, so the test does not assume OK.
        host.receiveResult(toAll, shadowOf(all).getResultCode(), null);
        AppTestSupport.await(() -> tab.targetItems.size() == 4);
        assertEquals("5102", tab.targetItems.get(3).getIndexId());
    }

    /**
     * The banner becomes visible only after the server answers, so the test waits for it before
     * checking that the text contains 系统升级.
     */
    @Test
    public void announcementBannerShowsTheServersText() throws Exception {
        open();
        AppTestSupport.await(() -> tab.messageLayout.getVisibility() == View.VISIBLE);
        assertTrue(tab.messageText.getText().toString().contains("系统升级"));
    }

    /**
     * Asking for TargetAllActivity by class name from a type-one entry starts MyTargetActivity
     * instead, and finishing it sets RESULT_OK.
     */
    @Test
    public void homeEntryNamingTargetAllActivityOpensMyTargetsWhichClosesWithOk() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ApkOperatorManager(home).openActivityForTypeOne("", "com.hc.isee.target.activity.TargetAllActivity", "我的指标");
        Intent mine = shadowOf(home).getNextStartedActivity();
        assertEquals(MyTargetActivity.class.getName(), Screens.component(mine));

        activity = Robolectric.buildActivity(MyTargetActivity.class, mine).setup().get();
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
