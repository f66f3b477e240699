/*
 * Drives MessageCenterActivity and its detail screen against StandInServer with the admin signed
 * in. The tests check both what the screens show and what the server recorded. server.state()
 * holds the server's JSON: mcsInformations lists each message with the ids of users who read it,
 * and mcsLogs holds logged actions; information and logs read from it. Each test first calls open,
 * which waits for the expected message count and loaded topics. It then clicks rows, filters or
 * loads more, waiting until screen and server agree.
 */
package com.valvanex.isee.firstviewlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valvanex.isee.firstviewlibrary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    StandInServer server;
    MessageCenterActivity list;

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
     * Waits until the adapter holds exactly expected items and at least one topic has loaded, then
     * asserts the count.
     */
    private void open(int expected) throws Exception {
        list = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        AppTestSupport.await(() -> list.adapter.getCount() == expected && list.topicList.size() > 0);
        assertEquals(expected, list.adapter.getCount());
    }

    /**
     * Linear search of the server's messages by id; returns null when none matches.
     */
    private JSONObject information(int messageId) {
        for (Object o : server.state().getJSONArray("mcsInformations")) {
            if (((JSONObject) o).getIntValue("messageId") == messageId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Flattens each log entry to currentId followed by content, so 735 with {id:302} becomes
     * 735{id:302}.
     */
    private List<String> logs() {
        List<String> ids = new ArrayList<>();
        for (Object o : server.state().getJSONArray("mcsLogs")) {
            ids.add(((JSONObject) o).getString("currentId") + ((JSONObject) o).getString("content"));
        }
        return ids;
    }

    @Test
    public void listsTheUsersInformationsAndOpeningOneMarksItReadOnTheServer() throws Exception {
        // Four messages for user 1001, newest rule aside: row 0 is 301 and row 1 starts unread.
        open(4);
        assertEquals(301, list.adapter.getItem(0).messageId);
        assertFalse(list.adapter.getItem(1).readed);

        // list position 2 (after the header) is message 302
        list.listView.performItemClick(null, 2, 2);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries adapter index 1, one less than the list position 2.
        assertEquals(1, detail.getIntExtra("position", -1));
        // The row turns read locally at once; the server's readBy entry and the 735 log arrive
        // asynchronously, so they are awaited.
        assertTrue(list.adapter.getItem(1).readed);
        AppTestSupport.await(() -> information(302).getJSONArray("readBy").contains(1001) && logs().contains("735{id:302}"));
        assertTrue(information(302).getJSONArray("readBy").contains(1001));
        assertTrue(logs().contains("735{id:302}"));

        // 303's link is no picture: it opens as an H5 page
        list.listView.performItemClick(null, 3, 3);
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("url");
        // The H5 URL carries the user id, the report id taken from the link, and the session.
        assertTrue(url, url.startsWith("http://app.example:9090/iseeserverapp/#/report-detail?userId=1001&reportId=27&session="));
    }

    @Test
    public void detailPagesAreMarkedReadAndTheListShowsThemReadOnReturn() throws Exception {
        open(4);
        list.listView.performItemClick(null, 2, 2);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Started from the captured intent, the pager opens on index 1.
        MessageCenterDetailActivity detail = Robolectric.buildActivity(MessageCenterDetailActivity.class, intent).setup().get();
        assertEquals(1, detail.viewPager.getCurrentItem());

        // Paging to index 3 marks 304 read on the server, as opening it from the list would.
        detail.viewPager.setCurrentItem(3);
        AppTestSupport.await(() -> information(304).getJSONArray("readBy").contains(1001) && logs().contains("735{id:304}"));
        assertTrue(information(304).getJSONArray("readBy").contains(1001));
        MessageCenterNewFragment page = null;
        // Scans the fragments because the pager keeps several pages alive; page stays null if
        // 304's page isn't among them.
        for (Object f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageCenterNewFragment && ((MessageCenterNewFragment) f).info.messageId == 304) {
                page = (MessageCenterNewFragment) f;
            }
        }
        // no sign alias and a Latin topic: the icon is the topic's first letter
        assertEquals("W", page.iconView.getText().toString());
        assertEquals("Weekly", page.titleView.getText().toString());

        // receiveResult hands RESULT_OK to the list as if the detail had returned; 304 (row 3)
        // then shows read while 301 stays unread.
        detail.finish();
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(list.adapter.getItem(3).readed);
        assertFalse(list.adapter.getItem(0).readed);
    }

    @Test
    public void searchAndTheTopicAndSenderFiltersNarrowTheList() throws Exception {
        open(4);
        // The search for Weekly matches only 304; clearing the text restores all four rows.
        list.searchView.setText("Weekly");
        AppTestSupport.await(() -> list.adapter.getCount() == 1);
        assertEquals(304, list.adapter.getItem(0).messageId);
        list.searchView.setText("");
        AppTestSupport.await(() -> list.adapter.getCount() == 4);

        // Picking topic 0 narrows the list to two rows and puts the topic's name on the button.
        list.topicView.performClick();
        pick(list.topicPop.getContentView(), 0);
        AppTestSupport.await(() -> list.adapter.getCount() == 2);
        assertEquals("市场动态", list.topicView.getText().toString());
        assertEquals(2, list.adapter.getCount());

        list.senderView.performClick();
        // Picking sender 1 leaves no rows; waiting for the progress dialog to clear and for the
        // 734 log ensures the filter request finished.
        pick(list.senderPop.getContentView(), 1);
        AppTestSupport.await(() -> list.progressDialog == null && logs().contains("734"));
        assertEquals("政企客户部", list.senderView.getText().toString());
        assertEquals(0, list.adapter.getCount());
        // Each of the three action codes must have reached the server's log.
        assertTrue(logs().containsAll(List.of("732", "733", "734")));
    }

    /**
     * Both pop-ups present their choices in the report_time_list ListView.
     */
    private static void pick(android.view.View popup, int position) {
        ((ListView) popup.findViewById(R.id.report_time_list)).performItemClick(null, position, position);
    }

    @Test
    public void loadMoreFetchesTheNextPageUntilAShortOne() throws Exception {
        // Locks the state while adding eight messages for user 1001, ids 400 to 407, with
        // createDate rising by 1. That makes twelve in all.
        synchronized (server.state()) {
            JSONArray infos = server.state().getJSONArray("mcsInformations");
            for (int i = 0; i < 8; i++) {
                infos.add(JSONObject.parseObject("{\"messageId\":" + (400 + i) + ",\"toUserIds\":[1001],\"sendUserId\":21,\"topicId\":11,"
                        + "\"content\":\"x\",\"pictureUrls\":\"\",\"type\":1,\"createDate\":" + (1716200000000L + i) + ",\"readBy\":[]}"));
            }
        }
        // Twelve messages against a first page of ten: the page is full, so loading more stays
        // enabled.
        open(10);
        assertTrue(list.listView.mEnablePullLoad);
        // The footer click fetches the remaining two; a page shorter than ten turns loading off.
        list.listView.mFooterView.performClick();
        AppTestSupport.await(() -> list.adapter.getCount() == 12);
        assertEquals(12, list.adapter.getCount());
        assertFalse(list.listView.mEnablePullLoad);
    }
}
