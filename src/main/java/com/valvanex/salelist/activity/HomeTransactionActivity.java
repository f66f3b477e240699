/*
 * Shows a grid of quick-action entries fetched from the server. initVariables creates gv_list,
 * initViews builds the header and hands that same list to the grid adapter, and loadData requests
 * the "market_casual" entry list and refills the list in place. gv_list must exist before
 * initViews runs, because the adapter and the network callback share that one list object. Tapping
 * an entry opens ZFWebViewAct with the entry's URL, name and log id, then records the visit
 * through postPersonView.
 */
package com.valvanex.salelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.adapter.HomeGridIndexNewAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.ItemBean;
import com.valvanex.salelist.data.HomeSettingList;
import com.valvanex.salelist.pdata.RequestHomeEnterList;
import com.valvanex.baselib.view.NoScrollGridView;

import java.util.ArrayList;

public class HomeTransactionActivity extends BaseActivity implements View.OnClickListener {

    public HomeGridIndexNewAdapter hAdapter;
    public ArrayList<ItemBean> gv_list;
    public NoScrollGridView gv_home;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_grid_fast);
        initHeader();
        initView();
    }

    private void getHomeEnterList(String enterType) {
        String postStr = null;
        BaseJsonCallback jcallback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String pJson) {
                try {
                    HomeSettingList bean = new HomeSettingList(pJson);
                    // The list is cleared and refilled in place so the adapter's reference stays
                    // valid. If HomeSettingList fails to parse, it throws before clear, so the old
                    // items remain.
                    gv_list.clear();
                    gv_list.addAll(bean.list_data_grade);
                    hAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            // If building the request throws, postStr stays null and no request is sent.
            postStr = new RequestHomeEnterList(this, enterType).getPStr();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (postStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/user/getHomeEnterList.action", postStr, jcallback);
    }

    private void init() {
        gv_list = new ArrayList<>();
    }

    private void initHeader() {
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText("快捷办理");

        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
    }

    private void initView() {
        gv_home = (NoScrollGridView) findViewById(R.id.gv_homepage_trans);
        hAdapter = new HomeGridIndexNewAdapter(this, gv_list);
        gv_home.setAdapter(hAdapter);
        gv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The web screen opens with its right button disabled, under request code 100.
                Intent intent = new Intent(HomeTransactionActivity.this, ZFWebViewAct.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("url", hAdapter.getItem(position).getEnterUrl());
                intent.putExtra("title", hAdapter.getItem(position).getName());
                intent.putExtra("logId", hAdapter.getItem(position).getLogId());
                intent.putExtra("isRightBtn", false);
                startActivityForResult(intent, 100);

                // The visit is logged only after the web screen has been started, with the entry's
                // log id passed through Integer.valueOf and an empty final argument.
                postPersonView(HomeTransactionActivity.this, Integer.valueOf(hAdapter.getItem(position).getLogId()), "");
            }
        });
    }

    private void initData() {
        // "market_casual" selects which set of entries the server returns.
        getHomeEnterList("market_casual");
    }


    @Override
    public void initVariables() {
        init();
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow in the title bar is handled; it closes the screen.
        if (v.getId() == R.id.title_bar_left) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
