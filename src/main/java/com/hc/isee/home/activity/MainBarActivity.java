/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs switch between shared fragment
 * instances in one container, and a message badge driven by the message presenter. Startup reads
 * the launch intent, builds the tab list from the user's report and index view permissions, resets
 * the home fragment's area selection and shows it first. Tab selection maps the tab position back
 * to a fragment using the same permission checks, so the tabs built and the selection mapping must
 * stay in the same order. Launch or new intents that carry a "custom=" JSON payload update the
 * launcher badge and may open an H5 page.
 */
package com.hc.isee.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.hc.isee.base.BaseActivity;
import com.hc.isee.home.fragment.HomePageFragment;
import com.hc.isee.message.MessageHomeFragment;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.report.activity.ReportFormFragment;
import com.hc.isee.setting.fragment.SettingFragment;
import com.hc.isee.target.activity.TargetFragment;
import com.hc.isee.util.BadgeUtil;
import com.hc.isee.util.OpenUtil;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;

import app.message.MessagePresenter;
import app.message.MessageView;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;

import java.util.List;

import org.json.JSONObject;

public class MainBarActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, MessageView {
    /**
     * Static handle to the live activity, set in init and cleared in onDestroy only if it still
     * points at this object.
     */
    public static MainBarActivity instance;
    // 用户可选的最高区域层级，首次取得区域时由首页设置
    public int hierarchy = 0;
    public MessagePresenter presenter;
    /**
     * Static, so one badge object is shared by every instance; it starts hidden and setupBottomBar
     * restyles it and attaches it to the message tab.
     */
    public static ShapeBadgeItem badge;
    public BottomNavigationBar bottomNavigationBar;
    public int lastTab = 0;
    public Fragment currentFragment;
    public User user;
    public long lastBackPressTime = 0;
    /**
     * Launch extra "type", -1 when absent; the value 1 makes loadData skip the initial message
     * fetch.
     */
    public int type;

    static {
        badge = new ShapeBadgeItem();
        badge.hide();//消息不显示红点
    }

    public final void addHomeFragment(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds the home fragment to the container under the tag "HomePageFragment" and records it
        // as current, so the first switchFragment call has a fragment to hide.
        transaction.add(R.id.fragment_container, HomePageFragment.getInstance(), "HomePageFragment").commit();
        currentFragment = HomePageFragment.getInstance();
    }

    @Override
    public void showList() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onSuccess(Object message) {

    }

    /**
     * 有未读消息时显示红点，否则隐藏
     */
    @Override
    public void showMessages(List<MessageItemInfo> messageList) {
        // A null list leaves the badge unchanged; an empty list hides it, since the flag stays
        // false.
        if (messageList != null) {
            boolean flag = false;
            for (MessageItemInfo info : messageList) {
                if (info.getBadge() > 0) {
                    flag = true;
                }
            }
            if (flag) {
                badge.show();
            } else {
                badge.hide();
            }
        }
    }

    /**
     * 消息标签上的红点
     */
    public void showMessageBadge() {
        badge.show();
    }

    public void hideMessageBadge() {
        badge.hide();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        // Kept in a field as well as returned, because tab selection, message loading and intent
        // handling call the presenter directly.
        presenter = new MessagePresenter(this);
        return presenter;
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void init() {
        instance = this;
        user = User.getInstance();
        // Handled here for the launch intent; onNewIntent feeds later intents through the same
        // method.
        type = getIntent().getIntExtra("type", -1);

        handleIntent(getIntent());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bottombar);
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        setupBottomBar();
        // Clears the home fragment's area selection before it is added, because the fragment is a
        // shared instance and may still hold values from an earlier screen.
        HomePageFragment.getInstance().areaId = "";
        HomePageFragment.getInstance().areaName = "";
        HomePageFragment.getInstance().areaIds = null;
        HomePageFragment.getInstance().level = "";
        addHomeFragment(savedInstanceState);

    }

