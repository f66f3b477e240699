/*
 * Drives the main screen, MainBarActivity, and its home tab against the local server. Each test
 * signs in one of the AppTestSupport users, builds the activity and, through open, waits until the
 * first sub-tab page shows rows in its hot-spot, report and KPI lists. The static tab instances
 * and the static badge are reset in setUp, so the fragment that getInstance returns belongs to
 * this test's activity. Helpers walk the view tree: texts collects visible text, first finds a
 * view by type, row and count read lists through their adapters, and shown counts the rows of the
 * list inside a block. The server state is both seeded before actions, under its lock, and read
 * afterwards, for example accessRecords for logged visits.
 */
package com.hc.isee.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.hc.isee.home.activity.AreaChooseActivity;
import com.hc.isee.home.activity.HomeConfigActivity;
import com.hc.isee.home.activity.HomeConfigKPIActivity;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.home.fragment.HomePageFragment;
import com.hc.isee.home.fragment.HomeSpaceFragment;
import com.hc.isee.home.fragment.HomeWebFragment;
import com.hc.isee.report.activity.ReportAllActivity;
import com.hc.isee.target.activity.TargetFragment;
import com.qihoo360.replugin.RePlugin;
import com.valvanex.baselib.util.DESUtil;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.LoginRoutes;
import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StandInServer server;
    private HomePageFragment home;

    @Before
    public void setUp() throws Exception {
        // the tabs are singletons: fresh ones for this test's main screen
        HomePageFragment.instance = null;
        TargetFragment.instance = null;
        MainBarActivity.badge.hide();
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** The visible texts under v, each followed by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Both GONE and INVISIBLE return an empty string, which hides the view's whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('|');
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups; e.g. a bar holding the texts 沙盘 and 指标 gives "沙盘|指标|".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Depth-first in pre-order: v itself wins over its children, then the first match found in
     * child order is returned, and null when there is none.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Texts of row i of a module's list or grid, bound the way it shows. */
    static String row(View list, int i) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            // A fresh holder of the row's view type is created and bound, so rows that are off
            // screen or not yet laid out can be read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            return texts(holder.itemView);
        }
        // For ListView and GridView adapters, getView with a null convertView inflates a new row.
        return texts(((AdapterView<?>) list).getAdapter().getView(i, null, (ViewGroup) list));
    }

    static int count(View list) {
        // Counts adapter items rather than laid-out children, so rows not on screen are included.
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getAdapter().getCount();
    }

    /**
     * Callers rely on open having waited for the pager and for the hot-spot, report and KPI lists
     * of the first page to be filled.
     */
    private MainBarActivity open(String mobile) throws Exception {
        AppTestSupport.signIn(server, mobile);
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class).setup().get();
        home = HomePageFragment.getInstance();
        AppTestSupport.await(() -> home.pagerAdapter != null && page().getView() != null
                && shown(R.id.rl_hot_area) > 0 && shown(R.id.rl_report_tab) > 0 && shown(R.id.rv_kpi) > 0);
        return main;
    }

    private Fragment page() {
        // The first page of the home sub-tab pager; view looks ids up only inside it.
        return home.pagerAdapter.getPage(0);
    }

    private View view(int id) {
        return page().getView().findViewById(id);
    }

    /** The module list inside a block, with at least one row. */
    private int shown(int id) {
        // An AdapterView inside the block is preferred, and a RecyclerView is the fallback.
        View list = first(view(id), AdapterView.class) != null ? first(view(id), AdapterView.class) : first(view(id), RecyclerView.class);
        // Returns 0 while there is no list or no adapter yet, so it can be polled inside await
        // before the block has loaded.
        return list == null || ((list instanceof RecyclerView) ? ((RecyclerView) list).getAdapter() == null : ((AdapterView<?>) list).getAdapter() == null) ? 0 : count(list);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String records() {
        // String.valueOf turns a missing record list into "null", so contains checks work before
        // any visit is logged.
        return String.valueOf(server.state().get("accessRecords"));
    }

    private Intent started(FragmentActivity activity) {
        // Each call consumes one started intent and fails the test when none is pending.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void shellShowsTheTabsOfTheUsersRightsSwitchesThemAndExitsOnTheSecondBack() throws Exception {
        MainBarActivity main = open(AppTestSupport.USER);
        // The bottom bar shows only the tabs this user's rights allow.
        assertEquals("沙盘|指标|消息|我的|", texts(main.bottomNavigationBar));

        main.bottomNavigationBar.selectTab(1);
        // Idling the main looper runs the pending fragment transaction of the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TargetFragment.getInstance().isAdded() && !TargetFragment.getInstance().isHidden());
        assertTrue(home.isHidden());
        // Showing the target tab logs an access record for user 1002.
        AppTestSupport.await(() -> records().contains("195542299"));
        assertTrue(records().contains("{\"userId\":1002,\"accessId\":\"195542299\""));
        main.bottomNavigationBar.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TargetFragment.getInstance().isHidden() && !home.isHidden());

        // The first back press is consumed and only shows a toast; a second press finishes the
        // activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushLinkOpensItsPageWithTheUsersSession() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        // The custom parameter is JSON whose url carries session and userId placeholders; the page
        // started must receive them filled with the admin's session and id 1001.
        Intent push = new Intent().setData(Uri.parse("isee://push?custom={\"noticeId\":\"9\",\"badge\":\"1\",\"type\":\"2\","
                + "\"url\":\"http://portal.example:9090/h5/n?s=${session}&u=${userId}\"}"));
        MainBarActivity main = Robolectric.buildActivity(MainBarActivity.class, push).setup().get();
        String session = LoginRoutes.user(server.state(), AppTestSupport.ADMIN).getString("session");
        assertEquals("http://portal.example:9090/h5/n?s=" + session + "&u=1001", started(main).getStringExtra("url"));
    }

    @Test
    public void homeShowsTheUsersEntriesBannerAnnouncementAreaTabsAndForcedNotice() throws Exception {
        MainBarActivity main = open(AppTestSupport.ADMIN);
        // first nine entries and 更多
        assertEquals(10, home.binding.gridHome.getAdapter().getCount());
        // Rows are read through the adapter: 报表中心 is first and position 9 holds the added 更多 cell.
        assertEquals("报表中心|", row(home.binding.gridHome, 0));
        assertEquals("更多|", row(home.binding.gridHome, 9));
        assertEquals(View.VISIBLE, home.binding.frameLayout.getVisibility());
        // The banner holds a single page.
        assertEquals(1, home.binding.viewFlow.adapter.getCount());
        assertEquals(View.VISIBLE, home.binding.rlMessage.getVisibility());
        assertEquals("5月25日22:00至24:00系统升级，期间报表和指标数据暂停更新", home.binding.textMessage.getText().toString());
        assertEquals("浙江省", home.binding.searchLayout.areaText.getText().toString());
        assertEquals("经营分析|市场动态|政企视图|", texts(home.binding.tabWork));

        // the forced notice: 前往下载 marks it read and opens the download
        assertTrue(home.dialog.isShowing());
        assertTrue(texts(home.dialog.getWindow().getDecorView()).contains("iSee 新版本已发布，请前往下载安装。"));
        home.dialog.findViewById(R.id.sure).performClick();
        assertEquals("http://download.example:9090/mcs/downloads/iSee_2.0.apk", started(main).getDataString());
        // The read mark reaches the server asynchronously, so the test waits until 1001 appears in
        // readBy.
        AppTestSupport.await(() -> server.state().getJSONArray("homeNotices").getJSONObject(0).getJSONArray("readBy").contains(1001));
        assertEquals("[1001]", server.state().getJSONArray("homeNotices").getJSONObject(0).getString("readBy"));

        // 更多 opens the configuration; its result reloads the entries
        home.binding.gridHome.performItemClick(null, 9, 9);
        Intent config = started(main);
        assertEquals(HomeConfigActivity.class.getName(), config.getComponent().getClassName());
        // The server state is shared with the server thread, hence the lock while user 1001's
        // entries are cut down to entry 103.
        synchronized (server.state()) {
            server.state().getJSONObject("homeEntrySettings").put("1001", new JSONArray(Arrays.asList(103)));
        }
        shadowOf(main).receiveResult(config, android.app.Activity.RESULT_OK, null);
        // After RESULT_OK the entries reload: one entry plus 更多 gives a count of 2.
        AppTestSupport.await(() -> home.binding.gridHome.getAdapter().getCount() == 2);
        assertEquals("经营日报|", row(home.binding.gridHome, 0));
        // unread messages: the dot on 消息
        AppTestSupport.await(() -> !MainBarActivity.badge.isHidden());
        assertFalse(MainBarActivity.badge.isHidden());
    }

    @Test
    public void entriesOpenByTheirTypeAndOneWithoutRightShowsThePermissionDialog() throws Exception {
        MainBarActivity main = open(AppTestSupport.USER);
        assertEquals("经营日报|渠道看板|报表中心|政企助手|更多|", texts(home.binding.gridHome));

        // The USER lacks the right for position 1, so a permission dialog appears and no activity
        // starts.
        home.binding.gridHome.performItemClick(null, 1, 1);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.dialog_permission)));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A report entry opens ReportAllActivity with the entry name as its title.
        home.binding.gridHome.performItemClick(null, 2, 2);
        Intent report = started(main);
        assertEquals(ReportAllActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("报表中心", report.getStringExtra("title"));

        // This entry opens a link addressed to the app's own package, carrying login name, company
        // id, session and an md5key.
        home.binding.gridHome.performItemClick(null, 3, 3);
        Intent partner = started(main);
        assertEquals(main.getPackageName(), partner.getPackage());
        Uri link = partner.getData();
        assertEquals("schema://partner-app.example/homePage", link.toString().substring(0, link.toString().indexOf('?')));
        assertEquals("13800000002", link.getQueryParameter("loginName"));
        assertEquals("3301", link.getQueryParameter("companyId"));
        assertEquals(LoginRoutes.user(server.state(), AppTestSupport.USER).getString("session"), link.getQueryParameter("session"));
        // Only the key's length is checked: 32 characters, the size of an MD5 digest written in
        // hex.
        assertEquals(32, link.getQueryParameter("md5key").length());
        // Entry taps are logged: the test waits for one access id and then checks that the other
        // is recorded too.
        AppTestSupport.await(() -> records().contains("5105"));
        assertTrue(records().contains("\"accessId\":\"5104\""));
    }

    @Test
    public void portalEntryShakesHandsOverHttpsAndOpensTheAccountsPageOrSaysWhyNot() throws Exception {
        // The server switches to HTTPS before sign-in, so the portal handshake runs over TLS.
        AppTestSupport.https(server);
        MainBarActivity main = open(AppTestSupport.ADMIN);
        int portal = 0;
        // The entry is looked up by name because its grid position is not fixed; a missing name
        // ends in an index exception.
        while (!"协同办公".equals(home.functionItems.get(portal).getName())) {
            portal++;
        }
        home.binding.gridHome.performItemClick(null, portal, portal);
        // The page starts only after the portal handshake answers, so the test polls without
        // consuming the intent.
        AppTestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = started(main);
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("协同办公", page.getStringExtra("title"));
        String url = page.getStringExtra("url");
        assertEquals("https://gateway.example:12586/oa/enterInterface.do", url.substring(0, url.indexOf('?')));
        // appSignature is a hex string that DESUtil decrypts into JSON, whose timeStamp must match
        // the one the server stored for this account.
        JSONObject sign = JSON.parseObject(DESUtil.decryptByHexString(Uri.parse(url).getQueryParameter("appSignature")));
        assertEquals("getContacts", sign.getString("optionId"));
        assertEquals(server.state().getJSONObject("portalTimeStamps").getString(AppTestSupport.ADMIN), sign.getString("timeStamp"));

        // an account the portal doesn't know: its answer's message, no page
        synchronized (server.state()) {
            // Changing the stored mobile makes the portal reject the account, and the dialog then
            // shows the server's message naming the account.
            LoginRoutes.user(server.state(), AppTestSupport.ADMIN).put("userMobile", "13900000000");
        }
        home.binding.gridHome.performItemClick(null, portal, portal);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未开通协同办公"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号" + AppTestSupport.ADMIN + "未开通协同办公"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pluginEntryDownloadsWithProgressAndInstalls() throws Exception {
        MainBarActivity main = open(AppTestSupport.ADMIN);
        // The forced notice is dismissed first so that the latest dialog below belongs to the
        // plugin.
        home.dialog.dismiss();
        assertFalse(RePlugin.isPluginInstalled("com.valvanex.market"));
        // Position 6 is a plugin entry that is not yet installed; confirming starts the download.
        home.binding.gridHome.performItemClick(null, 6, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        String done = main.getString(R.string.dialog_install_success);
        // Download and install run in the background; the dialog text changes to the
        // install-success string when they are done.
        AppTestSupport.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done));
        assertTrue(RePlugin.isPluginInstalled("com.valvanex.market"));
        // Once installed, the entry no longer flags a pending download.
        assertFalse(home.functionItems.get(6).isDownload);
    }

    @Test
    public void subTabShowsTheBlocksOfTheAreaAndAnotherAreaChangesThem() throws Exception {
        MainBarActivity main = open(AppTestSupport.ADMIN);
        // The wait covers every block read below, including the adapter of the key-work pager.
        AppTestSupport.await(() -> !text(R.id.tv_value).isEmpty() && !text(R.id.tv_value1).isEmpty() && !text(R.id.tv_battle_date).isEmpty()
                && ((androidx.viewpager.widget.ViewPager) view(R.id.vp_hard_work)).getAdapter() != null);
        // 浙江省, level 2: no 客户经理 and 经营体 blocks
        assertEquals(View.GONE, view(R.id.ll_custom).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_space).getVisibility());
        assertEquals(4, shown(R.id.rv_kpi));
        assertEquals("移动新增", text(R.id.tv_kpi_title));
        assertEquals("28600户", text(R.id.tv_value));
        assertEquals("3月15日:", text(R.id.tv_date));
        assertEquals("数据截至2024-03-15", text(R.id.tv_battle_date));
        assertEquals(3, shown(R.id.rl_report_tab));
        assertEquals("移动新增|28600户|较上月|+9.6%|", row(first(view(R.id.rl_report_tab), AdapterView.class), 0));
        assertEquals("趋势|排名|构成|", texts(view(R.id.rl_segment)));
        assertEquals("1260户  ", text(R.id.tv_value1));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) view(R.id.vp_hard_work)).getAdapter().getCount());
        assertEquals(2, shown(R.id.rl_hot_area));

        home.binding.searchLayout.areaChoose.performClick();
        Intent choose = started(main);
        assertEquals(AreaChooseActivity.class.getName(), choose.getComponent().getClassName());
        // The result code 1035 and the extras mirror what the area chooser returns; level 3 must
        // bring back the blocks hidden at level 2.
        shadowOf(main).receiveResult(choose, 1035, new Intent().putExtra("areaId", "3301").putExtra("areaName", "杭州分公司")
                .putExtra("lvl", "3").putStringArrayListExtra("areaIds", new ArrayList<>(Arrays.asList("1", "3301"))));
        // The wait needs the 经营体 rows and the new KPI value, since the blocks reload separately.
        AppTestSupport.await(() -> view(R.id.ll_space).getVisibility() == View.VISIBLE && shown(R.id.rv_space) == 2
                && "12012户".equals(text(R.id.tv_value)));
        assertEquals("杭州分公司", home.binding.searchLayout.areaText.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.ll_custom).getVisibility());
        assertEquals("12012户", text(R.id.tv_value));
        assertEquals("529户  ", text(R.id.tv_value1));
        assertTrue(row(view(R.id.rv_space), 0).contains("商业楼宇经营体|134|"));

        // a refresh that drops a card's rank clears its rank image and title margin in the reused row
        RecyclerView cards = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) ((androidx.viewpager.widget.ViewPager)
                view(R.id.vp_custom)).getAdapter()).getPage(0).getView().findViewById(R.id.rv_hardwork);
        AppTestSupport.await(() -> cards.findViewHolderForAdapterPosition(0) != null);
        // 90 is the left margin of tv_name while the card still has a rank.
        assertEquals(90, ((ViewGroup.MarginLayoutParams) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).getLayoutParams()).leftMargin);
        synchronized (server.state()) {
            server.state().getJSONObject("homeCustom").getJSONArray("groups").getJSONObject(0).getJSONArray("items").getJSONObject(0).remove("tabUrl1");
        }
        // Pulling the page's root view refreshes every block, and the card list is rebound into
        // the same RecyclerView.
        pull(page().getView());
        AppTestSupport.await(() -> cards.findViewHolderForAdapterPosition(0) != null && ((ViewGroup.MarginLayoutParams)
                cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).getLayoutParams()).leftMargin == 0);
        assertEquals(null, ((android.widget.ImageView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRank)).getDrawable());
    }

    @Test
    public void battleSegmentsTopicsAndKpiTapsRedrawTheirChartsAndReadouts() throws Exception {
        MainBarActivity main = open(AppTestSupport.ADMIN);
        // the first segment's chart first: the page draws any chart answer as the segment shown when it comes
        AppTestSupport.await(() -> first(view(R.id.rl_chart), Chart.class) != null && first(view(R.id.rl_chart), Chart.class).getData() != null);
        // The segment buttons are children of the first child of rl_segment: index 2 is 构成 and
        // index 1 is 排名.
        ViewGroup segments = (ViewGroup) ((ViewGroup) view(R.id.rl_segment)).getChildAt(0);
        segments.getChildAt(2).performClick();
        AppTestSupport.await(() -> first(view(R.id.rl_chart), PieChart.class) != null
                && first(view(R.id.rl_chart), PieChart.class).getData() != null);
        assertEquals("5G套餐|15730户  55%|4G套餐|8580户  30%|", texts(view(R.id.ll_tab_values)));
        // The readout lists two shares while the pie holds three slices.
        assertEquals(3, first(view(R.id.rl_chart), PieChart.class).getData().getDataSetByIndex(0).getValues().size());
        segments.getChildAt(1).performClick();
        AppTestSupport.await(() -> first(view(R.id.rl_chart), HorizontalBarChart.class) != null
                && first(view(R.id.rl_chart), HorizontalBarChart.class).getData() != null);
        assertEquals(2, first(view(R.id.rl_chart), HorizontalBarChart.class).getData().getDataSetByIndex(0).getValues().size());

        // another topic of the grid starts again from its first segment
        AdapterView<?> grid = first(view(R.id.rl_report_tab), AdapterView.class);
        grid.performItemClick(null, 1, 1);
        // The test waits for the new topic's value in the readout before checking both of its
        // values.
        AppTestSupport.await(() -> "540户  ".equals(text(R.id.tv_value1)));
        assertEquals("当日|540户  |当月累计|12100户  |", texts(view(R.id.ll_tab_values)));

        // a KPI tap loads its line chart; touching the chart reads out that day
        RecyclerView kpis = first(view(R.id.rv_kpi), RecyclerView.class);
        // A holder of view type 0 is built and bound to position 1, so clicking it selects that
        // row's KPI without any layout pass.
        RecyclerView.ViewHolder holder = kpis.getAdapter().createViewHolder(kpis, 0);
        kpis.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();
        AppTestSupport.await(() -> "1860万户".equals(text(R.id.tv_value)));
        assertEquals("移动出账用户", text(R.id.tv_kpi_title));
        View chart = first(view(R.id.lineChart), com.github.mikephil.charting.charts.LineChart.class);
        // A touch at x 0, y 10 selects the first point of the line, and the readouts switch to
        // that day and to the date of the month before.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        assertEquals("3月1日:", text(R.id.tv_date));
        assertEquals("120万户", text(R.id.tv_value));
        assertEquals("2月1日:", text(R.id.tv_last_date));
        // The KPI tap is logged with its "group|id" key and its access id.
        AppTestSupport.await(() -> records().contains("\"1|102\""));
        assertTrue(records().contains("\"66102\""));

        view(R.id.tv_battle_more).performClick();
        // The more link carries the current area id, 1 for 浙江.
        assertEquals("http://portal.example:9090/h5/battle/#/more?areaId=1", started(main).getStringExtra("url"));
    }

    @Test
    public void emptyKpiChoiceLeadsToItsConfigurationWhoseResultReloadsTheKpis() throws Exception {
        MainBarActivity main = open(AppTestSupport.PQZ);
        // PQZ has no KPI selection, so the add prompt shows and the KPI content stays hidden.
        assertEquals(View.VISIBLE, view(R.id.tv_kpi_add).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_kpi_content).getVisibility());
        view(R.id.tv_kpi_add).performClick();
        Intent config = started(main);
        assertEquals(HomeConfigKPIActivity.class.getName(), config.getComponent().getClassName());

        synchronized (server.state()) {
            // One KPI is stored for user 1004 before RESULT_OK arrives, which makes the page
            // reload its KPIs.
            server.state().getJSONObject("kpiSelections").put("1004", new JSONArray(Arrays.asList("3|301")));
        }
        shadowOf(main).receiveResult(config, android.app.Activity.RESULT_OK, null);
        AppTestSupport.await(() -> view(R.id.ll_kpi_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.tv_kpi_add).getVisibility());
        assertEquals("收入业务收入", text(R.id.tv_kpi_title));
        assertEquals(1, shown(R.id.rv_kpi));
    }

    /**
     * Simulates a pull-down by feeding onTouchEvent a press at y 10, moves to 60 and then 800, and
     * a release at 800, with event times from 0 to 30 ms.
     */
    private static void pull(View refresh) {
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 800, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 800, 0));
    }

    @Test
    public void hotSpotsOpenOrAnnounceAndPullToRefreshReloadsAndEndsEvenWhenABlockFails() throws Exception {
        MainBarActivity main = open(AppTestSupport.ADMIN);
        AdapterView<?> hot = first(view(R.id.rl_hot_area), AdapterView.class);
        // Calling getView for rows 0 and 1 binds them, so their notice views and the adapter's
        // tvContent exist.
        com.valvanex.hot_area.adapter.GridAdapter spots = (com.valvanex.hot_area.adapter.GridAdapter) hot.getAdapter();
        View school = spots.getView(0, null, hot);
        spots.getView(1, null, hot);
        // The notice icon of row 0 writes its text into the adapter's tvContent.
        school.findViewById(com.valvanex.hot_area.R.id.iv_notice3).performClick();
        assertEquals("高校新生办理情况", spots.tvContent.getText().toString());
        // Row 1 has no page and only shows a toast; row 0 opens its own page.
        hot.performItemClick(null, 1, 1);
        assertEquals("建设中，敬请期待", ShadowToast.getTextOfLatestToast());
        hot.performItemClick(null, 0, 0);
        assertEquals("http://portal.example:9090/h5/hot/school", started(main).getStringExtra("url"));

        synchronized (server.state()) {
            server.state().getJSONObject("homeHotSpots").getJSONArray("list").getJSONObject(1).put("title", "清明出行");
        }
        View refresh = page().getView();
        // Child 1 of the refresh layout is the content, which moves down by translationY while a
        // refresh runs and returns to 0 when it ends.
        View content = ((ViewGroup) refresh).getChildAt(1);
        pull(refresh);
        // The content is still shifted straight after the pull, which shows that a refresh
        // started.
        assertTrue(content.getTranslationY() > 0);
        AppTestSupport.await(() -> content.getTranslationY() == 0);
        assertTrue(row(hot, 1).startsWith("清明出行"));

        // a block that fails still ends the refresh
        synchronized (server.state()) {
            // Without homeKeyWork that block's request fails, yet the refresh must still end.
            server.state().remove("homeKeyWork");
        }
        pull(refresh);
        assertTrue(content.getTranslationY() > 0);
        AppTestSupport.await(() -> content.getTranslationY() == 0);
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void webSubTabShowsItsPageAndHandsOnItsBridgeMessages() throws Exception {
        MainBarActivity main = open(AppTestSupport.PQZ);
        // 政企视图 is for levels 2 and 3 only: greyed, not clickable at 西湖分局
        assertFalse(home.binding.tabWork.getTabAt(2).isClickable());
        // Tab 1 is 市场动态; idling the looper runs the page switch.
        home.binding.tabWork.getTabAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeWebFragment web = (HomeWebFragment) home.pagerAdapter.getPage(1);
        android.webkit.WebView page = first(web.getView(), android.webkit.WebView.class);
        // the page is loaded, then reloaded
        assertEquals("http://portal.example:9090/h5/market/#/index?areaId=330106", web.url);
        assertEquals("javascript:window.location.reload( true )", page.getUrl());
        AppTestSupport.await(() -> records().contains("60002"));
        assertTrue(records().contains("{\"userId\":1004,\"accessId\":\"60002\""));

        // A handler message with what 15 and a URL as its object makes the tab start a web page
        // for that URL.
        Message open = Message.obtain(web.childFragment.handler, 15, "http://portal.example:9090/h5/market/#/detail");
        open.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = started(main);
        assertEquals(BaseWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://portal.example:9090/h5/market/#/detail", detail.getStringExtra("url"));

        // a page opened for a result hands the page to show back to the tab
        Message pick = Message.obtain(web.childFragment.handler, 17, "http://portal.example:9090/h5/market/#/pick");
        pick.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = started(main);
        // The result's "result" extra becomes the URL of the tab's web view.
        shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result", "http://portal.example:9090/h5/market/#/picked"));
        assertEquals("http://portal.example:9090/h5/market/#/picked", page.getUrl());
    }

    @Test
    public void spacePageShowsCardsLevelTabsAndRankedTablesOfTheArea() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        // The space fragment is hosted alone in a bare FragmentActivity with areaId 3301;
        // commitNow attaches it synchronously.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeSpaceFragment space = new HomeSpaceFragment();
        Bundle args = new Bundle();
        args.putString("areaId", "3301");
        space.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, space).commitNow();
        // The test waits for three rows in each table and for two level tabs.
        AppTestSupport.await(() -> space.spaceRows.size() == 3 && space.otherSpaceRows.size() == 3 && space.tabs.size() == 2);
        // 分公司 has no units below 杭州: the first tab with units (分局) is chosen
        RadioGroup levels = space.binding.radioReport;
        // The 分公司 tab is not clickable, while the 分局 tab is the checked one.
        assertFalse(levels.getChildAt(0).isClickable());
        assertTrue(((RadioButton) levels.getChildAt(1)).isChecked());
        assertEquals("商业楼宇TOP10", space.binding.textSpaceName.getText().toString());
        // Table rows read as rank, name and value.
        assertEquals("2|黄龙商务区|420|", row(space.binding.listSpace, 2));
        assertEquals("1|西湖|38.4|", row(space.binding.listInfo, 1));

        // another space type re-ranks both tables
        RecyclerView cards = space.binding.recyclerSpace;
        // Card 1 is built and bound outside the layout, and a click on its itemLayout switches the
        // space type.
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 1);
        ((com.hc.isee.home.adapter.RecycleHomeSpaceAdapter.SpaceViewHolder) card).itemLayout.performClick();
        AppTestSupport.await(() -> "住宅小区TOP10".equals(space.binding.textSpaceName.getText().toString()));
        assertEquals("1|江南豪园|310|", row(space.binding.listSpace, 1));

        // a cell opens the table's page
        View cellRow = space.binding.listSpace.getAdapter().getView(1, null, space.binding.listSpace);
        // The first TextView of a table row is clickable and opens the table's page.
        first(cellRow, TextView.class).performClick();
        assertEquals("http://portal.example:9090/h5/space/#/detail", started(host).getStringExtra("url"));
    }
}
