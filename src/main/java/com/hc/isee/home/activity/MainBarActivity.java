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
import h.b.a.c;
import h.b.a.d;

import java.util.List;

import org.json.JSONObject;

public class MainBarActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, MessageView {
    public MessagePresenter presenter;
    public static d badge;
    public BottomNavigationBar bottomNavigationBar;
    public int lastTab = 0;
    public Fragment currentFragment;
    public User user;
    public long lastBackPressTime = 0;
    public int type;

    static {
        badge = new d();
        badge.d();//消息不显示红点
    }

    public final void addHomeFragment(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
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
        if (messageList != null) {
            boolean flag = false;
            for (MessageItemInfo info : messageList) {
                if (info.getBadge() > 0) {
                    flag = true;
                }
            }
            if (flag) {
                badge.h();
            } else {
                badge.d();
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new MessagePresenter(this);
        return presenter;
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void init() {
        user = User.getInstance();
        type = getIntent().getIntExtra("type", -1);

        handleIntent(getIntent());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bottombar);
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        setupBottomBar();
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

    public final void setupBottomBar() {
        badge.c(0);
        badge.d(ContextCompat.getColor(context, R.color.red));
        badge.a(this, 8, 8);
        badge.a(this, 3);
        badge.a(Gravity.TOP | Gravity.END);
        bottomNavigationBar.a(this);
        bottomNavigationBar.a();
        bottomNavigationBar.f(1);

        c homeTab = new c(R.mipmap.bottom_icon_home_hover, "沙盘");
        homeTab.c(R.mipmap.bottom_icon_home);
        homeTab.b(ContextCompat.getColor(context, R.color.text_92));
        homeTab.a(ContextCompat.getColor(context, R.color.chart_blue));
        bottomNavigationBar.a(homeTab);
        if (user.getUserInfo().isReportView()) {
            c reportTab = new c(R.mipmap.bottom_icon_chart_hover, "报表");
            reportTab.c(R.mipmap.bottom_icon_chart);
            reportTab.b(ContextCompat.getColor(context, R.color.text_92));
            reportTab.a(ContextCompat.getColor(context, R.color.chart_blue));
            bottomNavigationBar.a(reportTab);
        }
        if (user.getUserInfo().isIndexView()) {
            c indexTab = new c(R.mipmap.bottom_icon_kpi_hover, "指标");
            indexTab.c(R.mipmap.bottom_icon_kpi);
            indexTab.b(ContextCompat.getColor(context, R.color.text_92));
            indexTab.a(ContextCompat.getColor(context, R.color.chart_blue));
            bottomNavigationBar.a(indexTab);
        }

        c messageTab = new c(R.mipmap.bottom_icon_message_hover, "消息");
        messageTab.c(R.mipmap.bottom_icon_message);
        messageTab.b(ContextCompat.getColor(context, R.color.text_92));
        messageTab.a(ContextCompat.getColor(context, R.color.chart_blue));
        messageTab.a(badge);
        bottomNavigationBar.a(messageTab);

        c meTab = new c(R.mipmap.bottom_icon_me_hover, "我的");
        meTab.c(R.mipmap.bottom_icon_me);
        meTab.b(ContextCompat.getColor(context, R.color.text_92));
        meTab.a(ContextCompat.getColor(context, R.color.chart_blue));
        bottomNavigationBar.a(meTab);

        bottomNavigationBar.e(0);
        bottomNavigationBar.d();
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
                    presenter.reportPowerKey(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, ReportFormFragment.getInstance());
                    presenter.reportPowerKey(this, "38775");
                    break;
                case 2:
                    switchFragment(currentFragment, TargetFragment.getInstance());
                    presenter.reportPowerKey(this, "195542299");

                    break;
                case 3:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.reportPowerKey(this, "195542300");
                    break;
                case 4:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.reportPowerKey(this, "23161809");
                    break;
                default:
                    break;
            }

        } else if (user.getUserInfo().isIndexView() && !user.getUserInfo().isReportView()) {
            switch (position) {
                case 0:
                    switchFragment(currentFragment, HomePageFragment.getInstance());
                    presenter.reportPowerKey(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, TargetFragment.getInstance());
                    presenter.reportPowerKey(this, "195542299");

                    break;
                case 2:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.reportPowerKey(this, "195542300");

                    break;
                case 3:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.reportPowerKey(this, "23161809");

                    break;
                default:
                    break;
            }

        } else if (user.getUserInfo().isReportView() && !user.getUserInfo().isIndexView()) {
            switch (position) {
                case 0:
                    switchFragment(currentFragment, HomePageFragment.getInstance());
                    presenter.reportPowerKey(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, ReportFormFragment.getInstance());
                    presenter.reportPowerKey(this, "38775");

                    break;
                case 2:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.reportPowerKey(this, "195542300");

                    break;
                case 3:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.reportPowerKey(this, "23161809");
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    switchFragment(currentFragment, HomePageFragment.getInstance());
                    presenter.reportPowerKey(this, "150655214");
                    break;
                case 1:
                    switchFragment(currentFragment, MessageHomeFragment.getInstance());
                    presenter.reportPowerKey(this, "195542300");
                    break;
                case 2:
                    switchFragment(currentFragment, SettingFragment.getInstance());
                    presenter.reportPowerKey(this, "23161809");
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

    public void switchFragment(Fragment from, Fragment to) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != to) {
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

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
                String[] parts = uri.toString().split("custom=");
                if (parts.length > 1 && !"".equals(parts[1])) {
                    JSONObject jsonObject = new JSONObject(parts[1]);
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
