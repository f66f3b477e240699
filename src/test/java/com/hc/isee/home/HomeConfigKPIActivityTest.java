/*
 * Tests HomeConfigKPIActivity for the USER account against the local server. open builds the
 * activity and waits until both the selected KPI list and the three-group catalogue have loaded.
 * The label text toggles editing: the first click starts it and the second saves, and the saved
 * selection is read from the server state under kpiSelections for user 1002 as "group|id" strings.
 * The second test seeds a one-KPI selection before opening, so removing that KPI is refused and
 * pressing back while editing asks before leaving.
 */
package com.hc.isee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.hc.isee.home.activity.HomeConfigKPIActivity;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class HomeConfigKPIActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.signIn(server, AppTestSupport.USER);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * selected must equal the number of KPIs the server holds for the user when the activity
     * opens, otherwise the wait never succeeds.
     */
    HomeConfigKPIActivity open(int selected) throws Exception {
        HomeConfigKPIActivity a = Robolectric.buildActivity(HomeConfigKPIActivity.class).setup().get();
        AppTestSupport.await(() -> a.selectedKpis.size() == selected && a.kpiItems.size() == 3);
        return a;
    }

    GridView catalogue(HomeConfigKPIActivity a, int group) {
        // Builds the grid of a group's first child straight from the adapter, without expanding
        // the list.
        return (GridView) a.kpiAdapter.getChildView(group, 0, false, null, a.expandableListView).findViewById(R.id.rv_kpi);
    }

    @Test
    public void addedKpiIsSavedAndTapOpensItsPage() throws Exception {
        HomeConfigKPIActivity a = open(2);
        // Outside edit mode, a tap on the first selected KPI opens its page.
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("http://portal.example:9090/h5/kpi/101", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        a.binding.labelText.performClick();
        // Position 1 of group 0 is a KPI that is not yet selected, so tapping it appends it.
        catalogue(a, 0).performItemClick(null, 1, 1);
        assertEquals(3, a.selectedKpis.size());
        a.binding.labelText.performClick();
        AppTestSupport.await(() -> server.state().getJSONObject("kpiSelections").getJSONArray("1002").size() == 3);
        // Order is kept: the added KPI is stored after the two that were already selected.
        assertEquals("[\"1|101\",\"2|201\",\"1|102\"]", server.state().getJSONObject("kpiSelections").getJSONArray("1002").toJSONString());
        assertEquals("编辑", a.binding.labelText.getText().toString());
    }

    @Test
    public void lastKpiStaysAndBackWhileEditingAsksToSave() throws Exception {
        // Replaces user 1002's stored selection before the activity loads, so open(1) sees exactly
        // one KPI.
        server.state().getJSONObject("kpiSelections").put("1002", JSONArray.parseArray("[\"1|101\"]"));
        HomeConfigKPIActivity a = open(1);
        a.binding.labelText.performClick();
        // Position 0 is the only selected KPI, and removing it would leave none.
        catalogue(a, 0).performItemClick(null, 0, 0);
        assertEquals("至少保留一个指标", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.selectedKpis.size());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel drops the edits and leaves edit mode without finishing the activity.
        dialog.findViewById(R.id.alert_cancel).performClick();
        assertTrue(!a.editing && !a.isFinishing());
    }
}
