package com.hc.isee.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.home.fragment.HomePageFragment;
import com.qihoo360.replugin.RePlugin;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.BaseWebViewActivity;
import com.valvanex.webviewlibrary.FileUtil;
import com.valvanex.webviewlibrary.WebManager;
import com.valvanex.webviewlibrary.bean.ApkItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.download.listener.TaskListener;
import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ApkOperatorManagerTest {
    /**
     * One package name serves as the plugin's package, its launcher prefix, its apk file name and
     * the uninstall target.
     */
    static final String CRM = "com.valvanex.isee.plugin.crm";

    StandInServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        // Tests assert on WebManager.getInstance() state such as session and isApp, so the static
        // instance is cleared before each one.
        WebManager.myWebManager = null;
        server = AppTestSupport.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RePlugin.uninstall(CRM);
        AppTestSupport.stop(server);
    }

    /** Shows the H5 page host started (for result 10086). */
    static BaseWebViewActivity startedPage(Activity from) {
        // Each H5 page here is started for result with code 10086; any other code fails the test.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(10086, started.requestCode);
        // Also consumes the same start from the plain queue, so a later getNextStartedActivity on
        // this activity returns only newer starts.
        shadowOf(from).getNextStartedActivity();
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, started.intent).setup().get();
        // Runs posted main-thread work so the page's title and web fragment are set up before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Version 3, with a download url whose file name matches the CRM-3.apk path that other tests
     * write directly.
     */
    static ApkItem crm() {
        ApkItem item = new ApkItem();
        item.setPackageName(CRM);
        item.setLauncherActivityName(CRM + ".MainActivity");
        item.setVersion(3);
        item.setDownloadUrl("http://portal.example:9090/mcs/file/" + CRM + "-3.apk");
        return item;
    }

    /**
     * A type-two entry shows its page under the given title, with titleLeftAnother visible and
     * isApp false. A workbench link of type 2 opens another H5 page titled with the link's name. A
     * link of type 1 starts the named app class with a title extra.
     */
    @Test
    public void homeGridH5EntryShowsThePageWithItsTitleAndWorkbenchLinksOpenMore() {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        new ApkOperatorManager(host).openActivityForTypeTwo("http://portal.example:9090/h5/#/crm", "", "客户视图");

        BaseWebViewActivity page = startedPage(host);
        assertEquals("客户视图", page.titleCenter.getText().toString());
        assertEquals(View.VISIBLE, page.titleLeftAnother.getVisibility());
        assertFalse(WebManager.getInstance().isApp());

        // the page opens a workbench link: type 2 is another H5 page under the link's name
        page.webFragment.androidJavaScript.iSee("{\"callback\":\"openWorkbenchLink\",\"data\":{\"params\":"
                + "{\"androidEnterType\":\"2\",\"enterUrl\":\"http://portal.example:9090/h5/#/bill\",\"name\":\"账单\"}}}");
        // The second page is started from the first page, not from host, so its start is read from
        // page.
        assertEquals("账单", startedPage(page).titleCenter.getText().toString());
        // type 1 is a native screen of the app, told its title and url
        page.webFragment.androidJavaScript.iSee("{\"callback\":\"openWorkbenchLink\",\"data\":{\"params\":"
                + "{\"androidEnterType\":\"1\",\"androidClass\":\"com.hc.isee.setting.about.AboutActivity\",\"name\":\"关于\"}}}");
        Intent nativeScreen = shadowOf(page).getNextStartedActivity();
        assertEquals("com.hc.isee.setting.about.AboutActivity", nativeScreen.getComponent().getClassName());
        assertEquals("关于", nativeScreen.getStringExtra("title"));
    }

    /**
     * With the CRM apk installed, openBranch starts the plugin's class with the title and the
     * user's session. For a package that is not installed, it starts the named app class with only
     * the title checked.
     */
    @Test
    public void openBranchOpensAnInstalledPluginsScreenOrAnAppScreenWithItsTitle() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        new ApkOperatorManager(host).openActivityForTypeTwo("http://portal.example:9090/h5/#/crm", "", "客户视图");
        BaseWebViewActivity page = startedPage(host);
        // The empty file sits at the path that crm()'s download url names.
        File apk = new File(FileUtil.getFileDataPath(host) + CRM + "-3.apk");
        new FileOutputStream(apk).close();
        RePlugin.install(apk.getPath());

        page.webFragment.androidJavaScript.iSee("{\"callback\":\"openBranch\",\"data\":{\"androidPkg\":\"" + CRM
                + "\",\"androidClass\":\"" + CRM + ".BranchActivity\",\"title\":\"支局视图\"}}");
        Intent plugin = shadowOf(page).getNextStartedActivity();
        assertEquals(CRM + ".BranchActivity", plugin.getComponent().getClassName());
        assertEquals("支局视图", plugin.getStringExtra("title"));
        assertEquals(User.getInstance().getSession(), plugin.getStringExtra("session"));

        page.webFragment.androidJavaScript.iSee("{\"callback\":\"openBranch\",\"data\":{\"androidPkg\":\"com.other\","
                + "\"androidClass\":\"com.hc.isee.setting.about.AboutActivity\",\"title\":\"关于\"}}");
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals("com.hc.isee.setting.about.AboutActivity", app.getComponent().getClassName());
        assertEquals("关于", app.getStringExtra("title"));
    }

    /**
     * Waits for the home grid to load, then finds 经营日报 by name, since its position depends on the
     * server data. If no item has that name, the loop runs past the end and get throws, failing
     * the test.
     */
    @Test
    public void h5EntryOfTheHomeGridShowsItsPageWithItsName() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class).setup().get();
        HomePageFragment home = HomePageFragment.getInstance();
        AppTestSupport.await(() -> home.functionItems != null && home.functionItems.size() > 1);
        int daily = 0;
        while (!"经营日报".equals(home.functionItems.get(daily).getName())) {
            daily++;
        }
        home.binding.gridHome.performItemClick(null, daily, daily);
        assertEquals("经营日报", startedPage(main).titleCenter.getText().toString());
    }

    /**
     * openH5 passes the signed-in user's session and id to WebManager and marks the page as opened
     * in the app, unlike the type-two path above.
     */
    @Test
    public void openH5HandsTheSignedInUsersCredentialsToThePage() {
        AppTestSupport.signIn(server, AppTestSupport.USER);
        User user = User.getInstance();
        new ApkOperatorManager(host).openH5(host, "http://portal.example:9090/h5/#/kpi", "#1B82D1", true, false);

        startedPage(host);
        assertEquals(user.getSession(), WebManager.getInstance().getSession());
        // The numeric id is turned into text because WebManager holds it as a String.
        assertEquals(user.getUserId() + "", WebManager.getInstance().getUserId());
        assertTrue(WebManager.getInstance().isApp());
    }

    /**
     * With the plugin absent, code 100 shows the update dialog, and confirming it downloads and
     * installs until the title reads 安装成功. A second call starts the launcher activity with the
     * session. deleteApk succeeds once and then reports ERROR_UNINSTALLED, because the plugin is
     * already gone.
     */
    @Test
    public void pluginIsDownloadedInstalledOpenedAndUninstalled() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        ApkOperatorManager manager = new ApkOperatorManager(host);
        ApkItem item = crm();
        assertFalse(manager.isApkInstall(item));

        // not installed: the update dialog downloads and installs it
        manager.openActivityForTypeHtml(host, item, 100);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        AppTestSupport.await(() -> "安装成功".equals(title(ShadowDialog.getLatestDialog())));
        assertEquals("安装成功", title(ShadowDialog.getLatestDialog()));
        assertTrue(manager.isApkInstall(item));

        // installed in this version: its start screen opens with the user
        manager.openActivityForTypeHtml(host, item, 100);
        Intent plugin = shadowOf(host).getNextStartedActivity();
        assertEquals(CRM + ".MainActivity", plugin.getComponent().getClassName());
        assertEquals(User.getInstance().getSession(), plugin.getStringExtra("session"));

        assertEquals(ApkOperatorManager.SUCCESS_UNINSTALLED, manager.deleteApk(item));
        assertEquals(ApkOperatorManager.ERROR_UNINSTALLED, manager.deleteApk(item));
    }

    /**
     * Installing an existing file reports onStart, and a missing file reports onComplete. After
     * both events the CRM plugin counts as installed, matching crm()'s package and version.
     */
    @Test
    public void installApkForFileReportsStartOnSuccessAndCompleteOnFailure() throws Exception {
        ApkOperatorManager manager = new ApkOperatorManager(host);
        File apk = new File(FileUtil.getFileDataPath(host) + CRM + "-3.apk");
        new FileOutputStream(apk).close();
        List<String> events = new ArrayList<>();
        TaskListener listener = new TaskListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        };
        manager.installApkForFile(apk, listener);
        manager.installApkForFile(new File("missing.apk"), listener);
        // Both installs may finish later, so the test waits for two events before checking their
        // order.
        AppTestSupport.await(() -> events.size() == 2);
        assertEquals("[start, complete]", events.toString());
        assertTrue(manager.isApkInstall(crm()));
    }

    /**
     * For a PQZ user, code 802 loads the user's goPqzurl into the page. For the admin, the same
     * code raises the plugin's new-version prompt.
     */
    @Test
    public void pqzFlagSendsSystem802ToItsH5Page() {
        AppTestSupport.signIn(server, AppTestSupport.PQZ);
        new ApkOperatorManager(host).openActivityForTypeHtml(host, crm(), 802);
        BaseWebViewActivity page = startedPage(host);
        // The web fragment wraps the platform WebView as its first child; the cast depends on that
        // layout.
        android.webkit.WebView inner = (android.webkit.WebView) page.webFragment.getWebView().getChildAt(0);
        assertEquals(User.getInstance().getUserInfo().getGoPqzurl(), shadowOf(inner).getLastLoadedUrl());

        // without the flag, 802 is a plugin like any other
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        new ApkOperatorManager(host).openActivityForTypeHtml(host, crm(), 802);
        assertEquals("插件有新版本，是否下载？", content(ShadowDialog.getLatestDialog()));
    }

    /**
     * With the activity resolvable, the app starts with systemid set. Once Robolectric checks
     * activities, the same call shows the download offer instead, and confirming it starts an
     * intent whose data is the download url.
     */
    @Test
    public void otherAppsOpenWithTheirExtrasOrOfferTheirDownload() {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        ApkOperatorManager manager = new ApkOperatorManager(host);
        manager.openActivityForTypeFive("com.sitech.yiwen", "com.sitech.yiwen.ui.main.LoadingActivity", 9721, "http://appstore.example/yw.apk");
        Intent yiwen = shadowOf(host).getNextStartedActivity();
        assertEquals("iSee", yiwen.getStringExtra("systemid"));

        shadowOf(host.getApplication()).checkActivities(true);
        manager.openActivityForTypeFive("com.sitech.yiwen", "com.sitech.yiwen.ui.main.LoadingActivity", 9721, "http://appstore.example/yw.apk");
        SweetAlertDialog offer = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未安装艺问，是否去下载？", content(offer));
        // The check is turned off before confirming so that the download intent can start.
        shadowOf(host.getApplication()).checkActivities(false);
        offer.findViewById(R.id.alert_confirm).performClick();
        assertEquals("http://appstore.example/yw.apk", shadowOf(host).getNextStartedActivity().getDataString());
    }

    /**
     * The list screen opens with topicId 13060. Codes 520 and 521 open the sale screen under the
     * titles 待接单 and 处理中.
     */
    @Test
    public void marketEntriesOpenTheSaleScreens() {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        ApkOperatorManager manager = new ApkOperatorManager(host);
        manager.openActivityMarketList();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals("com.valvanex.salelist.activity.SaleListActivity", list.getComponent().getClassName());
        assertEquals("13060", list.getStringExtra("topicId"));
        manager.openActivityMarket("520");
        assertEquals("待接单", shadowOf(host).getNextStartedActivity().getStringExtra("title"));
        manager.openActivityMarket("521");
        assertEquals("处理中", shadowOf(host).getNextStartedActivity().getStringExtra("title"));
    }

    /**
     * The dialog must contain an alert_title TextView; otherwise the cast chain throws.
     */
    static String title(android.app.Dialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(R.id.alert_title)).getText().toString();
    }

    /**
     * Reads alert_content the same way and needs that view present.
     */
    static String content(android.app.Dialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(R.id.alert_content)).getText().toString();
    }
}
