/*
 * Drives SearchActivity through Robolectric against a StandInServer that is started and signed in
 * as ADMIN before each test and stopped after it. Each test first calls open with a type, which
 * keeps the built activity and its SearchFragment for the later steps. It then runs searches
 * through find, which types a keyword, fires the IME search action and waits until the adapter
 * shows that keyword's expected hit count. Assertions read the adapter rows, list visibility,
 * started intents, the latest dialog, the server's subscription lists and the search history held
 * both on the fragment and on User.
 */
package com.hc.isee.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hc.isee.report.Screens;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** SearchActivity for its three callers' types: 0 reports, 1 targets, 2 messages. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Started in setUp and stopped in tearDown for each test; Screens.edit and Screens.ids read
     * and change its state under the same lock.
     */
    private StandInServer server;
    /**
     * Set by open; find, button and every assertion on search need open to have run first.
     */
    private SearchActivity activity;
    private SearchFragment search;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // ADMIN is the default; a test that needs another account signs in again before calling
        // open, as the report permission test does with USER.
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * The type extra picks what SearchActivity searches (0, 1 or 2, as the class comment lists);
     * the activity is fully set up before the fragment is read from it.
     */
    private void open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search = activity.e;
    }

    /**
     * The wait needs all three conditions together; the filterText check keeps a wait from passing
     * on the previous search's rows when the count happens to match, e.g. find("c", 0) right after
     * find("b", 0).
     */
    private void find(String keyword, int hits) throws InterruptedException {
        search.searchEdit.setText(keyword);
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.await(() -> search.listAdapter != null && search.listAdapter.getCount() == hits
                && keyword.equals(search.listAdapter.filterText));
    }

    /**
     * Each call builds a new row view through getView with no convertView or parent, so reading
     * text and clicking act on separate views for the same position.
     */
    private TextView button(int position, int id) {
        return search.listAdapter.getView(position, null, null).findViewById(id);
    }

    @Test
    public void reportKeywordGoesToTheHistoryAndListsTheMatchingReports() throws Exception {
        // With ADMIN the keyword hits three reports; the keyword then becomes the only history
        // entry.
        open(0);
        find("日报", 3);
        assertEquals("宽带新装日报", ((ReportItemInfo) search.listAdapter.getItem(1)).getReportName());
        assertEquals(View.VISIBLE, search.listView.getVisibility());
        assertEquals(Arrays.asList("日报"), User.getInstance().getSearchHistory());
    }

    @Test
    public void reportHitOpensWhenVisibleElseAsksForPermissionAndItsButtonSubscribes() throws Exception {
        // As USER one of the two hits can't be opened: tapping position 1 shows the permission
        // dialog, while position 0 opens a web page whose url ends with reportId=301.
        AppTestSupport.signIn(server, AppTestSupport.USER);
        open(0);
        find("专题", 2);
        search.listView.performItemClick(null, 1, 1);
        assertEquals(activity.getString(R.string.dialog_permission), Screens.answerDialog(true));

        search.listView.performItemClick(null, 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), Screens.component(page));
        assertTrue(page.getStringExtra("url").endsWith("reportId=301"));

        // Subscribing row 0 appends 301 after the 102 that userId 1002 already holds on the
        // server; waiting on isSubscribe first makes sure the request has finished before the
        // server state is read.
        button(0, R.id.report_list_subscribe_btn).performClick();
        AppTestSupport.await(() -> ((ReportItemInfo) search.listAdapter.getItem(0)).isSubscribe());
        assertEquals("[\"102\",\"301\"]", Screens.ids(server, "reportSubscriptions", 1002));
    }

    @Test
    public void targetHitOpensItsKpiAndItsButtonSubscribes() throws Exception {
        // Type 1 searches targets: tapping hit 1 opens its KPI page by indexId, its button starts
        // out as "+ 订阅", and after the click the list for userId 1001 ends with 5102.
        open(1);
        find("用户", 2);
        search.listView.performItemClick(null, 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("indexId=5102"));

        assertEquals("+ 订阅", button(1, R.id.target_list_subscribe_btn).getText().toString());
        button(1, R.id.target_list_subscribe_btn).performClick();
        AppTestSupport.await(() -> ((TargetItemInfo) search.listAdapter.getItem(1)).isSubscription());
        assertEquals("[\"5001\",\"5101\",\"5002\",\"5102\"]", Screens.ids(server, "targetSubscriptions", 1001));
    }

    @Test
    public void messageHitOpensItsH5Page() throws Exception {
        // Type 2 searches messages; the single hit opens BaseWebViewActivity with the h5 notice
        // url built from id 501.
        open(2);
        find("升级", 1);
        search.listView.performItemClick(null, 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), Screens.component(page));
        assertEquals("http://portal.example:9090/h5/#/notice?id=501", page.getStringExtra("url"));
    }

    @Test
    public void aSearchWithNoHitShowsTheNoDataView() throws Exception {
        // The search runs by hand instead of through find, because find waits for a non-null
        // adapter, which a no-hit search may never provide; the test waits on the no-data view
        // instead.
        open(0);
        search.searchEdit.setText("不存在的报表");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.await(() -> search.noDataText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.listView.getVisibility());
    }

    @Test
    public void historyKeepsFiveNewestFirstAndARepeatMovesToTheFront() throws Exception {
        // Six searches with no hits still enter the history, but only the five newest stay, newest
        // first, so "a" drops out. Searching "c" again moves it to the front instead of adding a
        // copy, which gives c, f, e, d, b.
        open(1);
        for (String word : new String[]{"a", "b", "c", "d", "e", "f"}) {
            find(word, 0);
        }
        assertEquals(Arrays.asList("f", "e", "d", "c", "b"), search.searchHistory);
        find("c", 0);
        assertEquals(Arrays.asList("c", "f", "e", "d", "b"), User.getInstance().getSearchHistory());
    }

    @Test
    public void historyRowSearchesAgainRemovesOneAndIsClearedAfterTheConfirm() throws Exception {
        open(0);
        // After these two searches the history is 月度, 日报, so row 1 is 日报; clicking it searches
        // again (3 hits) and moves it to the front.
        find("日报", 3);
        find("月度", 2);
        Screens.row(search.historyRecyclerView, 1).findViewById(R.id.rl_item).performClick();
        AppTestSupport.await(() -> search.listAdapter.getCount() == 3);
        assertEquals(Arrays.asList("日报", "月度"), search.searchHistory);

        // Row 1 is now 月度; its close icon removes just that entry.
        Screens.row(search.historyRecyclerView, 1).findViewById(R.id.iv_close).performClick();
        assertEquals(Arrays.asList("日报"), search.searchHistory);

        // The first clear is cancelled and leaves one entry; only the confirmed second clear
        // empties the stored history and hides the history block.
        search.clearButton.performClick();
        assertEquals(activity.getString(R.string.dialog_delete), Screens.answerDialog(false));
        assertEquals(1, search.searchHistory.size());
        search.clearButton.performClick();
        Screens.answerDialog(true);
        assertTrue(User.getInstance().getSearchHistory().isEmpty());
        assertEquals(View.GONE, search.historyLayout.getVisibility());
    }

    @Test
    public void backReturnsOkAndAReturnToSearchRunsTheLastSearchAgain() throws Exception {
        open(0);
        find("日报", 3);
        // Renaming the first report so its name no longer contains 日报 means the rerun triggered by
        // onActivityResult with RESULT_OK finds 2 hits instead of 3.
        Screens.edit(server, s -> s.getJSONArray("reports").getJSONObject(0).put("reportName", "全省移动业务周报"));
        search.onActivityResult(10086, Activity.RESULT_OK, null);
        AppTestSupport.await(() -> search.listAdapter.getCount() == 2);

        // The back button finishes the activity with RESULT_OK for its caller.
        search.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
