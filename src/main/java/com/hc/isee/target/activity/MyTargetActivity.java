/*
 * Hosts a TargetFragment in the report container and forwards activity results to it. The fragment
 * is created only when the fragment manager does not already hold one. The activity always returns
 * RESULT_OK to its caller when it closes. Its presenter is a TargetAllPresenter that the activity
 * itself never calls.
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

public class MyTargetActivity extends BaseActivity {

    /**
     * Kept so activity results can be forwarded; cleared in onDestroy.
     */
    public TargetFragment fragment;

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

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up here instead of adding a second copy to the same container.
        if (savedInstanceState != null) {
            fragment = (TargetFragment) getSupportFragmentManager().findFragmentById(R.id.report_all_fragment_parent);
        }
        if (fragment == null) {
            fragment = new TargetFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.report_all_fragment_parent);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void finish() {
        // the result must be set before finishing to reach the caller
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction the null check in onActivityResult stops any later result from
        // reaching the old fragment.
        fragment = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
