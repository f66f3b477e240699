/*
 * Drives AreaChooseActivity against the local server that setUp starts and tearDown stops, signing
 * in one AppTestSupport user role per test before the activity is built. Each test waits with
 * AppTestSupport.await for the asynchronous list loads, taps rows by area name and presses the
 * confirm text. The result code and extras the activity sets are then read back through its
 * Robolectric shadow. The last test also builds AreaSearchActivity from the intent the chooser
 * started and feeds that screen's result back into the chooser.
 */
package com.hc.isee.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.hc.isee.home.activity.AreaChooseActivity;
import com.hc.isee.home.activity.AreaSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AreaChooseActivityTest {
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
     * Clicks the first adapter row whose AreaIdBean name equals name, passing the position as the
     * id as well; a name missing from the adapter fails the test rather than silently tapping
     * nothing.
     */
    static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.hc.isee.home.bean.AreaIdBean) list.getAdapter().getItem(i)).getAreaName())) {
                // getView with a null convertView inflates a fresh row, so the click carries a
                // real view even when the list has not been laid out.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Joins the names in areaList with a slash after each one, e.g. two areas give "浙江/杭州分公司/", so
     * a single assert checks the whole chosen path, including the placeholder entry for the level
     * not yet chosen.
     */
    static String names(AreaChooseActivity a) {
        StringBuilder b = new StringBuilder();
        for (com.hc.isee.home.bean.AreaIdBean bean : a.areaList) {
            b.append(bean.getAreaName()).append('/');
        }
        return b.toString();
    }

    @Test
    public void pickingBranchAndBureauReturnsThePath() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        Intent in = new Intent().putExtra("hierarchy", 2);
        AreaChooseActivity a = Robolectric.buildActivity(AreaChooseActivity.class, in).setup().get();
        // The first level loads two items; tapping a branch must replace them with level-4 items
        // before the bureau can be tapped, hence the second wait on getLvl.
        AppTestSupport.await(() -> a.items.size() == 2);
        tap(a.binding.areaListView, "杭州分公司");
        AppTestSupport.await(() -> a.items.size() == 2 && a.items.get(0).getLvl() == 4);
        tap(a.binding.areaListView, "西湖分局");
        // Four levels here are the three chosen ones plus the next, unchosen level, which appears
        // in the path as 请选择支局.
        AppTestSupport.await(() -> a.levelLists.size() == 4);
        assertEquals("浙江/杭州分公司/西湖分局/请选择支局/", names(a));
        a.binding.sureText.performClick();
        ShadowActivity sa = shadowOf(a);
        assertEquals(1035, sa.getResultCode());
        Intent out = sa.getResultIntent();
        assertEquals("330106", out.getStringExtra("areaId"));
        assertEquals("西湖分局", out.getStringExtra("areaName"));
        assertEquals("4", out.getStringExtra("lvl"));
        // areaIds keeps one id per level, with an empty string for the level left unchosen.
        assertEquals(Arrays.asList("1", "3301", "330106", ""), out.getStringArrayListExtra("areaIds"));
    }

    @Test
    public void restoredPathAboveTheUsersLevelIsRefused() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.PQZ);
        // The PQZ user reopens a path already chosen down to the bureau, so the chooser rebuilds
        // all four levels from these extras.
        Intent in = new Intent().putExtra("hierarchy", 4).putExtra("areaId", "330106").putExtra("areaName", "西湖分局")
                .putStringArrayListExtra("areaIds", new ArrayList<>(Arrays.asList("1", "3301", "330106", "")));
        AreaChooseActivity a = Robolectric.buildActivity(AreaChooseActivity.class, in).setup().get();
        AppTestSupport.await(() -> a.levelLists.size() == 4);
        assertEquals("浙江/杭州分公司/西湖分局/请选择支局/", names(a));
        // A null view is passed to performItemClick because only the position is needed; position
        // 0 picks an entry of the top list, above the bureau.
        a.binding.topListView.performItemClick(null, 0, 0);
        a.binding.sureText.performClick();
        // Confirming that choice must be refused with a toast and leave the activity open.
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        assertEquals(false, a.isFinishing());
    }

    @Test
    public void searchPickIsForwardedWithItsName() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        AreaChooseActivity a = Robolectric.buildActivity(AreaChooseActivity.class, new Intent()).setup().get();
        a.binding.searchText.performClick();
        // The intent of the started search screen is kept so that the same intent both builds
        // AreaSearchActivity and later delivers its result.
        Intent toSearch = shadowOf(a).getNextStartedActivity();
        AreaSearchActivity s = Robolectric.buildActivity(AreaSearchActivity.class, toSearch).setup().get();
        s.binding.searchEditText.setText("西湖");
        // The IME search action runs the query; the wait then requires exactly one match before it
        // is tapped.
        s.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.await(() -> s.areaList.size() == 1);
        s.binding.personList.mItemClickListener.onItemClick(0);
        Intent picked = shadowOf(s).getResultIntent();
        assertEquals(1035, shadowOf(s).getResultCode());
        // receiveResult routes the search result back to the chooser, which must pass the area id,
        // name and level on in its own result.
        shadowOf(a).receiveResult(toSearch, 1035, picked);
        Intent out = shadowOf(a).getResultIntent();
        assertEquals("330106", out.getStringExtra("areaId"));
        assertEquals("西湖分局", out.getStringExtra("areaName"));
        assertEquals("4", out.getStringExtra("lvl"));
    }
}
