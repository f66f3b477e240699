/*
 * Shows a paged, pull-to-refresh list of order detail rows loaded from a remote service, and lets
 * the user filter, sort, select rows and run a batch action on them. Each filter change (time
 * range from DateScreenPop, batch popup, sort field or direction, search conditions) stores its
 * value in a field, resets page to 1 and calls initData, which sends all current filter fields in
 * one request. The selection is shared state: ids holds the chosen detail ids as a
 * comma-terminated string and unitCount their number, and the checkbox callback, the select-all
 * row, refresh, load-more and the batch buttons all read or reset them. The logId extra decides
 * which batch action btn_two runs, and that listener is reattached on every first-page response.
 * init must run before initView, because the adapters built there wrap lists that init creates.
 */
package com.valvanex.salelist.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.salelist.adapter.RewardListAdapter;
import com.valvanex.salelist.adapter.SaleListPartAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.CustomerInfoBean;
import com.valvanex.salelist.bean.NameValueBean;
import com.valvanex.salelist.bean.NameWayBean;
import com.valvanex.salelist.bean.SearchParamBean;
import com.valvanex.salelist.data.BatchList;
import com.valvanex.salelist.data.DetailList;
import com.valvanex.salelist.data.SearchParam;
import com.valvanex.salelist.pdata.RequestBatchRevoke;
import com.valvanex.salelist.pdata.RequestBatichList;
import com.valvanex.salelist.pdata.RequestCommissionInfo;
import com.valvanex.salelist.pdata.RequestDataEmpty;
import com.valvanex.salelist.pdata.RequestSaveDetail;
import com.valvanex.salelist.pdata.RequestSearchList;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.baselib.util.DpUtil;
import com.valvanex.salelist.view.DateScreenPop;
import com.valvanex.baselib.view.NoScrollListView;
import com.valvanex.salelist.view.SaleCallBack;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 佣金明细列表
 */

