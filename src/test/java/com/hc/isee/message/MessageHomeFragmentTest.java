/*
 * Tests the message tab of MainBarActivity against a StandInServer, with a user signed in first.
 * openTab selects bottom tab 3, drains the main looper and waits until the list holds the expected
 * number of rows. It then discards the intents the other tabs started, so later
 * getNextStartedActivity calls see only what the message tab opens. The tests check row contents,
 * badges and the local database copy. They also check that an empty server answer clears stale
 * cached messages, and that a push deep link marks its notice read.
 */
package com.hc.isee.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hc.isee.base.HcApplication;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.search.SearchActivity;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.LoginRoutes;
import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MessageHomeFragmentTest {
    /**
     * Started fresh in setUp and stopped in tearDown.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Clears the static instance so that getInstance in openTab does not hand back a fragment
        // left by an earlier test.
        MessageHomeFragment.instance = null;
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private MessageHomeFragment openTab(MainBarActivity main, int expectedRows) throws Exception {
        main.bottomNavigationBar.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        MessageHomeFragment tab = MessageHomeFragment.getInstance();
        // The rows come from a network reply, so the count is polled before it is asserted.
        AppTestSupport.await(() -> tab.listView.getAdapter().getCount() == expectedRows);
        assertEquals(expectedRows, tab.listView.getAdapter().getCount());
        // Each call removes one queued intent; the loop ends when none is left.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the other tabs opened
        }
        return tab;
    }

    /**
     * Linear scan of the server's messages for a noticeId; returns null when none matches.
     */
    private JSONObject message(int noticeId) {
        for (Object o : server.state().getJSONArray("messages")) {
            if (((JSONObject) o).getIntValue("noticeId") == noticeId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void tabListsTheUsersMessageTypesWithBadgesAndOpensThem() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class).setup().get();
        MessageHomeFragment tab = openTab(main, 2);

        // Renders row 1 into a throwaway parent to read its title, its latest content and its
        // unread count of 2.
        View row = tab.listView.getAdapter().getView(1, null, new FrameLayout(main));
        assertEquals("报表提醒", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
        assertEquals("《移动业务日报》5月19日数据已更新", ((TextView) row.findViewById(R.id.message_content)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.message_type_count)).getText().toString());
        // A nonzero unread count keeps the bar's badge shown, and both rows were saved to the
        // local message table.
        assertFalse(MainBarActivity.badge.isHidden());
        assertEquals(2, ((HcApplication) RuntimeEnvironment.getApplication()).getDatabase().messageDao().getMessages().size());
        // the tab switch is logged under the message tab's power key
        AppTestSupport.await(() -> String.valueOf(server.state().get("accessRecords")).contains("195542300"));
        assertTrue(String.valueOf(server.state().get("accessRecords")).contains("195542300"));

        // Row 0 opens a web page whose url points at the notice message list.
        tab.listView.performItemClick(null, 0, 0);
        assertEquals("http://portal.example:9090/h5/#/message?type=notice", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        tab.headLayout.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A search started from this tab passes type 2.
        assertEquals(2, search.getIntExtra("type", -1));
    }

    @Test
    public void refreshAnsweringNoListEmptiesTheTabAndLeavesItUsable() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ZQZS);
        // A cached message with a badge, stored before the screen opens, must be wiped when the
        // server returns no list.
        MessageItemInfo stale = new MessageItemInfo();
        stale.setTitle("旧消息");
        stale.setBadge(3);
        ((HcApplication) RuntimeEnvironment.getApplication()).getDatabase().messageDao().insert(Collections.singletonList(stale));
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class).setup().get();
        MessageHomeFragment tab = openTab(main, 0);

        // With zero rows, the empty view replaces the list and the badge hides.
        assertEquals(View.VISIBLE, tab.noDataView.getVisibility());
        assertEquals(View.GONE, tab.listView.getVisibility());
        assertTrue(MainBarActivity.badge.isHidden());
        assertTrue(((HcApplication) RuntimeEnvironment.getApplication()).getDatabase().messageDao().getMessages().isEmpty());
        // the refresh ended: pulling again is possible
        assertTrue(tab.refreshLayout.autoRefreshAnimationOnly());
        // the view switch went to the server: this user opens iSee next time
        assertEquals(1, LoginRoutes.user(server.state(), AppTestSupport.ZQZS).getIntValue("lastView"));
    }

    @Test
    public void pushDeepLinkMarksItsNoticeReadOnTheServer() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainBarActivity.class)
                .setData(Uri.parse("isee://push?custom={\"noticeId\":\"502\",\"badge\":\"2\",\"type\":\"0\",\"url\":\"\"}"));
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class, push).setup().get();
        // Marking the notice read is a server call, so the flag is polled.
        AppTestSupport.await(() -> message(502).getBooleanValue("read"));
        assertTrue(message(502).getBooleanValue("read"));

        MessageHomeFragment tab = openTab(main, 2);
        // the notice type has no unread notice left
        View row = tab.listView.getAdapter().getView(0, null, new FrameLayout(main));
        // With 502 read, the row's unread count view is hidden instead of showing zero.
        assertEquals(View.GONE, row.findViewById(R.id.message_type_count).getVisibility());
    }
}
