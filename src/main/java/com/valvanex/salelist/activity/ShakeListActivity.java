/*
 * Shows a list of orders taken from a JSON array passed in through the intent, lets the user pick
 * some or all of them and submits the picked ids in one batch request. The first page comes from
 * the intent, and later pages are fetched from the server using the last shown order id as the
 * cursor. Selection state lives in three fields kept in step with the beans' choose flags: the
 * comma-joined `ids` string, the `unitCount` counter and the `isChooseAll` toggle. After a
 * successful batch, or when a child activity returns 1000 or 102, the selection is reset and the
 * first page is fetched again. `isJD` then makes the back button return 102 to the caller.
 */
package com.valvanex.salelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.salelist.adapter.RewardListAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.CustomerInfoBean;
import com.valvanex.salelist.pdata.RequestBase;
import com.valvanex.salelist.pdata.RequestMeterOrderPage;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShakeListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, RewardListAdapter.onMyCompanyCheckBoxOnClickListener {
    public SweetAlertDialog progressDialog = null;
    public String result;
    /**
     * Backing list shared with hAdapter. Each change to it is followed by notifyDataSetChanged.
     */
    public ArrayList<CustomerInfoBean> list_data_honor;
    public RewardListAdapter hAdapter;
    public boolean isLoadMore = false;
    public RelativeLayout rl_title;
    public static final String LOGID = "544";
    public static final int MyBillChange = 856607;
    public TextView tv_turntosend;
    public TextView tv_info;
    public TextView tvCount;
    public RelativeLayout rlEt;

    public TextView btn_getSale;
    public TextView btn_one;
    public TextView btn_two;
    public TextView tv_batch;
    public TextView tv_choose_all;
    public CheckBox cb_all;
    public RelativeLayout rl_checkall;
    public TextView tvkey;

    public TextView tvMarquee;
    /**
     * True means the next tap on the select-all row selects every row. False means that tap clears
     * every row.
     */
    public boolean isChooseAll = true;
    public int count = 0;
    public XListView lv1;
    public String topicId = "";
    // 项目名称
    public String topicName = "摇商机";

    /**
     * Passed both to the adapter and to the batch request as its logId parameter.
     */
    public String logId = "526";

    /**
     * Selected order ids, each followed by a comma. For example, selecting 5 and then 9 gives
     * "5,9,". An empty string means nothing is selected.
     */
    public String ids = "";
    /**
     * Number of selected rows, shown in the select-all label.
     */
    public int unitCount = 0;
    public double longitude = 0;
    public double latitude = 0;

    public boolean isJD = false;//是否抢单   用于回退

    public static final int goHome = 1037;
    /**
     * Page size sent to the server. A page holding at least this many items is taken to mean more
     * may follow.
     */
    public int rows = 10;

    @Override
    public void loadData() {
    }

    @Override
    public void initVariables() {
        init();
    }

    private void init() {
        list_data_honor = new ArrayList<CustomerInfoBean>();
        result = getIntent().getStringExtra("result");
        // The projectId extra becomes topicId. It is handed to the adapter and sent as projectId
        // in the batch request.
        topicId = getIntent().getStringExtra("projectId");
        longitude = getIntent().getDoubleExtra("lon", 0);
        latitude = getIntent().getDoubleExtra("lat", 0);

        // Fills list_data_honor from the intent JSON. initView later builds the adapter on this
        // same list, so the list must exist by then.
        getData();
    }

    /**
     * Turns the intent's JSON array into beans. The keys are content, logId, orderId (stored as
     * detailId) and status, and a null or missing key leaves that bean field unset. A parse error
     * is only printed, so the list keeps the beans added before the error.
     */
    private void getData() {
        list_data_honor.clear();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                CustomerInfoBean bean = new CustomerInfoBean();
                if (!jsonArray.getJSONObject(i).isNull("content")) {
                    bean.setContent(jsonArray.getJSONObject(i).getString("content"));
                }
                if (!jsonArray.getJSONObject(i).isNull("logId")) {
                    bean.setLogId(jsonArray.getJSONObject(i).getString("logId"));
                }
                if (!jsonArray.getJSONObject(i).isNull("orderId")) {
                    bean.setDetailId(jsonArray.getJSONObject(i).getLong("orderId"));
                }
                if (!jsonArray.getJSONObject(i).isNull("status")) {
                    bean.setStatus(jsonArray.getJSONObject(i).getString("status"));
                }

                list_data_honor.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_sale_list);
        initHeader();
        initView();
    }

    private void initHeader() {
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText(topicName);
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);

    }

    /**
     * Fetches one page of orders. An empty lastOrderId asks for the first page and forces refresh
     * mode. Any other value is the detailId of the last row, used when isLoadMore was set by
     * onLoadMore.
     */
    private void initListData(double lat, double lon, String lastOrderId) {
        if ("".equals(lastOrderId)) {
            isLoadMore = false;
        }
        BaseJsonCallback callback = new BaseJsonCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject job = new JSONObject(result);
                    JSONArray jsonArray = job.getJSONArray("result");

                    ArrayList<CustomerInfoBean> temp_array = new ArrayList<CustomerInfoBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CustomerInfoBean bean = new CustomerInfoBean();
                        if (!jsonArray.getJSONObject(i).isNull("content")) {
                            bean.setContent(jsonArray.getJSONObject(i).getString("content"));
                        }
                        if (!jsonArray.getJSONObject(i).isNull("logId")) {
                            bean.setLogId(jsonArray.getJSONObject(i).getString("logId"));
                        }
                        if (!jsonArray.getJSONObject(i).isNull("orderId")) {
                            bean.setDetailId(jsonArray.getJSONObject(i).getLong("orderId"));
                        }
                        if (!jsonArray.getJSONObject(i).isNull("status")) {
                            bean.setStatus(jsonArray.getJSONObject(i).getString("status"));
                        }

                        temp_array.add(bean);
                    }

                    // Load-more mode appends the page to the list and leaves the progress dialog
                    // alone, because onLoadMore never opens one.
                    if (isLoadMore) {
                        isLoadMore = false;
                        list_data_honor.addAll(temp_array);
                        hAdapter.notifyDataSetChanged();
                        // With rows = 10, a page of 10 keeps pull-to-load on and a page of 7 turns
                        // it off.
                        if (temp_array.size() >= rows) {
                            lv1.setPullLoadEnable(true);
                        } else {
                            lv1.setPullLoadEnable(false);
                        }

                    } else {
                        stopProgressDialog();
                        // In a first-page reload, an empty result closes the activity instead of
                        // showing an empty list. This happens, for example, after the last orders
                        // were grabbed.
                        if (temp_array.isEmpty()) {
                            finish();
                        } else {
                            list_data_honor.clear();
                            list_data_honor.addAll(temp_array);
                            hAdapter.notifyDataSetChanged();
                            if (temp_array.size() >= rows) {
                                lv1.setPullLoadEnable(true);
                            } else {
                                lv1.setPullLoadEnable(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // isLoadMore is checked before it is cleared, so the dialog is closed only for
                    // a first-page request, which is the only kind that opened it.
                    if (!isLoadMore) {
                        stopProgressDialog();
                    }
                    isLoadMore = false;
                }
            }
        };

        String reqStr = null;
        try {
            // The request takes lon before lat, while this method takes lat before lon. Callers
            // pass (latitude, longitude).
            RequestMeterOrderPage requestSomell = new RequestMeterOrderPage(this, lastOrderId, lon, lat, rows);
            reqStr = requestSomell.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reqStr != null) {
            RemoteService service = RemoteService.getInstance();
            service.invoke(this, "newmarket//mobile/fifty/getFiftyMeterOrderPage.action", reqStr, callback);
        }
    }

    private void initView() {
        rl_checkall = (RelativeLayout) findViewById(R.id.rl_checkall);
        rl_checkall.setOnClickListener(this);
        tv_choose_all = (TextView) findViewById(R.id.tv_reward_number);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        // The checkbox only mirrors the state. Taps go to rl_checkall, which toggles the selection
        // in onClick.
        cb_all.setClickable(false);

        btn_one = (TextView) findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);
        btn_two = (TextView) findViewById(R.id.btn_two);
        btn_two.setOnClickListener(this);
        tvMarquee = (TextView) findViewById(R.id.tv_property);
        tvMarquee.setVisibility(View.GONE);

        rlEt = (RelativeLayout) findViewById(R.id.rlEt);
        lv1 = (XListView) findViewById(R.id.lv1);
        hAdapter = new RewardListAdapter(this, list_data_honor, true);
        hAdapter.setLogId(logId);
        hAdapter.topicId = topicId;
        hAdapter.setOnMyCompanyCheckBoxClick(this);
        lv1.setAdapter(hAdapter);

        // Same paging rule as initListData, applied to the first page that came from the intent.
        if (list_data_honor.size() >= rows) {
            lv1.setPullLoadEnable(true);
        } else {
            lv1.setPullLoadEnable(false);
        }

        lv1.setPullRefreshEnable(false);
        lv1.setXListViewListener(this);
        lv1.setFooterDividersEnabled(false);

        rlEt.setVisibility(View.VISIBLE);
        btn_one.setVisibility(View.GONE);
        btn_two.setVisibility(View.VISIBLE);
        btn_two.setText("批量抢单");
        // Replaces the listener set earlier, so taps on btn_two never reach onClick.
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ids.equals("")) {
                    Toast.makeText(ShakeListActivity.this, "请选择要抢的任务单", Toast.LENGTH_SHORT).show();
                } else {
                    String[] idArray = ids.split("\\,");
                    try {
                        // Sends the raw ids string, including its trailing comma.
                        saveDetailForUser(ids, logId, topicId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_info.setVisibility(View.VISIBLE);

    }

    /**
     * Submits the selected orders in one request. On success it clears the selection and reloads
     * the first page, and that reload closes the activity if no orders remain.
     */
    private void saveDetailForUser(String orderIds, String logId, String projectId) {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopProgressDialog();

                    Toast.makeText(ShakeListActivity.this, "抢单成功", Toast.LENGTH_LONG).show();
                    // Recorded so the back button reports 102 to the caller.
                    isJD = true;

                    ids = "";
                    unitCount = 0;
                    isChooseAll = true;
                    tv_choose_all.setText("全选");
                    cb_all.setChecked(false);
                    // The dialog just closed above is reopened for the reload, and initListData
                    // closes it in its refresh branch.
                    startProgressDialog();
                    initListData(latitude, longitude, "");


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String reqStr = null;
        String[][] params = {{"orderIds", orderIds}, {"logId", logId}, {"projectId", projectId}};
        try {
            RequestBase requestSomell = new RequestBase(this, params);
            reqStr = requestSomell.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reqStr != null) {
            startProgressDialog();
            RemoteService service = RemoteService.getInstance();
            String url = "newmarket/mobile/mybill/batchQdOrder.action";
            service.invoke(ShakeListActivity.this, url, reqStr, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 1000 and 102 mean the orders changed, so the selection is cleared and the first
        // page is fetched again. goHome is passed up to the caller.
        if (resultCode == 1000 || resultCode == 102) {

            ids = "";
            unitCount = 0;
            isChooseAll = true;
            tv_choose_all.setText("全选");
            cb_all.setChecked(false);
            startProgressDialog();
            initListData(latitude, longitude, "");
            isJD = true;
        } else if (resultCode == goHome) {
            setResult(goHome);
            finish();
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Selection is kept across pages. Only the toggle resets, so the next select-all tap also
        // covers the newly appended rows.
        isChooseAll = true;
        tv_choose_all.setText("全选(已选" + unitCount + ")");
        cb_all.setChecked(false);
        isLoadMore = true;
        // Uses the last row's detailId as the paging cursor. Pull-to-load is only turned on when
        // at least rows items are shown, so the list is not empty here.
        initListData(latitude, longitude, list_data_honor.get(list_data_honor.size() - 1).getDetailId() + "");
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left) {
            if (isJD) {
                // 102 is the same code that onActivityResult treats as "orders changed, reload".
                setResult(102);
            }
            finish();
        } else if (id == R.id.rl_checkall) {
            String tempIds = "";
            if (isChooseAll) {
                for (int i = 0; i < list_data_honor.size(); i++) {
                    list_data_honor.get(i).setIsChoose(true);
                    // Rebuilds ids from scratch. For rows with ids 5 and 9 it gives "5,9," and
                    // unitCount 2.
                    tempIds += list_data_honor.get(i).getDetailId() + ",";
                }
                hAdapter.notifyDataSetChanged();
                ids = tempIds;
                unitCount = list_data_honor.size();
                isChooseAll = false;
                tv_choose_all.setText("取消全选" + "(已选" + unitCount + ")");
                cb_all.setChecked(true);
            } else {
                for (int i = 0; i < list_data_honor.size(); i++) {
                    list_data_honor.get(i).setIsChoose(false);
                }
                hAdapter.notifyDataSetChanged();
                ids = "";
                unitCount = 0;
                isChooseAll = true;
                tv_choose_all.setText("全选");
                cb_all.setChecked(false);
            }
        }
    }

    /**
     * 单选
     *
     * @param cb 单选Box
     */
    @Override
    public void onMyCompanyCheckBoxClick(CheckBox cb, String detailId) {
        // isChecked already holds the state after the tap, so unchecked means the row was just
        // deselected.
        if (!cb.isChecked()) {
            cb.setChecked(false);
            for (int i = 0; i < list_data_honor.size(); i++) {
                if (list_data_honor.get(i).getDetailId() == Long.parseLong(detailId)) {
                    list_data_honor.get(i).setIsChoose(false);
                    hAdapter.notifyDataSetChanged();
                }
            }
            String tempId = "";
            // split drops the trailing empty entry, so "5,9," becomes ["5","9"]. Removing "9"
            // leaves "5,".
            String[] idArray = ids.split("\\,");
            for (int i = 0; i < idArray.length; i++) {
                if (!idArray[i].equals(detailId)) {
                    tempId += idArray[i] + ",";
                }
            }
            ids = tempId;
            unitCount--;
            // Any single change sends the next select-all tap back to selecting all rows.
            isChooseAll = true;
            tv_choose_all.setText("全选(已选" + unitCount + ")");
            cb_all.setChecked(false);
        } else {
            cb.setChecked(true);
            for (int i = 0; i < list_data_honor.size(); i++) {
                if (list_data_honor.get(i).getDetailId() == Long.parseLong(detailId)) {
                    list_data_honor.get(i).setIsChoose(true);
                    hAdapter.notifyDataSetChanged();
                }
            }
            // Appends with a trailing comma, matching the format built by select-all.
            ids += detailId + ",";
            unitCount++;
            isChooseAll = true;
            tv_choose_all.setText("全选(已选" + unitCount + ")");
            cb_all.setChecked(false);
        }

    }
}