public class SaleListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener
        , RewardListAdapter.onMyCompanyCheckBoxOnClickListener {
    public RelativeLayout rl_search;
    public RelativeLayout rl_title;
    public TextView tv_batch;
    public EditText edit_search;
    public TextView tv_order;
    public LinearLayout llkey;
    public LinearLayout ll_pici;
    public LinearLayout lin_search;
    /**
     * Rows requested per page; a response holding fewer rows than this is taken as the last page
     * and turns load-more off.
     */
    public int pageSize = 50;
    /**
     * One-based page number sent with each list request; every filter change sets it back to 1 and
     * onLoadMore increments it.
     */
    public int page = 1;
    public XListView lv1;
    /**
     * Tells the initData callback whether to append the response to the shown rows (true) or
     * replace them (false).
     */
    public boolean isLoadMore = false;
    public RewardListAdapter hAdapter;
    public TextView tv_choose_all;
    public CheckBox cb_all;
    public RelativeLayout rl_checkall;
    /**
     * True when the next tap on the select-all row selects every loaded row, false when it clears
     * them.
     */
    public boolean isChooseAll = true;
    /**
     * Starts from the intent extra and is overwritten by the server's count on every first-page
     * response.
     */
    public int count = 0;
    public TextView btn_one;
    public TextView btn_two;
    public String topicId = "";
    public String topicName = "";
    public String logId = "";
    /**
     * Selected detail ids, each followed by a comma, for example "7,8,9,"; senders strip the last
     * character before use where a clean list is needed.
     */
    public String ids = "";
    /**
     * Number of selected rows, shown in the select-all label and decremented or incremented one at
     * a time by the row checkbox callback.
     */
    public int unitCount = 0;
    public String keywords = "";
    public String timeType = "";
    public String timeValue = "";
    public String addre = "";
    public double longitude = 0;
    public double latitude = 0;
    public int length = 0;
    /**
     * Set once a batch action or a returning screen has changed data; the back button then reports
     * result 102 to the caller.
     */
    public boolean isJD = false;
    /**
     * Batch chosen in the batch popup, empty until one is picked; it is sent with every list
     * request.
     */
    public String batchId = "";
    /**
     * Filled in place by getBatchData with maps holding "batchName" and "batchId", which the batch
     * popup lists.
     */
    public ArrayList<HashMap<String, Object>> batchData = new ArrayList<>();
    public DateScreenPop dateScreenPop;
    public RelativeLayout rl_batch;
    public TextView tvMarquee;
    /**
     * lvPosition and gvPosition come from the intent and are handed to DateScreenPop to preselect
     * its entries.
     */
    public int lvPosition;
    public int gvPosition;
    public int qdTotal;//可抢单总数
    public int qdCount;//已抢单数
    /**
     * Sort direction sent inside orderStirng; iv_sort toggles it between "asc" and "desc".
     */
    public String way = "asc";
    public TextView tv_sure;
    public RelativeLayout rlEt;
    public ImageView iv_sort;

    public SaleListPartAdapter sAdapter;
    /**
     * Backing list given to sAdapter, which shows the search conditions being edited; cleared
     * after a search is submitted.
     */
    public ArrayList<NameValueBean> datas;

    public PopupWindow popupWindow;
    public PopupWindow topicPop;
    public PopupWindow searchPopupWindow;

    /**
     * Search conditions and sort fields offered by the server, both refilled by getSearchList.
     */
    public ArrayList<SearchParamBean> searchParamList;
    public ArrayList<SearchParamBean> orderParamList;
    /**
     * Current sort field; null until getSearchList returns at least one sort field, and iv_sort
     * ignores taps while it is null.
     */
    public SearchParamBean orderBean;
    public LinearLayout ll_titlebar;
    /**
     * JSON array with one NameWayBean (field, direction, order type); empty means no ordering is
     * sent.
     */
    public String orderStirng = "";
    /**
     * JSON array of the submitted search conditions, or empty when none has a key.
     */
    public String searchString = "";
    public NoScrollListView ll_search;
    /**
     * Rows shown in lv1; hAdapter reads this same list, so every change here is followed by
     * notifyDataSetChanged.
     */
    public ArrayList<CustomerInfoBean> list_data_honor;


    /**
     * Computes a popup list height: each row is measured with unspecified size (measure(0, 0)) and
     * the heights plus dividers are summed. Under six rows the full height is returned; from six
     * rows on, the average row height times five caps the list at about five rows. Example: 8 rows
     * of 40 px with 1 px dividers give 320 + 7 = 327, then 327 / 8 = 40 by integer division, times
     * 5 = 200.
     */
    private int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        totalHeight += listView.getDividerHeight() * (adapter.getCount() - 1);
        if (adapter.getCount() < 6) {
            return totalHeight;
        } else {
            return totalHeight / adapter.getCount() * 5;
        }
    }

    /**
     * The flag is read from the first loaded row only, and is false when no rows are loaded.
     */
    private boolean getZpRemarkFlag() {
        if (list_data_honor.isEmpty()) {
            return false;
        } else {
            return list_data_honor.get(0).isZpRemarkFlag();
        }
    }

    /**
     * Copies the launch extras into the filter and context fields and builds the time filter
     * popup; it creates the lists that initView's adapters wrap, so it must run first.
     */
    private void init() {
        list_data_honor = new ArrayList<CustomerInfoBean>();
        searchParamList = new ArrayList<>();
        orderParamList = new ArrayList<>();
        datas = new ArrayList<>();
        logId = getIntent().getStringExtra("logId");
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        count = getIntent().getIntExtra("count", 0);
        keywords = getIntent().getStringExtra("keywords");
        timeType = getIntent().getStringExtra("timeType");
        timeValue = getIntent().getStringExtra("timeValue");
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        length = getIntent().getIntExtra("length", 0);
        lvPosition = getIntent().getIntExtra("lvPosition", 0);
        gvPosition = getIntent().getIntExtra("gvPosition", 0);
        addre = getIntent().getStringExtra("addre");
        // When a time filter is chosen, the callback's first string becomes timeType and the
        // second timeValue; selectTime and type are not used, and the list reloads from page 1.
        dateScreenPop = new DateScreenPop(this, new SaleCallBack() {
            @Override
            public void success(String str, String str2, int selectTime, int type) {
                timeValue = str2;
                timeType = str;
                page = 1;
                initData();
            }
        });
        dateScreenPop.setGvPosition(gvPosition);
        dateScreenPop.setLvPosition(lvPosition);
    }

    /**
     * Sends the current filters and page to getOrderPage and handles the reply. In load-more mode
     * the new rows are appended; otherwise the rows are replaced, the quota counters and marquee
     * are updated, and btn_two is configured for the batch action that matches logId.
     */
    private void initData() {
        // A first-page request always replaces the list, even if a load-more flag was left set.
        if (page == 1) {
            isLoadMore = false;
        }

        BaseActivity.BaseJsonCallback callback = new BaseJsonCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    DetailList response = new DetailList(data);
                    // Append branch for onLoadMore: the flag is cleared first so the next reply is
                    // not appended by mistake.
                    if (isLoadMore) {
                        isLoadMore = false;
                        list_data_honor.addAll(response.commissionTopic);
                        hAdapter.notifyDataSetChanged();

                        // Example: with pageSize 50, a reply of 23 rows means no further page, so
                        // pulling up no longer loads more.
                        if (response.commissionTopic.size() < pageSize) {
                            lv1.setPullLoadEnable(false);
                        } else {
                            lv1.setPullLoadEnable(true);
                        }
                    } else {
                        // Replace branch, used for first load, refresh and every filter change: it
                        // ends the refresh animation and the progress dialog.
                        lv1.stopRefresh();
                        stopProgressDialog();
                        qdTotal = response.qdTotal;
                        qdCount = response.qdCount;
                        // Marquee text reads "you can grab X orders in this project, Y already
                        // grabbed", using the quota counters kept for the grab limit check.
                        tvMarquee.setText("您在本项目可抢" + response.qdTotal + "单，已抢" + response.qdCount + "单");
                        count = response.count;
                        list_data_honor.clear();

                        list_data_honor.addAll(response.commissionTopic);
                        hAdapter.notifyDataSetChanged();


                        // The batch action depends on logId and is chosen after every first-page
                        // reply; setting a new listener here replaces the activity onClick
                        // attached to btn_two in initView.
                        if (logId.equals("521") || logId.equals("528") || logId.equals("529") || logId.equals("542")) {

                            // Batch transfer ("批量转派"): opens TurnNewToSendActivity with the
                            // selected ids and the first row's zpRemarkFlag, and waits for its
                            // result.
                            rlEt.setVisibility(View.GONE);
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.VISIBLE);
                            btn_two.setText("批量转派");
                            btn_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ids.equals("")) {
                                        Toast.makeText(SaleListActivity.this, "请选择要转派的清单", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(SaleListActivity.this, TurnNewToSendActivity.class);

                                        try {
                                            // substring drops the trailing comma, so "7,8," is
                                            // sent and passed on as "7,8".
                                            postPersonView(SaleListActivity.this, 5044, StrUtil.getPostViewStr(ids.substring(0, ids.length() - 1)));

                                            intent.putExtra("billId", ids.substring(0, ids.length() - 1));
                                            intent.putExtra("zpRemarkFlag", getZpRemarkFlag());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The screen opens even when building the extras threw;
                                        // its result comes back through onActivityResult with
                                        // request code 100.
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            });

                        } else if (logId.equals("539")) {
                            // Batch revoke ("批量撤单"): posts the selection straight away behind a
                            // progress dialog, with no extra screen.
                            rlEt.setVisibility(View.GONE);
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.VISIBLE);
                            btn_two.setText("批量撤单");
                            btn_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ids.equals("")) {
                                        try {
                                            postPersonView(SaleListActivity.this, 5060, StrUtil.getPostViewStr(ids.substring(0, ids.length() - 1)));

                                            startProgressDialog();

                                            batchRevokeOrder();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        Toast.makeText(SaleListActivity.this, "请选择要处理的任务单", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else if (logId.equals("544")) {
                            // Batch dispatch ("批量派单"): opens the same screen as the transfer case,
                            // but with enterType 2 and without the zpRemarkFlag extra.
                            rlEt.setVisibility(View.GONE);
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.VISIBLE);
                            btn_two.setText("批量派单");
                            btn_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ids.equals("")) {
                                        Toast.makeText(SaleListActivity.this, "请选择要派的清单", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(SaleListActivity.this, TurnNewToSendActivity.class);

                                        try {
                                            postPersonView(SaleListActivity.this, 5044, StrUtil.getPostViewStr(ids.substring(0, ids.length() - 1)));
                                            intent.putExtra("enterType", 2);
                                            intent.putExtra("billId", ids.substring(0, ids.length() - 1));


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        startActivityForResult(intent, 100);
                                    }
                                }
                            });
                        } else if (logId.equals("526") || logId.equals("548")) {
                            // Batch grab ("批量抢单"): checks the remaining quota and then posts the
                            // selection through saveDetailForUser.
                            rlEt.setVisibility(View.GONE);
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.VISIBLE);
                            btn_two.setText("批量抢单");
                            btn_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ids.equals("")) {
                                        Toast.makeText(SaleListActivity.this, "请选择要抢的任务单", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // String.split drops trailing empty strings, so "7,8,9,"
                                        // yields 3 entries.
                                        String[] strings = ids.split("\\,");

                                        // The quota limit applies to every logId here except
                                        // "526". Example: qdTotal 10 and qdCount 7 leave 3, so
                                        // selecting 4 rows is refused.
                                        if (!"526".equals(logId) && (strings.length > (qdTotal - qdCount))) {
                                            Toast.makeText(SaleListActivity.this, "您要抢的任务单数量已超过上限", Toast.LENGTH_SHORT).show();
                                        } else {
                                            try {
                                                saveDetailForUser();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }
                            });
                        } else {
                            // Other logIds only hide rlEt; btn_one and btn_two keep whatever state
                            // they already had.
                            rlEt.setVisibility(View.GONE);

                        }
                    }
                    // Runs after both branches, so load-more is re-enabled or disabled for every
                    // reply that parsed.
                    if (response.commissionTopic.size() < pageSize) {
                        lv1.setPullLoadEnable(false);

                    } else {
                        lv1.setPullLoadEnable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        isLoadMore = false;
                        page--;
                    }
                    lv1.stopRefresh();
                    stopProgressDialog();
                }
            }


        };

        // Keywords are URL-encoded before being sent; if the request cannot be built, pStr stays
        // null and no call is made.
        String pStr = null;
        try {
            pStr = new RequestCommissionInfo(SaleListActivity.this, timeType, timeValue, StrUtil.urlEncode(keywords),
                    logId, longitude, latitude, length, topicId, orderStirng, searchString, batchId, page, pageSize).getPStr();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/getOrderPage.action", pStr, callback);
    }

    /**
     * Binds the shared title bar from BaseActivity: it shows the topic name, wires the back button
     * to onClick, hides the right button and paints the bar with the color string from
     * SaleManager.
     */
    private void initHeader() {
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText(topicName);
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleRight = (TextView) findViewById(R.id.title_bar_right);
        titleRight.setVisibility(View.GONE);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rl_title.setBackgroundColor(Color.parseColor(SaleManager.getSaleManager().getTitleBarColor()));
    }

    /**
     * Fetches the available time filter columns and passes the reply's "result" string to
     * DateScreenPop, which builds its choices from it; a failed parse leaves the popup as it was.
     */
    private void initSearchData() {
        BaseActivity.BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String result = obj.getString("result");
                    dateScreenPop.setData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String pStr = null;
        try {
            pStr = new RequestDataEmpty(SaleListActivity.this).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/getTimeFilterCol.action", pStr, callback);
        }
    }


    /**
     * Finds the views and attaches listeners and adapters; it relies on init having created
     * list_data_honor and datas.
     */
    private void initView() {
        rl_checkall = (RelativeLayout) findViewById(R.id.rl_checkall);
        rl_checkall.setOnClickListener(this);
        tv_choose_all = (TextView) findViewById(R.id.tv_reward_number);
        lin_search = (LinearLayout) findViewById(R.id.ll_search);
        lin_search.setVisibility(View.VISIBLE);
        rl_batch = (RelativeLayout) findViewById(R.id.rl_pc);
        rl_batch.setOnClickListener(this);
        rl_batch.setVisibility(View.VISIBLE);
        tv_batch = (TextView) findViewById(R.id.tv_batch);

        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        // Tapping the search row opens the time filter popup anchored to lin_search.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateScreenPop.show(lin_search);
            }
        });
        tv_order = (TextView) findViewById(R.id.tv_order);
        // Tapping the sort label toggles the sort field grid; type 1 tells showPopWindow to treat
        // a pick as a sort field.
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopWindow(orderParamList, tv_order, 1);
                }
            }
        });
        iv_sort = (ImageView) findViewById(R.id.iv_sort);
        iv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderBean == null) {
                    return;
                }
                // Flips the direction and its icon, then rebuilds orderStirng for the current
                // field and reloads from page 1.
                if ("asc".equals(way)) {
                    way = "desc";
                    iv_sort.setImageResource(R.mipmap.sale_icon_rank_down);
                } else {
                    way = "asc";
                    iv_sort.setImageResource(R.mipmap.sale_icon_rank_up);
                }
                NameWayBean nameWayBean = new NameWayBean(orderBean.getValue(), way, orderBean.getOrderType());
                ArrayList<NameWayBean> list = new ArrayList<>();
                list.add(nameWayBean);
                orderStirng = JSON.toJSON(list).toString();
                // The regex "\\\\" matches one backslash, so every backslash is removed from the
                // JSON text before it is sent.
                orderStirng = orderStirng.replaceAll("\\\\", "");
                page = 1;
                initData();
            }
        });
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        // The checkbox cannot take taps itself; taps on the rl_checkall row drive it, and it only
        // mirrors the select-all state.
        cb_all.setClickable(false);
        btn_one = (TextView) findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);
        sAdapter = new SaleListPartAdapter(this, datas);
        btn_two = (TextView) findViewById(R.id.btn_two);
        btn_two.setOnClickListener(this);
        tvMarquee = (TextView) findViewById(R.id.tv_property);
        // The quota marquee is shown only for logId "548", the same case in which the grab limit
        // is enforced.
        if ("548".equals(logId)) {
            tvMarquee.setVisibility(View.VISIBLE);
        } else {
            tvMarquee.setVisibility(View.GONE);
        }
        rlEt = (RelativeLayout) findViewById(R.id.rlEt);
        lv1 = (XListView) findViewById(R.id.lv1);
        hAdapter = new RewardListAdapter(this, list_data_honor, true);
        hAdapter.setLogId(logId);
        hAdapter.topicId = topicId;
        hAdapter.setOnMyCompanyCheckBoxClick(this);
        lv1.setAdapter(hAdapter);
        // Load-more stays off until a reply with a full page turns it on.
        lv1.setPullLoadEnable(false);
        lv1.setPullRefreshEnable(true);
        lv1.setXListViewListener(this);
        lv1.setFooterDividersEnabled(false);
    }

    /**
     * Shows the batch list as a dropdown under rl_batch, with the same width and a height capped
     * by getListViewHeight. The window is dimmed to half alpha while it is open and restored on
     * dismiss. Picking a row stores its batchId, shows its batchName and reloads page 1.
     */
    private void showPopTopicList(final ArrayList<HashMap<String, Object>> data) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sale_pop_message_center_select, null);
        final ListView lv = (ListView) contentView.findViewById(R.id.report_time_list);
        SelectorListAdapter selectAdapter = new SelectorListAdapter(data);
        lv.setAdapter(selectAdapter);
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = getListViewHeight(lv);
        lv.setLayoutParams(params);
        // focusable false in the constructor is overridden by setFocusable(true) below; the empty
        // BitmapDrawable background makes outside touches dismiss the popup.
        topicPop = new PopupWindow(contentView, rl_batch.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, false);
        topicPop.setBackgroundDrawable(new BitmapDrawable());
        topicPop.setOutsideTouchable(true);
        topicPop.setFocusable(true);
        topicPop.showAsDropDown(rl_batch, 0, -1);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.TOP;
        wl.alpha = 0.5f;
        getWindow().setAttributes(wl);
        topicPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = SaleListActivity.this.getWindow().getAttributes();
                wl.gravity = Gravity.TOP;
                wl.alpha = 1f;
                SaleListActivity.this.getWindow().setAttributes(wl);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                topicPop.dismiss();
                String batchName = ((SelectorListAdapter) adapterView.getAdapter()).getItem(position).get("batchName").toString();
                tv_batch.setText(batchName);
                batchId = ((SelectorListAdapter) adapterView.getAdapter()).getItem(position).get("batchId").toString();
                page = 1;
                initData();
            }
        });
    }

    /**
     * Shows a centered grid of parameters. With type 0 a pick adds a search condition to sAdapter
     * and rejects one already present; with any other type it becomes the sort field and the list
     * reloads.
     */
    private void showPopWindow(final ArrayList<SearchParamBean> params, final View view, final int type) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sale_dialog_gv_search, null);
        final GridView gv = (GridView) contentView.findViewById(R.id.gv_search_param);
        SelectorGridAdapter gridAdapter = new SelectorGridAdapter(params);
        gv.setAdapter(gridAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                popupWindow.dismiss();

                if (type == 0) {

                    boolean isAdd = true;

                    for (int i = 0; i < sAdapter.getData().size(); i++) {
                        // Duplicates are found by comparing the existing names with the
                        // parameter's value, matching the swapped copy below.
                        if (((NameValueBean) sAdapter.getData().get(i)).getName().equals(params.get(position).getValue())) {
                            isAdd = false;
                            Toast.makeText(SaleListActivity.this, "该条件已经存在", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                    if (isAdd == false) {
                        return;
                    } else {
                        NameValueBean nameValueBean = new NameValueBean();
                        // The condition's name takes the parameter's value and its value takes the
                        // parameter's name.
                        nameValueBean.setName(params.get(position).getValue());
                        nameValueBean.setValue(params.get(position).getName());
                        nameValueBean.setValueType(params.get(position).getOrderType());
                        sAdapter.addItem(nameValueBean);
                    }

                } else {
                    tv_order.setText(params.get(position).getName());
                    orderBean = params.get(position);
                    // The sort direction currently in way is kept when the field changes.
                    NameWayBean nameWayBean = new NameWayBean(orderBean.getValue(), way, orderBean.getOrderType());
                    ArrayList<NameWayBean> list = new ArrayList<>();
                    list.add(nameWayBean);

                    orderStirng = JSON.toJSON(list).toString();
                    orderStirng = orderStirng.replaceAll("\\\\", "");

                    page = 1;
                    initData();
                }
            }
        });
        popupWindow = new PopupWindow(contentView, DpUtil.getWindowWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the activity window to half alpha while the grid is shown; the dismiss listener
        // below restores full alpha.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.TOP;
        wl.alpha = 0.5f;
        getWindow().setAttributes(wl);

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = SaleListActivity.this.getWindow().getAttributes();
                wl.gravity = Gravity.TOP;
                wl.alpha = 1f;
                SaleListActivity.this.getWindow().setAttributes(wl);
            }
        });
    }

    /**
     * Grid adapter for search and sort parameters; it copies the given list into its own list, so
     * getSearchList clearing its lists does not change an open grid. A new row view is inflated on
     * each call, with no reuse of convertView.
     */
    public class SelectorGridAdapter extends BaseAdapter {
        public ArrayList<SearchParamBean> selectors;

        public SelectorGridAdapter(ArrayList<SearchParamBean> selectors) {
            super();
            this.selectors = new ArrayList<SearchParamBean>();
            this.selectors.addAll(selectors);
        }

        @Override
        public int getCount() {
            return selectors.size();
        }

        @Override
        public SearchParamBean getItem(int position) {
            return selectors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View lv_data = LayoutInflater.from(SaleListActivity.this).inflate(R.layout.sale_item_search_select, null);
            TextView tv_value = (TextView) lv_data.findViewById(R.id.tv_value);
            tv_value.setText(selectors.get(position).getName());
            return lv_data;
        }

    }

    /**
     * List adapter for the batch popup; like the grid adapter it keeps its own copy of the list
     * and shows each map's "batchName".
     */
    public class SelectorListAdapter extends BaseAdapter {
        public ArrayList<HashMap<String, Object>> selectors;

        public SelectorListAdapter(ArrayList<HashMap<String, Object>> selectors) {
            super();
            this.selectors = new ArrayList<>();
            this.selectors.addAll(selectors);
        }

        @Override
        public int getCount() {
            return selectors.size();
        }

        @Override
        public HashMap<String, Object> getItem(int position) {
            return selectors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View lv_data = LayoutInflater.from(SaleListActivity.this).inflate(R.layout.sale_item_report_select, null);
            TextView tv_value = (TextView) lv_data.findViewById(R.id.tv_value);
            tv_value.setText(selectors.get(position).get("batchName").toString());
            return lv_data;
        }

    }

    /**
     * Builds the search condition editor as a dropdown under the title bar. The add button opens
     * the parameter grid in condition mode (type 0), cancel only closes, and confirm turns the
     * edited conditions into searchString and reloads page 1.
     */
    private void showSearchPopWindow() {

        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sale_pop_sale_list, null);
        ll_titlebar = (LinearLayout) contentView.findViewById(R.id.ll_date);
        ll_search = (NoScrollListView) contentView.findViewById(R.id.ll_search);
        ll_search.setAdapter(sAdapter);

        ImageView iv_delete = (ImageView) contentView.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same shared popupWindow field is used here, so a tap closes an open grid
                // instead of stacking a second one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopWindow(searchParamList, view, 0);
                }
            }
        });

        tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchPopupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<NameValueBean> nameBeans = new ArrayList<>();

                // Only conditions whose key has been filled in are sent; with none, searchString
                // becomes empty and the search filter is dropped.
                for (int i = 0; i < sAdapter.getData().size(); i++) {
                    if (((NameValueBean) sAdapter.getData().get(i)).getKey() != null) {
                        nameBeans.add((NameValueBean) sAdapter.getData().get(i));
                    }
                }

                if (!nameBeans.isEmpty()) {
                    searchString = JSON.toJSONString(nameBeans);
                    searchString = searchString.replaceAll("\\\\", "");
                } else {
                    searchString = "";
                }

                page = 1;
                initData();

                // The editor's conditions are cleared after the request is sent, so the next time
                // it opens it starts empty.
                datas.clear();

                sAdapter.notifyDataSetChanged();

                searchPopupWindow.dismiss();

            }
        });
        searchPopupWindow = new PopupWindow(contentView, DpUtil.getWindowWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        searchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        searchPopupWindow.setOutsideTouchable(true);
        searchPopupWindow.setFocusable(true);
        searchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.TOP;
        wl.alpha = 0.5f;
        getWindow().setAttributes(wl);
        // showAsDropDown places the popup under rl_title; the dismiss listener restores full
        // window alpha.
        searchPopupWindow.showAsDropDown(rl_title, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = SaleListActivity.this.getWindow().getAttributes();
                wl.alpha = 1f;
                SaleListActivity.this.getWindow().setAttributes(wl);

            }
        });
    }

    /**
     * Reads the intent and creates the shared lists; this must happen before initViews builds the
     * adapters.
     */
    @Override
    public void initVariables() {
        init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_sale_list);
        initHeader();
        initView();
    }

    /**
     * Sends four independent requests. Their replies can arrive in any order, so until
     * getBatchData and getSearchList reply, the batch popup and the parameter grids have nothing
     * to show.
     */
    @Override
    public void loadData() {
        initData();
        initSearchData();
        getBatchData();
        getSearchList();
    }

    /**
     * Handles results by resultCode only; the request code is not checked. Codes 1000 and 102
     * clear the selection, reload page 1 and mark the data as changed. RESULT_OK also takes a new
     * location, radius length and keyword from the returned intent. Code 1037 is passed on to the
     * caller and the screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            ids = "";
            unitCount = 0;
            isChooseAll = true;
            tv_choose_all.setText("全选");
            cb_all.setChecked(false);
            page = 1;
            initData();
            isJD = true;

        } else if (resultCode == RESULT_OK) {
            ids = "";
            unitCount = 0;
            isChooseAll = true;
            tv_choose_all.setText("全选");
            cb_all.setChecked(false);
            longitude = data.getDoubleExtra("lon", 0);
            latitude = data.getDoubleExtra("lat", 0);
            length = data.getIntExtra("length", 0);
            keywords = data.getStringExtra("keyword");
            page = 1;
            initData();
        } else if (resultCode == 102) {
            ids = "";
            unitCount = 0;
            isChooseAll = true;
            tv_choose_all.setText("全选");
            cb_all.setChecked(false);
            page = 1;
            initData();
            isJD = true;
        } else if (resultCode == 1037) {
            setResult(1037);
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        // Handles the back button, the keyword clear button, the batch row, the title right button
        // and the select-all row; btn_one and btn_two also send their taps here.
        int id = view.getId();
        if (id == R.id.title_bar_left) {
            // The caller learns through result 102 that a batch action changed data while this
            // screen was open.
            if (isJD) {
                setResult(102);
            }
            finish(); //关闭页面
        } else if (id == R.id.ivkey) {
            llkey.setVisibility(View.GONE);
            keywords = "";
            page = 1;
            initData();
        } else if (id == R.id.rl_pc) {
            if (topicPop != null && topicPop.isShowing()) {
                topicPop.dismiss();
            }
            showPopTopicList(batchData);
        } else if (id == R.id.title_bar_right) {
            showSearchPopWindow();
        } else if (id == R.id.rl_checkall) {
            // Selecting all marks every loaded row and rebuilds ids from them. Example: rows 7, 8
            // and 9 give ids "7,8,9," and unitCount 3. Rows that load later are not included.
            if (isChooseAll) {
                String tempString = "";
                for (int i = 0; i < list_data_honor.size(); i++) {
                    list_data_honor.get(i).setIsChoose(true);
                    tempString = tempString + list_data_honor.get(i).getDetailId() + ",";
                }
                hAdapter.notifyDataSetChanged();
                ids = tempString;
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
     * Resets the select-all toggle so the next tap includes the new rows, but keeps the current
     * ids and unitCount.
     */
    @Override
    public void onLoadMore() {
        isChooseAll = true;
        tv_choose_all.setText("全选" + "(已选" + unitCount + ")");
        cb_all.setChecked(false);
        isLoadMore = true;
        page++;
        initData();
    }

    /**
     * Called after a row checkbox changes: it mirrors the new state into the matching row, by
     * detail id, and into ids and unitCount. Unchecking rebuilds ids without that id, for example
     * removing "8" from "7,8,9," gives "7,9,". Checking appends the id and a comma.
     */
    @Override
    public void onMyCompanyCheckBoxClick(CheckBox checkBox, String id) {
        if (!checkBox.isChecked()) {
            checkBox.setChecked(false);
            for (int i = 0; i < list_data_honor.size(); i++) {
                if (list_data_honor.get(i).getDetailId() == Long.valueOf(id).longValue()) {
                    list_data_honor.get(i).setIsChoose(false);
                    hAdapter.notifyDataSetChanged();
                }
            }
            String[] resualt = ids.split("\\,");
            ids = "";
            for (int i = 0; i < resualt.length; i++) {
                if (!resualt[i].equals(id)) {
                    ids = ids + resualt[i] + ",";
                }
            }

            unitCount = unitCount - 1;
            isChooseAll = true;
            tv_choose_all.setText("全选" + "(已选" + unitCount + ")");
            cb_all.setChecked(false);
        } else {
            checkBox.setChecked(true);
            for (int i = 0; i < list_data_honor.size(); i++) {
                if (list_data_honor.get(i).getDetailId() == Long.valueOf(id).longValue()) {
                    list_data_honor.get(i).setIsChoose(true);
                    hAdapter.notifyDataSetChanged();
                }
            }
            ids = ids + id + ",";
            unitCount = unitCount + 1;
            isChooseAll = true;
            tv_choose_all.setText("全选" + "(已选" + unitCount + ")");
            cb_all.setChecked(false);
        }

    }

    /**
     * Pull-to-refresh drops the whole selection as well, since the reloaded rows replace the ones
     * that were selected.
     */
    @Override
    public void onRefresh() {
        ids = "";
        unitCount = 0;
        isChooseAll = true;
        tv_choose_all.setText("全选");
        cb_all.setChecked(false);
        page = 1;
        initData();
    }


    /**
     * Posts the selection to batchReceiveOrder and shows a success dialog. "Stay here" clears the
     * selection and reloads; "go to not contacted" also switches logId to "528", so the reload and
     * the batch button follow that list, and retitles the page.
     */
    public void batchReceiveOrder() {

        BaseActivity.BaseJsonCallback callback = new BaseActivity.BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    final SweetAlertDialog alertDialog = new SweetAlertDialog(SaleListActivity.this, 0);
                    alertDialog.setTitleText(getResources().getString(R.string.sale_batch_success));
                    alertDialog.setCancelText("待在原地");
                    alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            ids = "";
                            unitCount = 0;
                            isChooseAll = true;
                            tv_choose_all.setText("全选");
                            cb_all.setChecked(false);
                            initData();
                            isJD = true;
                        }
                    });
                    alertDialog.setConfirmText("去未联系");
                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            ids = "";
                            unitCount = 0;
                            isChooseAll = true;
                            tv_choose_all.setText("全选");
                            cb_all.setChecked(false);
                            logId = "528";
                            initData();
                            titleCenter.setText("未联系");
                        }
                    });
                    alertDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String pStr = null;
        try {
            pStr = new RequestSaveDetail(SaleListActivity.this, "", ids).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/batchReceiveOrder.action", pStr, callback);
    }

    /**
     * Posts the selection and logId to batchRevokeOrder. On success it shows a toast, clears the
     * selection and reloads page 1, and marks the data as changed for the caller.
     */
    public void batchRevokeOrder() {

        BaseActivity.BaseJsonCallback callback = new BaseActivity.BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    Toast.makeText(SaleListActivity.this, "撤单成功", Toast.LENGTH_LONG).show();
                    isJD = true;
                    ids = "";
                    unitCount = 0;
                    isChooseAll = true;
                    tv_choose_all.setText("全选");
                    cb_all.setChecked(false);
                    page = 1;
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String pStr = null;
        try {
            pStr = new RequestBatchRevoke(SaleListActivity.this, ids, logId).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "nmarket/mobile/mybill/batchRevokeOrder.action", pStr, callback);

    }

    /**
     * Posts the selection with logId and topicId to batchQdOrder. On success it clears the
     * selection, reloads page 1 so the quota counters refresh, and marks the data as changed.
     */
    public void saveDetailForUser() {

        BaseActivity.BaseJsonCallback callback = new BaseActivity.BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    Toast.makeText(SaleListActivity.this, "抢单成功", Toast.LENGTH_LONG).show();
                    isJD = true;
                    ids = "";
                    unitCount = 0;
                    isChooseAll = true;
                    tv_choose_all.setText("全选");
                    cb_all.setChecked(false);
                    page = 1;
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String pStr = null;
        try {
            pStr = new RequestSaveDetail(SaleListActivity.this, ids, logId, topicId, true).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/batchQdOrder.action", pStr, callback);
    }

    /**
     * Loads the batches for this topic and logId and refills batchData in place, so the batch
     * popup, which reads that same list, shows them. A failed parse leaves the previous batches.
     */
    public void getBatchData() {

        BaseActivity.BaseJsonCallback callback = new BaseActivity.BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    BatchList batchList = new BatchList(data);
                    batchData.clear();
                    batchData.addAll(batchList.list_data_batch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String pStr = null;
        try {
            pStr = new RequestBatichList(SaleListActivity.this, "" + topicId, logId, "").getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "nmarket/mobile/mybill/getPcListByUser.action", pStr, callback);
    }


    /**
     * Loads the search conditions and sort fields for the topic. The first sort field becomes the
     * default and labels tv_order, but orderStirng stays unchanged until the user picks a field or
     * flips the direction.
     */
    public void getSearchList() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    searchParamList.clear();
                    orderParamList.clear();
                    SearchParam searchParam = new SearchParam(data);
                    searchParamList.addAll(searchParam.searchParamList);
                    orderParamList.addAll(searchParam.orderParamList);

                    if (!orderParamList.isEmpty()) {
                        orderBean = orderParamList.get(0);
                        tv_order.setText(orderBean.getName());
                    }

                    // The condition editor's adapter receives the parameter list so it can offer
                    // these conditions.
                    sAdapter.setSearchDatas(searchParamList);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        String pStr = null;
        try {
            pStr = new RequestSearchList(this, topicId).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/getSearchList.action", pStr, callback);
    }

}
