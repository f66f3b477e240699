/*
 * Checks how the module's web pages hand off to native code. setUp signs in and enters a user,
 * then fetches the "mine" page over plain OkHttp from OkHttpHelper.pageUrl. From that page it
 * collects every anchor that points at the plugin host, keyed by its label. tap builds a fresh
 * ToolActivity and passes one of those links to its web view client's shouldOverrideUrlLoading.
 * The test then checks which intent was started, what was toasted, or what the server recorded. A
 * second test checks that EmptyActivity's layout has no views of its own.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.util.OkHttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** The H5 pages' plugin links (ResourceInterceptor, through the module's web view client), and EmptyActivity. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private StandInServer server;
    /**
     * Keeps the page's order. If two anchors share a label, the later link replaces the earlier
     * one.
     */
    private final Map<String, String> links = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        AppTestSupport.https(server);
        AppTestSupport.signIn(server, AppTestSupport.ZQZS);
        Zqzs.reset();
        Zqzs.enter(AppTestSupport.ZQZS, "330106", 5003);
        // Group 1 is the link and group 2 the label; a label runs up to the next '<'.
        Matcher m = Pattern.compile("<a href=\"(http://plugin\\?[^\"]+)\">([^<]+)</a>").matcher(Zqzs.fetch(OkHttpHelper.pageUrl("mine")));
        while (m.find()) {
            links.put(m.group(2), m.group(1));
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** Taps the page's link on a tool screen; returns the screen. */
    private ToolActivity tap(String label) throws Exception {
        // A fresh screen for every tap, so a link that finishes its screen cannot affect the next
        // tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class).putExtra("type", "zqzs_khst");
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
        // A true result means the client handled the link itself rather than letting the web view
        // load it.
        assertTrue(shadowOf(tool.webView).getWebViewClient().shouldOverrideUrlLoading(tool.webView, links.get(label)));
        return tool;
    }

    @Test
    public void pluginLinksLeaveTheModule() throws Exception {
        // The page must offer exactly seven labelled plugin links.
        assertEquals(7, links.size());
        // The identity-switch link finishes the screen and starts an intent whose "first" extra is
        // "convertIdentity".
        assertTrue(tap("切换身份").isFinishing());
        assertEquals("convertIdentity", Zqzs.next().getStringExtra("first"));
        tap("区域选择");
        // The area-choice link opens AreaChooseActivity. With one area, that screen forwards on to
        // the main screen.
        AreaChooseActivity choose = Zqzs.open(Zqzs.next());
        assertEquals("区域选择", ((TextView) choose.findViewById(R.id.title)).getText().toString());
        assertEquals(ZQZSMainActivity.class.getName(), Zqzs.next().getComponent().getClassName());

        ToolActivity isee = tap("返回iSee");
        assertEquals("com.hc.isee.home.activity.MainBarActivity", Zqzs.next().getComponent().getClassName());
        assertTrue(isee.isFinishing());
        // The return to the host app also posts a usage record, which reaches the server
        // asynchronously. It is polled for under the state lock.
        AppTestSupport.await(() -> {
            synchronized (server.state()) {
                return server.state().getJSONArray("zqzsRecords") != null && !server.state().getJSONArray("zqzsRecords").isEmpty();
            }
        });
        assertEquals(AppTestSupport.ZQZS, server.state().getJSONArray("zqzsRecords").getJSONObject(0).getString("loginName"));
        tap("iSee管理视图");
        assertEquals("com.hc.isee.home.activity.MainBarActivity", Zqzs.next().getComponent().getClassName());

        // Until the helper's package is registered with the shadow package manager, the link only
        // toasts that it is not installed. Afterwards it starts the helper's login screen and
        // passes the login name as "t_account".
        tap("销售助手");
        assertEquals("您尚未安装销售助手", ShadowToast.getTextOfLatestToast());
        PackageInfo saleHelp = new PackageInfo();
        saleHelp.packageName = "com.valvanex.android.sale_help";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(saleHelp);
        tap("销售助手");
        Intent helper = Zqzs.next();
        assertEquals("com.valvanex.android.sale_help.AzwLoginActivity", helper.getComponent().getClassName());
        assertEquals(AppTestSupport.ZQZS, helper.getStringExtra("t_account"));

        tap("爱营销");
        assertTrue(Zqzs.next().getComponent().getClassName().startsWith("com.valvanex.salelist."));
        tap("退出登录");
        // Logging out starts the host app's login screen with a "type" extra of 2.
        Intent exit = Zqzs.next();
        assertEquals("com.hc.isee.login.activity.LoginMsgActivity", exit.getComponent().getClassName());
        assertEquals(2, exit.getIntExtra("type", 0));
    }

    @Test
    public void emptyActivityIsAPlainScreen() {
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        // The content frame's first child is the activity's own layout root, which must have no
        // children.
        ViewGroup content = empty.findViewById(android.R.id.content);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
