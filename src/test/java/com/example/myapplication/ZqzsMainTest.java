/*
 * Builds ZQZSMainActivity for an entered user, then waits until the home fragment's sixth menu
 * slot has content, meaning the menu has been loaded. The tests then check the menu's tool names
 * and the ToolActivity URLs that menu and figure buttons open. They also check the search type
 * chosen by the radio buttons, and the five-tab bottom bar. Tabs 1 to 4 are WebPageFragments, each
 * loading its own page, and only the selected tab is visible. Returning to tab 0 refetches the
 * home figures and restores the home bar colour.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.example.myapplication.fragment.HomeFragment;
import com.example.myapplication.fragment.WebPageFragment;
import com.example.myapplication.ui.MyMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** The module's main screen: its tabs, and the home tab's search, menu and figure buttons. */
@RunWith(RobolectricTestRunner.class)
public class ZqzsMainTest {
    private StandInServer server;
    private ZQZSMainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.https(server);
        Zqzs.reset();
        Zqzs.enter(AppTestSupport.ZQZS, "330106", 5003);
        main = Robolectric.buildActivity(ZQZSMainActivity.class).setup().get();
        home = (HomeFragment) main.home_fragment;
        // Every test relies on the menu being filled, so setUp waits for it once.
        AppTestSupport.await(() -> home.menus.get(5).getChildCount() > 0);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Each menu slot is a container whose first child is the MyMenu for that slot.
     */
    private MyMenu menu(int slot) {
        return (MyMenu) home.menus.get(slot).getChildAt(0);
    }

    /**
     * Works only while the bar's background is a plain ColorDrawable; any other drawable makes the
     * cast fail.
     */
    private int barColour() {
        return ((ColorDrawable) main.findViewById(R.id.backbar).getBackground()).getColor();
    }

    private String page(int tab) {
        WebView web = ((WebPageFragment) main.fragments[tab]).webView;
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void homeSearchesAndOpensItsTools() throws Exception {
        assertEquals("商机录入", menu(0).tool.getModuleName());
        assertEquals("合同查询", menu(4).tool.getModuleName());
        // The second menu row is shown.
        assertEquals(View.VISIBLE, home.menuLine2.getVisibility());

        menu(0).performClick();
        ToolActivity tool = Zqzs.open(Zqzs.next());
        String url = shadowOf(tool.webView).getLastLoadedUrl();
        // The tool URL carries the tool type and the entered user's login name and company.
        assertTrue(url, url.startsWith("https://zqzs.example/h5/tool?type=zqzs_sjlr&loginName=13800000003&companyId=330106"));
        assertTrue(Zqzs.fetch(url).contains("<title>商机录入</title>"));

        home.toQfcj.performClick();
        Intent qfcj = Zqzs.next();
        assertEquals("zqzs_qfcj", qfcj.getStringExtra("type"));
        String orders = Zqzs.fetch(shadowOf(((ToolActivity) Zqzs.open(qfcj)).webView).getLastLoadedUrl());
        // The fetched page must carry the tool's title and the company data for this user.
        assertTrue(orders, orders.contains("<title>欠费催缴</title>") && orders.contains("杭州西湖数据集团"));

        home.search.performClick();
        Intent find = Zqzs.next();
        assertEquals(FindActivity.class.getName(), find.getComponent().getClassName());
        assertEquals(1, find.getIntExtra("type", 0));
        // Checking the number option switches the search to type 2, where the plain search button
        // had started type 1.
        home.searchHaoma.setChecked(true);
        home.searchContent.performClick();
        assertEquals(2, Zqzs.next().getIntExtra("type", 0));
    }

    @Test
    public void fiveTabsAndMoreOpensTheToolTab() throws Exception {
        assertEquals("更多", menu(5).tool.getModuleName());
        menu(5).performClick();
        // The "more" slot switches to the tool tab (position 1) rather than opening a screen, and
        // sets the bar to 0xFF1B82D2.
        AppTestSupport.await(() -> main.tool_fragment.isVisible());
        assertEquals(1, main.bottomNavigationBar.getCurrentSelectedPosition());
        assertEquals(0xFF1B82D2, barColour());
        assertTrue(page(1), page(1).startsWith("https://zqzs.example/h5/tool?loginName=13800000003"));

        // Indexed by tab position; slot 0 is null because the home tab is not a web page.
        String[] pages = {null, "tool", "sandbox", "message", "mine"};
        for (int tab = 2; tab < 5; tab++) {
            main.bottomNavigationBar.selectTab(tab);
            // lastFragment tracks the selected tab, so this waits until the newly chosen fragment
            // is shown.
            AppTestSupport.await(() -> main.fragments[main.lastFragment].isVisible());
            assertTrue(page(tab).startsWith("https://zqzs.example/h5/" + pages[tab] + "?"));
            assertTrue(!main.fragments[tab - 1].isVisible());
        }
        assertTrue(Zqzs.fetch(page(3)).contains("您有6条待办工单"));

        // The figure is cleared so that the wait below can only pass if going back to the home tab
        // fetches the figures again.
        home.zfrw.setText("");
        main.bottomNavigationBar.selectTab(0);
        AppTestSupport.await(() -> home.zfrw.getText().length() > 0);
        assertTrue(home.isVisible());
        assertEquals(0xFF4AA6FC, barColour());
        assertEquals("2", home.zfrw.getText().toString());
    }
}
