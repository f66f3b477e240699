/*
 * Lists the sale topics under one label and lets the user narrow them by a time filter and a
 * keyword before opening a topic. The list request is built from timeType, timeValue, labelId and
 * keywords, and initListData is re-run whenever any of these changes: a date choice in
 * dateScreenPop, a keyword search, clearing the keyword chip, pull-to-refresh or some result codes
 * from the detail screen. initSearchData is a separate request that fills dateScreenPop with its
 * filter options. initHeader reads title, so init must already have run.
 */
package com.valvanex.salelist.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.salelist.adapter.SaleHomeFlagAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.CommissionTopicBean;
import com.valvanex.salelist.pdata.RequestOrderPageForLabel;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.salelist.view.DateScreenPop;
import com.valvanex.salelist.view.SaleCallBack;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaleHomeFlagActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout rl_search;
    public EditText edit_search;
    public LinearLayout llkey;
    public TextView tvkey;
    public ImageView ivkey;
    public XListView elv;
    public SaleHomeFlagAdapter mAdapter;
    public ArrayList<CommissionTopicBean> commissionTopic;
    public DateScreenPop dateScreenPop;
    /**
     * Set only by the dateScreenPop callback and empty until then; sent with every list request
     * and forwarded to the topic screen.
     */
    public String timeType = "";
    public String timeValue = "";
    public String labelId = "";
    public String title = "";
    /**
     * Trimmed search text; an empty value means no keyword filter.
     */
    public String keywords = "";
    public int number = 0;
    /**
     * Selected row and grid positions from dateScreenPop, kept only to forward them to
     * SaleListFlagActivity.
     */
    public int lvPosition;
    public int gvPosition;

    @Override
    public void initVariables() {
        init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_sale_title);
        initHeader();
        initView();
    }

    @Override
    public void loadData() {
        initSearchData();
        initListData();
    }

    private void init() {
        // getStringExtra gives null when the launching Intent lacks the extra.
        title = getIntent().getStringExtra("title");
        labelId = getIntent().getStringExtra("labelId");
        commissionTopic = new ArrayList<>();
        // A confirmed date choice stores all four values on the activity and reloads the list at
        // once.
        dateScreenPop = new DateScreenPop(this, new SaleCallBack() {
            @Override
            public void success(String timeType, String timeValue, int lvPosition, int gvPosition) {
                SaleHomeFlagActivity.this.timeType = timeType;
                SaleHomeFlagActivity.this.timeValue = timeValue;
                SaleHomeFlagActivity.this.lvPosition = lvPosition;
                SaleHomeFlagActivity.this.gvPosition = gvPosition;
                initListData();
            }
        });
    }

    private void initHeader() {
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText(title);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        // Color.parseColor throws IllegalArgumentException if the configured colour string is not
        // in a format it accepts.
        titleBar.setBackgroundColor(Color.parseColor(SaleManager.getSaleManager().getTitleBarColor()));
    }

    private void initView() {
        llkey = (LinearLayout) findViewById(R.id.llkey);
        tvkey = (TextView) findViewById(R.id.tvkey);
        ivkey = (ImageView) findViewById(R.id.ivkey);
        ivkey.setOnClickListener(this);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        // Tapping the search bar area opens the date filter popup rather than focusing the text
        // field.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateScreenPop.show(v);
            }
        });
        edit_search = (EditText) findViewById(R.id.edit_search);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // For input "  shoes " keywords becomes "shoes", the list reloads, the chip
                    // shows "shoes" and the field is cleared; blank input gives "" and reloads the
                    // list with no keyword.
                    keywords = edit_search.getText().toString().trim();
                    initListData();
                    if (!keywords.equals("")) {
                        llkey.setVisibility(View.VISIBLE);
                        tvkey.setText(keywords);
                        edit_search.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        elv = (XListView) findViewById(R.id.elv_sale);
        mAdapter = new SaleHomeFlagAdapter(this, commissionTopic);
        elv.setAdapter(mAdapter);
        // Paging is off and onLoadMore is empty, so every refresh reloads the whole list in one
        // request.
        elv.setPullLoadEnable(false);
        elv.setPullRefreshEnable(true);
        elv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initListData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        elv.setFooterDividersEnabled(false);
        elv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list header occupies position 0
                Intent intent = new Intent(SaleHomeFlagActivity.this, SaleListFlagActivity.class);
                // Tapping the row at position 1 opens item 0; the current filters go along so the
                // next screen can query with the same settings.
                intent.putExtra("topicId", "" + ((CommissionTopicBean) mAdapter.getItems().get(position - 1)).getTopicId());
                intent.putExtra("topicName", ((CommissionTopicBean) mAdapter.getItems().get(position - 1)).getTopicName());
                intent.putExtra("labelId", labelId);
                intent.putExtra("keywords", keywords);
                intent.putExtra("timeValue", timeValue);
                intent.putExtra("timeType", timeType);
                intent.putExtra("lvPosition", lvPosition);
                intent.putExtra("gvPosition", gvPosition);
                intent.putExtra("count", ((CommissionTopicBean) mAdapter.getItems().get(position - 1)).getCount());
                // Request code 101 is not checked on return; onActivityResult acts on resultCode
                // alone.
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * Fetches the time filter options; the "result" string is handed to dateScreenPop unparsed.
     */
    private void initSearchData() {
        String p = null;
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("result");
                    dateScreenPop.setData(re);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            RequestOrderPageForLabel req = new RequestOrderPageForLabel(this, labelId);
            p = req.getPStr();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // If building the request parameters throws, p stays null and no request is sent.
        if (p != null) {
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/getTimeFilterCol.action", p, callback);
        }
    }

    private void initListData() {

        String p = null;
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The progress dialog and pull-refresh indicator are stopped before parsing,
                    // so they stop even when the JSON is malformed.
                    stopProgressDialog();
                    elv.stopRefresh();
                    JSONObject jsonObject = new JSONObject(result);
                    // Old topics are dropped before the loop, so a response whose "result" is null
                    // leaves the list empty.
                    commissionTopic.clear();
                    if (!jsonObject.isNull("result")) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            CommissionTopicBean bean = new CommissionTopicBean();
                            // Each field is copied only when present and non-null, so missing
                            // fields keep the bean's defaults.
                            if (!array.getJSONObject(i).isNull("availableDate")) {
                                bean.setAvailableDate(array.getJSONObject(i).getString("availableDate"));
                            }
                            if (!array.getJSONObject(i).isNull("orderCount")) {
                                bean.setCount(array.getJSONObject(i).getInt("orderCount"));
                            }
                            if (!array.getJSONObject(i).isNull("createDate")) {
                                bean.setCreateDate(array.getJSONObject(i).getString("createDate"));
                            }
                            if (!array.getJSONObject(i).isNull("projectId")) {
                                bean.setTopicId(array.getJSONObject(i).getInt("projectId"));
                            }
                            if (!array.getJSONObject(i).isNull("name")) {
                                bean.setTopicName(array.getJSONObject(i).getString("name"));
                            }
                            // A missing desc is stored as "" rather than left unset.
                            if (!array.getJSONObject(i).isNull("desc")) {
                                bean.setDesc(array.getJSONObject(i).getString("desc"));
                            } else {
                                bean.setDesc("");

                            }
                            bean.setListItem(new ArrayList<>());
                            commissionTopic.add(bean);
                        }
                        titleCenter.setText(title);
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {

            // Keywords are URL-encoded here; before any date is picked timeType and timeValue are
            // both "".
            RequestOrderPageForLabel req = new RequestOrderPageForLabel(this, timeType, timeValue, labelId, StrUtil.urlEncode(keywords));
            p = req.getPStr();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (p != null) {
            // Runs on every filter change, refresh or matching result code, so repeated calls can
            // overlap.
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/getProjectListForLabel.action", p, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1000 and 102 both reload the list; 1037 closes this screen too.
        if (resultCode == 1000) {
            // 刷新
            initListData();
        } else if (resultCode == 102) {
            // 刷新
            initListData();
        } else if (resultCode == 1037) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left) {
            finish();
        } else if (id == R.id.tv_sure) {
            keywords = edit_search.getText().toString().trim();
            initListData();
            if (!keywords.equals("")) {
                llkey.setVisibility(View.VISIBLE);
                tvkey.setText(keywords);
                edit_search.setText("");
            }
        } else if (id == R.id.ivkey) {
            llkey.setVisibility(View.GONE);
            keywords = "";
            initListData();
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