    @Override
    public void loadData() {
        if (type != 1) {
            // 直接进行拉取消息
            presenter.readMessage(this, user.getUserInfo().getUserMobile(), 1);
        }
    }

    /**
     * Items are added in a fixed order: home, report (if permitted), index (if permitted),
     * message, me; onTabSelected relies on this order to turn a position into a fragment.
     */
    public final void setupBottomBar() {
        badge.setShape(ShapeBadgeItem.SHAPE_OVAL);
        badge.setShapeColor(ContextCompat.getColor(context, R.color.red));
        badge.setSizeInDp(this, 8, 8);
        badge.setEdgeMarginInDp(this, 3);
        badge.setGravity(Gravity.TOP | Gravity.END);
        // The listener is set before initialise, so the call to onTabSelected for the first
        // selected position reaches this activity.
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.clearAll();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);

        BottomNavigationItem homeTab = new BottomNavigationItem(R.mipmap.bottom_icon_home_hover, "沙盘");
        homeTab.setInactiveIconResource(R.mipmap.bottom_icon_home);
        homeTab.setInActiveColor(ContextCompat.getColor(context, R.color.text_92));
        homeTab.setActiveColor(ContextCompat.getColor(context, R.color.chart_blue));
        bottomNavigationBar.addItem(homeTab);
        // Optional tabs shift the positions of later tabs: with only index permission the tabs are
        // home, index, message, me, so "me" is position 3 instead of 4.
        if (user.getUserInfo().isReportView()) {
            BottomNavigationItem reportTab = new BottomNavigationItem(R.mipmap.bottom_icon_chart_hover, "报表");
            reportTab.setInactiveIconResource(R.mipmap.bottom_icon_chart);
            reportTab.setInActiveColor(ContextCompat.getColor(context, R.color.text_92));
            reportTab.setActiveColor(ContextCompat.getColor(context, R.color.chart_blue));
            bottomNavigationBar.addItem(reportTab);
        }
        if (user.getUserInfo().isIndexView()) {
            BottomNavigationItem indexTab = new BottomNavigationItem(R.mipmap.bottom_icon_kpi_hover, "指标");
            indexTab.setInactiveIconResource(R.mipmap.bottom_icon_kpi);
            indexTab.setInActiveColor(ContextCompat.getColor(context, R.color.text_92));
            indexTab.setActiveColor(ContextCompat.getColor(context, R.color.chart_blue));
            bottomNavigationBar.addItem(indexTab);
        }

        BottomNavigationItem messageTab = new BottomNavigationItem(R.mipmap.bottom_icon_message_hover, "消息");
        messageTab.setInactiveIconResource(R.mipmap.bottom_icon_message);
        messageTab.setInActiveColor(ContextCompat.getColor(context, R.color.text_92));
        messageTab.setActiveColor(ContextCompat.getColor(context, R.color.chart_blue));
        messageTab.setBadgeItem(badge);
        bottomNavigationBar.addItem(messageTab);

        BottomNavigationItem meTab = new BottomNavigationItem(R.mipmap.bottom_icon_me_hover, "我的");
        meTab.setInactiveIconResource(R.mipmap.bottom_icon_me);
        meTab.setInActiveColor(ContextCompat.getColor(context, R.color.text_92));
        meTab.setActiveColor(ContextCompat.getColor(context, R.color.chart_blue));
        bottomNavigationBar.addItem(meTab);

