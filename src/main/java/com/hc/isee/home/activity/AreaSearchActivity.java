/*
 * Lets the user search areas by keyword and hands the chosen area back to the screen that opened
 * it. Pressing the keyboard's search key trims the typed text. If the text is not empty, it goes
 * to the adapter for display and to the presenter as a load request. The presenter's answer
 * arrives in onSuccess as an AreaBean, whose items replace the contents of the shared areaList.
 * Tapping a row reads that same list by position, puts the area's id, name and level into the
 * result intent with code 1035, and closes the screen.
 */
package com.hc.isee.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.base.HcApplication;
import com.hc.isee.databinding.ActivityAccSearchBinding;
import com.hc.isee.home.adapter.AreaSearchAdapter;
import com.hc.isee.home.bean.AreaBean;
import com.hc.isee.home.bean.AreaIdBean;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.KeybordUtil;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;
import com.valvanex.isee.R;

import app.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches areas by keyword and returns the chosen area to the caller.
 */
public class AreaSearchActivity extends BaseActivity {


    /**
     * Holds the results of the latest search. The adapter is built on this same list object, so it
     * is only cleared and refilled in place, never reassigned.
     */
    public List<AreaIdBean> areaList;
    public ActivityAccSearchBinding binding;
    public AreaSearchAdapter adapter;
    public HomePresenter presenter;
    public String keyword = "";

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new HomePresenter();
        return presenter;
    }

    @Override
    public void init() {
        HcApplication app = (HcApplication) getApplicationContext();


        // Must be created before initView builds the adapter around it.
        areaList = new ArrayList<>();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityAccSearchBinding) bindContentView(R.layout.activity_acc_search);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        KeybordUtil.showSoftInputFromWindow(this, binding.searchEditText);

        binding.titleBar.titleText.setText("搜索");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaSearchActivity.this.finish();
            }
        });
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search action is handled. Because false is returned below, the event is
                // left unconsumed and the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = binding.searchEditText.getText().toString().trim();
                    // Blank or whitespace-only input sends no request, but the keyboard is still
                    // hidden.
                    if (!"".equals(keyword)) {
                        adapter.setSearchText(keyword);
                        // The keyword is passed with an empty first argument, and the results come
                        // back through onSuccess.
                        presenter.loadAreaInfo(AreaSearchActivity.this, "", keyword);
                    }
                    KeybordUtil.hideSoftInput(AreaSearchActivity.this);

                }
                return false;
            }
        });

        adapter = new AreaSearchAdapter(this, areaList);
        binding.personList.setLayoutManager(new LinearLayoutManager(this));
        binding.personList.setAdapter(adapter);
        binding.personList.addItemDecoration(new NoLastLineRecycleViewDivider(this, 0, 1, Color.parseColor("#E9E9E9")));
        binding.personList.setOnItemClickListener(new XRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The position indexes areaList directly, so it relies on the adapter showing rows
                // in the same order as this list.
                intent.putExtra("areaId", areaList.get(position).getAreaId());
                intent.putExtra("areaName", areaList.get(position).getAreaName());
                // The level is sent as a string, so a level of 3 arrives as "3".
                intent.putExtra("lvl", areaList.get(position).getLvl() + "");
                // The caller receives 1035 as the result code together with these three extras.
                setResult(1035, intent);
                AreaSearchActivity.this.finish();
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof AreaBean) {
            AreaBean areaBean = (AreaBean) bean;
            // A response without items leaves the previous results on screen.
            if (areaBean.getItems() != null) {
                areaList.clear();
                areaList.addAll(areaBean.getItems());
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }
}
