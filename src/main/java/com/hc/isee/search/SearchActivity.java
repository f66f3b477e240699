/*
 * Hosts the search screen. It tints the status bar, places a SearchFragment built from the
 * launching intent's "key" and "type" extras into the search_fragment_parent container, and
 * forwards activity results to that fragment. loadData and onSuccess are empty, so the fragment
 * drives the searching.
 */
package com.hc.isee.search;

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

import app.search.presenter.SearchPresenter;

public class SearchActivity extends BaseActivity {

    public SearchFragment e;

    @Override
    public AbstractMvpPersenter createPresenter() {
        // The activity's presenter is built with no arguments; the fragment creates a separate
        // SearchPresenter bound to itself.
        return new SearchPresenter();
    }

    @Override
    public void init() {
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);

        // If the fragment manager already holds a SearchFragment in the container, as after
        // recreation, that instance is reused so a second one is not stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.search_fragment_parent) instanceof SearchFragment) {
            e = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment_parent);
            return;
        }
        // A missing "type" extra falls back to 0, which the fragment treats as a report search.
        int type = getIntent().getIntExtra("type",0);
        e = SearchFragment.newInstance(getIntent().getStringExtra("key"),type);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),e, R.id.search_fragment_parent);
    }

    @Override
    public void loadData() {

    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so the fragment can rerun its search when the request code is
        // 10086.
        if(e!=null)
            e.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(Object result) {

    }
}
