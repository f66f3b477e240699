/*
 * Hosts a TargetAllFragment in the report container and passes activity results on to it. The
 * fragment does all the loading, so loadData and onSuccess are empty here.
 */
package com.hc.isee.target.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.main.feature.target.presenter.TargetAllPresenter;
import com.hc.isee.base.BaseActivity;
import com.hc.isee.util.ActivityUtils;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

public class TargetAllActivity extends BaseActivity {
    public TargetAllFragment fragment;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        return new TargetAllPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        setContentView(R.layout.activity_report_all);

        // On recreation the restored fragment is reused; a new one is added only when none is
        // found, so the container never holds two.
        if (savedInstanceState != null) {
            fragment = (TargetAllFragment) getSupportFragmentManager().findFragmentById(R.id.report_all_fragment_parent);
        }
        if (fragment == null) {
            fragment = TargetAllFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.report_all_fragment_parent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment acts on these results; for example, request code 10086 from its search
        // screen makes it reload the categories.
        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object response) {

    }
}
