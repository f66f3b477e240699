/*
 * Shows one order's details as a vertical list of key and value rows built from a JSON array
 * passed in the "detail" Intent extra. init stores the string, initView hides every action button
 * and the status area and sets the title, and initData then parses the array and appends one
 * inflated row per element to lvList. Nothing is fetched from the network here; the screen only
 * displays what it was given.
 */
package com.valvanex.salelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.data.FormStaticInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class SaleOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout ll_bottom;
    public TextView btnRet;
    public TextView btnOK;
    public TextView btnpay;
    public TextView btn_more;
    public LayoutInflater inflater;
    public LinearLayout lvList;
    public LinearLayout ll_state;
    /**
     * 订单详情
     */
    public String detail = "";

    @Override
    public void initVariables() {
        init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_sale_info);
        initHeader();
        initView();
    }

    @Override
    public void loadData() {
        initData();
    }

    private void init() {
        inflater = getLayoutInflater();
        detail = getIntent().getStringExtra("detail");
    }

    private void initHeader() {
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
    }

    private void initView() {
        ll_state = (LinearLayout) findViewById(R.id.ll_state);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom_btn);
        btnRet = (TextView) findViewById(R.id.btnRet);
        btnOK = (TextView) findViewById(R.id.btnOK);
        btnpay = (TextView) findViewById(R.id.btnpay);
        btn_more = (TextView) findViewById(R.id.btnMore);
        btnRet.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        btnpay.setOnClickListener(this);
        btn_more.setOnClickListener(this);
        lvList = (LinearLayout) findViewById(R.id.lvList);
        // The bottom bar and all four buttons are hidden, leaving a read-only view; btnRet ends up
        // GONE because the later call wins.
        ll_bottom.setVisibility(View.GONE);
        btnRet.setVisibility(View.INVISIBLE);
        btnOK.setVisibility(View.INVISIBLE);
        btnpay.setVisibility(View.INVISIBLE);
        btn_more.setVisibility(View.INVISIBLE);
        btnRet.setVisibility(View.GONE);
        ll_state.setVisibility(View.GONE);
        titleCenter.setText("订单详情");
    }

    private void initData() {
        try {
            // If the whole string fails to parse, no rows are added and the screen stays empty
            // below the header.
            JSONArray array = new JSONArray(detail);
            for (int i = 0; i < array.length(); i++) {
                // A failure on one element is caught here, so that row is skipped and the rest are
                // still shown.
                try {
                    FormStaticInfo info = new FormStaticInfo(array.getJSONObject(i).toString());
                    View view = inflater.inflate(R.layout.sale_item_formstatic, null);
                    LinearLayout llLine = (LinearLayout) view.findViewById(R.id.llLine);
                    TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
                    TextView tvValue = (TextView) view.findViewById(R.id.tvValue);
                    tvKey.setText(info.key);
                    tvValue.setText(info.value);
                    // The divider shows only for showType 0 and is always hidden on the first row;
                    // for showTypes 0, 0, 1 the dividers are hidden, shown, hidden.
                    if(info.showType == 0) {
                        llLine.setVisibility(View.VISIBLE);
                    }else {
                        llLine.setVisibility(View.GONE);
                    }
                    if(i == 0) {
                        llLine.setVisibility(View.GONE);
                    }
                    // Rows are appended in array order, so display order follows the JSON.
                    lvList.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is handled; taps on the other registered buttons do nothing.
        if (id == R.id.title_bar_left) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
