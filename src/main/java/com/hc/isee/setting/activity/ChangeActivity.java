/*
 * Lets the user pick one of two views, each shown as its own layout row. Tapping a row sends the
 * current user's mobile number and a view code to the presenter's updateViewSwitch. When the
 * presenter returns a UserInfo, every activity is finished and the app restarts from its launcher
 * entry, so the chosen view takes effect.
 */
package com.hc.isee.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.base.HcApplication;
import com.hc.isee.login.activity.StartActivity;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.data.UserInfo;
import com.valvanex.isee.R;

import app.accountlist.presenter.AccListPresenter;

public class ChangeActivity extends BaseActivity {
    private ImageView backButton;
    private RelativeLayout iseeLayout;
    AccListPresenter presenter;
    private RelativeLayout qzLayout;
    private HcApplication app;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new AccListPresenter();
        return presenter;
    }

    @Override
    public void init() {
        app = (HcApplication) getApplicationContext();
        User.getInstance().getUserInfo().getLastView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        backButton = (ImageView) findViewById(R.id.about_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iseeLayout = (RelativeLayout) findViewById(R.id.rlIsee);
        qzLayout = (RelativeLayout) findViewById(R.id.rlQZ);

        iseeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // View code 1 is the value this row sends; the other row sends 2.
                presenter.updateViewSwitch(ChangeActivity.this, User.getInstance().getUserInfo().getUserMobile(), 1);
            }
        });
        qzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same request as the first row, but with view code 2.
                presenter.updateViewSwitch(ChangeActivity.this, User.getInstance().getUserInfo().getUserMobile(), 2);

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object result) {
        // Only a UserInfo result triggers a restart; any other result is ignored and the screen
        // stays as it is.
        if (result instanceof UserInfo) {
            // Finishing all activities before starting StartActivity as MAIN/LAUNCHER makes the
            // app rebuild from scratch for the new view.
            app.finishAllActivities();
            Intent intent = new Intent(this, StartActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        }
    }
}
