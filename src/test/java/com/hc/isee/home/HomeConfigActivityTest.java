/*
 * Exercises HomeConfigActivity for the signed-in USER against the local server. setUp waits until
 * the activity has loaded four current entries and two catalogue groups. One test enters edit
 * mode, adds a catalogue entry, saves it through the dialog raised by the back key, and then
 * checks both the server state and the list returning to normal mode. The other test taps an entry
 * outside edit mode and reads the url extra of the page that starts.
 */
package com.hc.isee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.hc.isee.home.activity.HomeConfigActivity;
import com.hc.isee.home.bean.FunctionItem;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class HomeConfigActivityTest {
    private StandInServer server;
    private HomeConfigActivity a;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.signIn(server, AppTestSupport.USER);
        a = Robolectric.buildActivity(HomeConfigActivity.class).setup().get();
        AppTestSupport.await(() -> a.functionItems.size() == 4 && a.gridBeans.size() == 2);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Entry ids in list order, each followed by a comma, so a single assert checks both order and
     * count.
     */
    String ids() {
        StringBuilder b = new StringBuilder();
        for (FunctionItem item : a.functionItems) {
            b.append(item.getId()).append(',');
        }
        return b.toString();
    }

    @Test
    public void editedEntriesAreSavedFromTheBackDialog() throws Exception {
        assertEquals("103,104,101,22317,", ids());
        a.binding.editText.performClick();
        // The label switching to 完成 shows that edit mode is on.
        assertEquals("完成", a.binding.editText.getText().toString());
        // 指标总览 (102) in the first group joins the entries
        GridView grid = (GridView) a.expandAdapter.getChildView(0, 0, false, null, a.binding.allExpandableList).findViewById(R.id.rv_config);
        grid.performItemClick(null, 1, 1);
        assertEquals("103,104,101,22317,102,", ids());
        // Pressing back while editing does not finish the activity; it shows a dialog asking
        // whether to save.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.alert_confirm).performClick();
        // Saving is asynchronous, so the test first waits for the server to hold five ids for user
        // 1002, then waits for the list to reload with its last item no longer in edit state.
        AppTestSupport.await(() -> server.state().getJSONObject("homeEntrySettings").getJSONArray("1002").size() == 5);
        AppTestSupport.await(() -> a.functionItems.size() == 5 && !a.functionItems.get(4).isEdit());
        assertEquals("103,104,101,22317,102,", ids());
        assertEquals("编辑", a.binding.editText.getText().toString());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void tapOutsideEditModeOpensTheEntry() throws Exception {
        // findViewHolderForAdapterPosition needs the RecyclerView to be laid out, which setup()
        // has already done.
        View cell = a.binding.existRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        cell.findViewById(R.id.item).performClick();
        assertEquals("http://portal.example:9090/h5/daily/#/index",
                shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }
}