        bottomNavigationBar.setFirstSelectedPosition(0);
        bottomNavigationBar.initialise();
    }

    /**
     * 按用户的报表、指标权限确定各标签下标对应的页面
     */
    @Override
    public void onTabSelected(int position) {
        if (user.getUserInfo().isIndexView() && user.getUserInfo().isReportView()) {
            switch (position) {
                case 0:
                    switchFragment(currentFragment, HomePageFragment.getInstance());
                    presenter.recordAccess(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, ReportFormFragment.getInstance());
                    presenter.recordAccess(this, "38775");
                    break;
                case 2:
                    switchFragment(currentFragment, TargetFragment.getInstance());
                    presenter.recordAccess(this, "195542299");

                    break;
                case 3:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.recordAccess(this, "195542300");
                    break;
                case 4:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.recordAccess(this, "23161809");
                    break;
                default:
                    break;
            }

        } else if (user.getUserInfo().isIndexView() && !user.getUserInfo().isReportView()) {
            switch (position) {
                case 0:
                    switchFragment(currentFragment, HomePageFragment.getInstance());
                    presenter.recordAccess(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, TargetFragment.getInstance());
                    presenter.recordAccess(this, "195542299");

                    break;
                case 2:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.recordAccess(this, "195542300");

                    break;
                case 3:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.recordAccess(this, "23161809");

                    break;
                default:
                    break;
            }

        } else if (user.getUserInfo().isReportView() && !user.getUserInfo().isIndexView()) {
            switch (position) {
                case 0:
                    switchFragment(currentFragment, HomePageFragment.getInstance());
                    presenter.recordAccess(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, ReportFormFragment.getInstance());
                    presenter.recordAccess(this, "38775");

                    break;
                case 2:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.recordAccess(this, "195542300");

                    break;
                case 3:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.recordAccess(this, "23161809");
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    switchFragment(currentFragment, HomePageFragment.getInstance());
                    presenter.recordAccess(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.recordAccess(this, "195542300");
                    break;
                case 2:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.recordAccess(this, "23161809");
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Does nothing when the target is already current; otherwise hides the old fragment and adds
     * the target on first use or shows it if already added, so each fragment keeps its state
     * across tab switches.
     */
    public void switchFragment(Fragment from, Fragment to) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != to) {
            // Updated before commit, so currentFragment already names the target while the
            // transaction is still pending.
            currentFragment = to;
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fragment_container, to).commit();

            } else {

                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            MessageHomeFragment.getInstance().onActivityResult(requestCode, resultCode, data);
            TargetFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 715 || 3 == requestCode) {
            HomePageFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 105) {
            ReportFormFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 103) {
            TargetFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Checked so that a newer instance that has already replaced the static handle is not
        // cleared by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the event and only finishes on a second press within 2000 ms: a press at 0
        // ms shows the hint, a press at 1500 ms finishes, while a press at 2500 ms shows the hint
        // again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按两下键，退出程序
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {

                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                // The payload is the text after the first "custom=" in the URI string; a URI
                // without it yields one part and is ignored.
                String[] parts = uri.toString().split("custom=");
                if (parts.length > 1 && !"".equals(parts[1])) {
                    JSONObject jsonObject = new JSONObject(parts[1]);
                    // The notice is reported before the badge is parsed, so it is still sent if a
                    // later key is missing or the count is not numeric; any such exception is
                    // caught and printed, and the remaining steps are skipped.
                    presenter.invokeService(context, jsonObject.getString("noticeId"));
                    String count = jsonObject.getString("badge");
                    // 未读数量减一
                    if (Integer.valueOf(count) >= 1) {
                        count = String.valueOf(Integer.valueOf(count) - 1);
                    }

                    BadgeUtil.setBadgeCount(getApplicationContext(), Integer.valueOf(count), R.mipmap.logo);
                    if ("0".equals(jsonObject.getString("type"))) {
                        // 类型为 0 时不跳转
                    } else if ("4".equals(jsonObject.getString("type"))) {
                        OpenUtil.openH5(user, context, jsonObject.getString("url"), "#1B82D1", false, false);
                    } else {
                        // 页面跳转
                        String url = jsonObject.getString("url");
                        if (!"".equals(url)) {
                            // Substitutes the session, login token and user ID placeholders into
                            // the URL before opening it; type "4" opens its URL as given, without
                            // this substitution.
                            url = url.replace("${session}", user.getSession());
                            url = url.replace("${token}", user.getLoginToken());
                            url = url.replace("${userId}", user.getUserId() + "");
                            OpenUtil.openH5(user, context, url, "#1B82D1", false, false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
