/*
 * Walks through the report screens against StandInServer with the admin signed in. MyReportAct
 * lists report sets, and a set opens MyReportInfoAct with its reports. Starring a report there
 * reaches the server's favoredBy, and the favourites set then lists it. Opening a report starts
 * WebviewActivity with its title, KPI text and URL. openSet starts a set screen from an intent and
 * waits until its adapter holds the expected count.
 */
package com.valvanex.isee.firstviewlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.bean.ReportSetInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MyReportActTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private MyReportInfoAct openSet(Intent intent, int expected) throws Exception {
        MyReportInfoAct info = Robolectric.buildActivity(MyReportInfoAct.class, intent).setup().get();
        AppTestSupport.await(() -> info.adt1.getCount() == expected);
        assertEquals(expected, info.adt1.getCount());
        return info;
    }

    @Test
    public void reportSetsOpenTheirReportsWhoseFavouriteFlagReachesTheFavouritesSet() throws Exception {
        MyReportAct sets = Robolectric.buildActivity(MyReportAct.class).setup().get();
        // Three sets, with the favourites set first.
        AppTestSupport.await(() -> sets.adt1.getCount() == 3);
        assertEquals("我的收藏夹", sets.adt1.getItem(0).reportSetName);
        assertEquals("经营日报", sets.adt1.getItem(1).reportSetName);

        // List position 2 opens adapter item 1, 经营日报; list positions run one ahead of adapter
        // indexes.
        sets.lv1.performItemClick(null, 2, 2);
        Intent setIntent = shadowOf(sets).getNextStartedActivity();
        MyReportInfoAct info = openSet(setIntent, 2);
        assertEquals("经营日报", info.titleCenter.getText().toString());
        // star the second report (宽带业务日报) through its row
        info.adt1.getView(1, null, new FrameLayout(info)).findViewById(R.id.tv_favorite).performClick();
        // getView builds the row under a throwaway parent so its star can be clicked directly; the
        // adapter flag is 1 at once, and the server's favoredBy entry is awaited.
        assertEquals(1, info.adt1.getItem(1).favorite);
        AppTestSupport.await(() -> ((JSONObject) server.state().getJSONArray("mcsReports").get(1)).getJSONArray("favoredBy").contains(1001));

        // The favourites screen is opened from a ReportSetInfo carrying only the set name.
        ReportSetInfo favourites = new ReportSetInfo();
        favourites.reportSetName = "我的收藏夹";
        MyReportInfoAct favs = openSet(new Intent(info, MyReportInfoAct.class).putExtra("ReportSetInfo", favourites), 2);
        // Two favourites, with the newly starred 宽带业务日报 second.
        assertEquals("宽带业务日报", favs.adt1.getItem(1).reportName);

        // Position 1 opens favourites item 0, 移动业务日报; its URL is relative and carries JSON pdata.
        favs.lv1.performItemClick(null, 1, 1);
        Intent web = shadowOf(favs).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("移动业务日报", web.getStringExtra("title"));
        assertEquals("当日新增移动用户数，不含物联网卡", web.getStringExtra("kpi"));
        assertTrue(web.getStringExtra("url").startsWith("mobile/jxReport/viewReport.action?pdata={"));
        // The web screen takes its title from the intent's title extra.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, web).setup().get();
        assertEquals("移动业务日报", page.titleCenter.getText().toString());
    }
}
