package com.hc.isee.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.login.activity.LoadActivity;
import com.hc.isee.login.activity.LoginMsgActivity;
import com.hc.isee.login.activity.WelcomeActivity;
import com.tencent.android.tpush.XGPushManager;
import com.valvanex.baselib.util.MD5Util;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.StandInServer;
import testsupport.AppTestSupport;

/** The guide pages after an install or update, and the splash that routes a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndLoadTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    @Test
    public void guidePagesEndInTheSmsLogin() throws Exception {
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // pageViews is filled only after the server's page list arrives, so the test waits before
        // counting.
        AppTestSupport.await(() -> guide.pageViews != null);
        assertEquals(3, guide.binding.pager.getAdapter().getCount());
        // The container holds one child per page, three like the adapter.
        assertEquals(3, guide.binding.container.getChildCount());
        // the guide picture the server names arrives and shows
        ImageView first = (ImageView) guide.pageViews.get(0);
        // The image loads asynchronously after the view exists, so the test waits for a drawable.
        AppTestSupport.await(() -> first.getDrawable() != null);
        assertNotNull(first.getDrawable());

        ViewPager pager = guide.binding.pager;
        // Each step drags left by a full width and then idles a second of looper time. Three drags
        // go from page 0 to 1, from 1 to 2, and then past the last page, which finishes the guide.
        // The loop also stops early if the activity is already finishing.
        for (int page = 0; page < 3 && !guide.isFinishing(); page++) {
            pager.beginFakeDrag();
            pager.fakeDragBy(-pager.getWidth());
            pager.endFakeDrag();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(2, pager.getCurrentItem());
        assertTrue(guide.isFinishing());
        assertEquals(LoginMsgActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noGuidePagesGoStraightToTheSmsLogin() throws Exception {
        // Emptied under the state lock before the activity is built, so the guide receives no
        // pages at all.
        synchronized (server.state()) {
            server.state().getJSONArray("guidePages").clear();
        }
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestSupport.await(guide::isFinishing);
        assertTrue(guide.isFinishing());
        assertEquals(LoginMsgActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent route(String mobile) {
        AppTestSupport.signIn(server, mobile);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Before routing, the splash shows the signed-in user's name and the home page title.
        assertEquals(load.user.getUserName(), load.binding.tvUserName.getText().toString());
        assertEquals("iSee销售分析", load.binding.tvHomepageName.getText().toString());
        // Two seconds of looper time lets the splash finish and start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(load.isFinishing());
        return shadowOf(load).getNextStartedActivity();
    }

    @Test
    public void splashBindsPushAndRoutesByTheUsersView() {
        // The admin goes to the main screen with type 1, and its account is bound for push.
        Intent main = route(AppTestSupport.ADMIN);
        assertEquals(MainBarActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("type", 0));
        assertTrue(XGPushManager.getBoundAccounts().contains("admin01"));

        // This user is sent through an implicit intent limited to this app's package, carrying a
        // custom-scheme URI.
        Intent link = route(AppTestSupport.ZQZS);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), link.getPackage());
        Uri zqzs = link.getData();
        assertEquals("schema://partner.example/homePage", zqzs.getScheme() + "://" + zqzs.getHost() + zqzs.getPath());
        // md5key is the uppercase MD5 of the number, the fixed text 3301isee and today's date as
        // yyyyMMdd, built here the same way for comparison.
        String key = MD5Util.getStr2Md5(AppTestSupport.ZQZS + "3301isee" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        assertEquals(key.toUpperCase(), zqzs.getQueryParameter("md5key"));
        assertEquals("S1003", zqzs.getQueryParameter("saleNum"));

        // This user opens a web view at the URL passed as an extra.
        Intent pqz = route(AppTestSupport.PQZ);
        assertEquals(BaseWebViewActivity.class.getName(), pqz.getComponent().getClassName());
        assertEquals("http://portal.example:9090/pqz/#/index", pqz.getStringExtra("url"));
    }
}
