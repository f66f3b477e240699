/*
 * Confirms a scanned code. The "code" intent extra is read in init and stored. The OK button sends
 * that code to the presenter's grantByScanCode. Cancel and the title-bar back button both close
 * the screen without sending anything.
 */
package com.hc.isee.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityLoginSaoBinding;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import app.accountlist.presenter.AccScanPresenter;

public class SaoSureActivity extends BaseActivity {


    ActivityLoginSaoBinding binding;

    AccScanPresenter presenter;
    String code;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new AccScanPresenter();
        return presenter;
    }

    @Override
    public void init() {
        // Holds null if the launching intent carried no "code" extra; that value is passed on
        // unchanged when OK is tapped.
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityLoginSaoBinding) bindContentView(R.layout.activity_login_sao);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        binding.titleBar.titleText.setText("扫码");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnOK.setOnClickListener(view -> {
            // Every tap sends the same stored code again, because nothing here disables the button
            // or guards against repeats.
            presenter.grantByScanCode(SaoSureActivity.this, code);
        });
        binding.btnCancel.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object result) {

    }
}
