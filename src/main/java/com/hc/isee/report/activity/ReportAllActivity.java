/*
 * Hosts the all-reports screen: initView tints the status bar, inflates the layout and puts one
 * ReportAllFragment into the report_all_fragment_parent container. If the fragment manager
 * restored a fragment, that one is reused instead of adding a second. Activity results are passed
 * on to that fragment. The activity's own init, load and success hooks are empty, and the fragment
 * does the screen's work.
 */
package com.hc.isee.report.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.util.ActivityUtils;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import app.report.presenter.ReportAllPresenter;

/**
 * 全部报表页面
 */
public class ReportAllActivity extends BaseActivity
{
    public ReportAllPresenter presenter;   // 界面控制器
    public ReportAllFragment fragment;

    @Override
    public AbstractMvpPersenter createPresenter()
    {
        presenter = new ReportAllPresenter();
        return presenter;
    }

    @Override
    public void init()
    {

    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        setContentView(R.layout.activity_report_all);

        // After recreation the fragment manager has already restored the fragment, so look it up
        // here rather than attach a duplicate.
        if (savedInstanceState != null)
        {
            fragment = (ReportAllFragment) getSupportFragmentManager().findFragmentById(R.id.report_all_fragment_parent);
        }
        // Reached on first launch, or when nothing was restored: create the fragment and attach
        // it.
        if (fragment == null)
        {
            fragment = ReportAllFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.report_all_fragment_parent);
        }
    }

    @Override
    public void loadData()
    {

    }

    @Override
    public ArrayMap<Integer, String> moduleConfig()
    {
        return null;
    }

    @Override
    public void onSuccess(Object data)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass results on to the fragment, whose onActivityResult reloads reports when request
        // code 105 (the search screen) returns.
        if (fragment != null)
        {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
