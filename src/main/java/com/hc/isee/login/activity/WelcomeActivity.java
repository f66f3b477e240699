/*
 * Shows a swipeable guide made of images from a settings request, then leaves for the loading
 * screen if a login is saved, or the login screen if not. loadData asks the presenter, onSuccess
 * parses the returned JSON string into the image list, and initView builds one page and one
 * indicator dot per image. When the request returns no images, the guide is skipped and the app
 * navigates at once. Page callbacks keep the dots in sync and end the guide when the user drags
 * past the last page.
 */
package com.hc.isee.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityWelcomeBinding;
import com.hc.isee.login.adapter.MyPagerAdapter;
import com.hc.isee.login.bean.AdvBean;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.DpUtil;
import com.valvanex.baselib.util.SettingsUtil;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import app.account.UpgradePresenter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    public ArrayList<View> pageViews;
    public ImageView[] indicatorDots = null;
    public boolean skipped;
    /**
     * The position from the previous onPageScrolled call. Comparing it with the new position tells
     * a drag on the last page apart from arriving on it.
     */
    public int currentPage;
    public UpgradePresenter presenter;
    public List<AdvBean> advList;
    public ActivityWelcomeBinding binding;
    public PagerAdapter pagerAdapter;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        // 创建协调器
        presenter = new UpgradePresenter();

        return presenter;
    }

    /**
     * 跳转登录界面
     */
    public final void navigateAfterWelcome() {
        if (SettingsUtil.getLogin(context)) {
            startActivity(new Intent(context, LoadActivity.class));
        } else {
            startActivity(new Intent(this, LoginMsgActivity.class));
        }
        finish();
    }

    @Override
    public void init() {
        StatusBarColorUtil.setTranslucentForImageView(this, 0, null);
        advList = new ArrayList<>();
    }

    @Override
    public void initView(Bundle bundle) {
        binding = (ActivityWelcomeBinding) bindContentView(R.layout.activity_welcome);
    }

    @Override
    public void loadData() {
        presenter.requestSettings(context);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(final int arg0, float arg1, int arg2) {
        // Fires only when both the previous and current positions are the last index, meaning the
        // user keeps dragging past the end. For example, with 3 pages, currentPage 2 and arg0 2
        // navigate. The listener is removed first because scroll callbacks repeat, and that would
        // otherwise navigate more than once.
        if (currentPage == pageViews.size() - 1 && arg0 == pageViews.size() - 1 && !skipped) {//滑动到的页面与当前页面相同，且为最后一页
            binding.pager.removeOnPageChangeListener(WelcomeActivity.this);
            navigateAfterWelcome();
        }
        currentPage = arg0;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Marks the selected dot dark and every other dot light.
        for (int i = 0; i < indicatorDots.length; i++) {
            indicatorDots[arg0].setBackgroundResource(R.drawable.circle_black_bg);
            if (arg0 != i) {
                indicatorDots[i].setBackgroundResource(R.drawable.oval_white_bg);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Expects the presenter result to be a JSON array string. A null or empty list skips
        // straight to navigation. The list is cleared before adding, so a repeated response does
        // not duplicate pages.
        List<AdvBean> list = JSON.parseArray((String)data, AdvBean.class);
        if (list != null && !list.isEmpty()) {
            advList.clear();
            advList.addAll(list);
            initView();
        } else {
            navigateAfterWelcome();
        }
    }

    /**
     * Rebuilds all indicators from advList, with the first dot marked as selected, and attaches
     * the adapter and page listener only after pageViews is filled. The scroll and select
     * callbacks read pageViews and indicatorDots.
     */
    public final void initView() {
        binding.container.removeAllViews();
        pageViews = new ArrayList<>();
        indicatorDots = new ImageView[advList.size()];

        for (int i = 0; i < advList.size(); i++) {
            ImageView img = new ImageView(this);

            Glide.with(context).load(advList.get(i).getUrl()).into(img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page gets its own id, offset by its index.
            img.setId(1000000 + i);
            img.setClickable(true);
            pageViews.add(img);

            indicatorDots[i] = new ImageView(this);
            indicatorDots[i].setBackgroundResource(R.drawable.oval_white_bg);
            if (i == 0) {
                indicatorDots[i].setBackgroundResource(R.drawable.circle_black_bg);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds 7 dp on each side, so adjacent dots are 14 dp apart.
            lp.setMargins(DpUtil.dp2px(7, context), 0, DpUtil.dp2px(7, context), 0);

            binding.container.addView(indicatorDots[i], lp);

        }

        pagerAdapter = new MyPagerAdapter(pageViews);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(this);
    }
}
