/*
 * Shows a pull-to-refresh list of topics for the list type chosen by logId, filtered by a time
 * option from DateScreenPop, a search keyword and, for two logIds, a map location. Each reload
 * goes through initListData or initQdData, which build a request string and pass it to listData.
 * The listData callback refills the shared commissionTopic list that the adapter reads. The first
 * successful list load calls initData, which fills the right-hand drawer's groups, and opening the
 * drawer can then fetch per-entry totals into those same items. Drawer picks, searches, time
 * filters and results from child screens change the shared fields and reload.
 */
package com.valvanex.salelist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.valvanex.salelist.R;
import com.valvanex.salelist.adapter.RightListNewAdapter;
import com.valvanex.salelist.adapter.SaleHomeFlagAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.CommissionTopicBean;
import com.valvanex.salelist.bean.CustomerInfoBean;
import com.valvanex.salelist.bean.ItemBean;
import com.valvanex.salelist.bean.UserInfoBean;
import com.valvanex.salelist.data.HomeEnterTotal;
import com.valvanex.salelist.data.HomeSettingList;
import com.valvanex.salelist.data.QDTopicList;
import com.valvanex.salelist.pdata.RequestCommissionInfo;
import com.valvanex.salelist.pdata.RequestDataEmpty;
import com.valvanex.salelist.pdata.RequestHomeEnterList;
import com.valvanex.salelist.pdata.RequestSaveDetail;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.salelist.view.DateScreenPop;
import com.valvanex.salelist.view.SaleCallBack;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class SaleHomeActivity extends BaseActivity implements View.OnClickListener {
    public DrawerLayout mDrawerLayout;// 侧滑控件
    public ExpandableListView lv_right_btn;// 右侧列表视图
    public LinearLayout ll_right;// 右侧布局

    public String token;
    public String session;

    public String loginToken;
    public String userAccount;
    public int userId;
    public EditText edit_search;
    public RelativeLayout rl_search;
    public XListView elv;
    public View view;
    public LayoutInflater inflater;
    public SaleHomeFlagAdapter mAdapter;
    public DateScreenPop dateScreenPop;
    /**
     * Time filter type and value chosen in DateScreenPop; they stay empty strings until a choice
     * is made, and every list request sends them.
     */
    public String timeType = "";
    public String timeValue = "";
    /**
     * Address text returned by the map screen with RESULT_OK; it is only forwarded to
     * SaleListActivity.
     */
    public String addre = "";
    public RightListNewAdapter rAdapter;
    /**
     * Backing list given to both SaleHomeFlagAdapter instances. listData clears and refills it in
     * place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    public ArrayList<CommissionTopicBean> commissionTopic;

    public ArrayList<ArrayList<CustomerInfoBean>> customerTopic;
    /**
     * Drawer group rows and, for each group, its child rows. The two lists are index-aligned:
     * item_list_child.get(i) holds the children of item_list.get(i), which the child click
     * listener relies on.
     */
    public ArrayList<ItemBean> item_list;
    public ArrayList<ArrayList<ItemBean>> item_list_child;
    /**
     * Per-entry counts from getHomeEnterTotal, copied onto drawer rows whose id matches.
     */
    public ArrayList<UserInfoBean> item_total;
    /**
     * Selects which list is shown. It is read from the launching intent and replaced by drawer
     * clicks or result code 1452. Values 526 and 548 switch reloads to the location request, and
     * only 526 shows the map footer.
     */
    public String logId = "";
    public String title = "";

    /**
     * Sent only by the non-location request; it is 0 when the intent lacks the extra.
     */
    public int orderOpenSource = 0;
    /**
     * Trimmed search text, URL-encoded in each request. It persists across reloads until the key
     * chip's icon clears it or a new search replaces it.
     */
    public String keywords = "";
    public int number = 0;// 地图触摸计数，为0时才跳转地图页
    /**
     * Location and length values returned by the map screen. All stay 0 until it returns
     * RESULT_OK, and only initQdData sends them.
     */
    public double longitude = 0;
    public double latitude = 0;


    public int length = 0;
    /**
     * When true, opening the drawer refetches entry totals. A successful fetch clears it, and
     * result codes 103 and 102 set it again.
     */
    public boolean isNeedredpoint = true;
    /**
     * listData calls initData while this is true. Only initData's success callback clears it, so
     * if that callback never runs, the next list response calls initData again.
     */
    public boolean isFirst = true;

    public LinearLayout llkey;
    public ImageView ivkey;
    public TextView tvkey;
    /**
     * Row positions selected inside DateScreenPop, kept so SaleListActivity opens with the same
     * selection.
     */
    public int lvPosition;
    public int gvPosition;
    /**
     * Footer map view. The lifecycle overrides forward to it, so initView must assign it before
     * onResume runs.
     */
    private MapView mMapView;

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before the activity's own pause work and is destroyed before
        // super.onDestroy, while on resume it runs after super.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initVariables() {
        // Must run before initViews, because initHeader reads title and initView reads logId,
        // inflater and dateScreenPop, all of which init sets.
        init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The map SDK is initialized before any layout is inflated, because the footer inflated in
        // initView holds a MapView.
        SDKInitializer.initialize(this);
        setContentView(R.layout.sale_activity_sale_title);
        initHeader();
        initView();
    }

    @Override
    public void loadData() {
        // Loads the time filter options and the first list; the drawer contents follow from the
        // first list response.
        initSearchData();
        initListData();
    }

    private void init() {
        inflater = LayoutInflater.from(this);
        // title and logId are null when the launching intent omits them.
        title = getIntent().getStringExtra("title");
        logId = getIntent().getStringExtra("logId");
        orderOpenSource = getIntent().getIntExtra("orderOpenSource", 0);
        item_list = new ArrayList<>();
        commissionTopic = new ArrayList<>();
        customerTopic = new ArrayList<>();
        item_list_child = new ArrayList<>();
        item_total = new ArrayList<>();

        Calendar.getInstance();
        // The popup's callback stores the chosen type, value and both positions, then reloads
        // through initListData with the current keywords.
        dateScreenPop = new DateScreenPop(this, new SaleCallBack() {
            @Override
            public void success(String type, String value, int lvPosition, int gvPosition) {
                timeType = type;
                timeValue = value;
                SaleHomeActivity.this.lvPosition = lvPosition;
                SaleHomeActivity.this.gvPosition = gvPosition;
                initListData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left) {
            this.finish();
        } else if (id == R.id.tv_sure) {

            // The tv_sure button and the keyboard search action run the same steps: store the
            // trimmed text, reload, and if the text is non-empty show it in the key chip and clear
            // the field.
            keywords = edit_search.getText().toString().trim();
            // logId 526 or 548 uses the location request with the stored longitude, latitude and
            // length; any other logId uses the plain request.
            if (logId.equals("526") || logId.equals("548"))
                initQdData();
            else
                initListData();
            if (!keywords.equals("")) {
                llkey.setVisibility(View.VISIBLE);
                tvkey.setText(keywords);
                edit_search.setText("");
            }
        } else if (id == R.id.title_bar_right) {

            // Toggles the right drawer. Totals are refetched only when it opens and only while
            // isNeedredpoint is set.
            if (mDrawerLayout.isDrawerOpen(ll_right)) {
                mDrawerLayout.closeDrawer(ll_right);
            } else {
                mDrawerLayout.openDrawer(ll_right);
                if (isNeedredpoint)
                    initButtonTotal();
            }
        } else if (id == R.id.ivkey) {
            // Closing the chip drops the keyword and reloads the same list without it.
            llkey.setVisibility(View.GONE);
            keywords = "";
            if (logId.equals("526") || logId.equals("548"))
                initQdData();
            else
                initListData();
        }
    }

    private void initHeader() {
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);

        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        // listData sets this text again after each load, so a drawer pick shows its own name.
        titleCenter.setText(title);


        titleRight = (TextView) findViewById(R.id.title_bar_right);
        titleRight.setBackgroundResource(R.mipmap.sale_list);
        titleRight.setOnClickListener(this);
    }

    private void initSearchData() {
        // Fills the date popup from the response's result string. A parse failure is only logged,
        // which leaves the popup without new options.
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String content = json.getString("result");
                    dateScreenPop.setData(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // pStr stays null if building the request throws, and then no call is made. Every request
        // in this class follows the same guard.
        String pStr = null;
        RequestDataEmpty obj;
        try {
            obj = new RequestDataEmpty(this);
            pStr = obj.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/getTimeFilterCol.action", pStr, callback);
    }

    private void initListData() {
        String pStr = null;
        RequestCommissionInfo obj;
        try {
            // Keywords are URL-encoded here, and orderOpenSource is sent only in this variant.
            obj = new RequestCommissionInfo(this, timeType, timeValue, logId, StrUtil.urlEncode(keywords), orderOpenSource);
            pStr = obj.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listData(pStr);
    }

    private void initQdData() {
        String pStr = null;
        RequestCommissionInfo obj;
        try {
            // Same request type, but longitude, latitude and length take the place of
            // orderOpenSource.
            obj = new RequestCommissionInfo(this, timeType, timeValue, logId, StrUtil.urlEncode(keywords), longitude, latitude, length);
            pStr = obj.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listData(pStr);
    }

    private void listData(String pStr) {
        // Both list variants end here and call the same endpoint; only the request string differs.
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The progress dialog and the refresh indicator are stopped before parsing, so
                    // they end even when the response fails to parse.
                    stopProgressDialog();
                    elv.stopRefresh();
                    QDTopicList obj = new QDTopicList(response);
                    // Footer visibility follows logId on every load: shown for 526 and hidden
                    // otherwise.
                    if (logId.equals("526"))
                        showMap(true);
                    else
                        showMap(false);
                    // The shared lists are cleared and refilled rather than replaced, because the
                    // adapter holds a reference to this same commissionTopic list.
                    commissionTopic.clear();
                    customerTopic.clear();
                    commissionTopic.addAll(obj.commissionTopic);
                    mAdapter.setLogId(logId);
                    titleCenter.setText(title);
                    mAdapter.notifyDataSetChanged();
                    // The drawer is loaded only after a list response has arrived.
                    if (isFirst)
                        initData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // With no request string, neither the dialog nor the call starts.
        if (pStr != null) {
            startProgressDialog();
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/getProjectList.action", pStr, callback);
        }
    }

    /**
     * 领取订单
     */
    public void batchReceiveOrder(Context context, String orderIds, String orderNos) {
        // On success a toast is shown and the list reloads through initListData.
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    stopProgressDialog();
                    Toast.makeText(SaleHomeActivity.this, "接单成功", Toast.LENGTH_LONG).show();
                    initListData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String pStr = null;
        RequestSaveDetail obj;
        try {
            // The given context builds the request, while the remote call is still bound to this
            // activity.
            obj = new RequestSaveDetail(context, orderIds, orderNos);
            pStr = obj.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pStr != null) {
            RemoteService.getInstance().invoke(this, "newmarket/mobile/mybill/batchReceiveOrder.action", pStr, callback);
        }
    }

    private void initButtonTotal() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    HomeEnterTotal obj = new HomeEnterTotal(response);
                    // Cleared only on success, so after a failed fetch the next drawer open tries
                    // again.
                    isNeedredpoint = false;
                    item_total.clear();
                    item_total.addAll(obj.list_data_total);
                    // Copies each total onto the drawer row with the same id, taking the first
                    // match. For example, a row with id "7" and totals [("3", 2), ("7", 5)] gets
                    // total 5. A row with no matching id keeps its old total.
                    for (int i = 0; i < item_list.size(); i++) {
                        for (int l = 0; l < item_total.size(); l++) {
                            if (item_list.get(i).getId().equals(item_total.get(l).getId())) {
                                item_list.get(i).setTotal(item_total.get(l).getTotal());
                                break;
                            }
                        }
                    }
                    // Child rows are matched the same way, group by group, so the work grows with
                    // the number of rows times the number of totals.
                    for (int i = 0; i < item_list_child.size(); i++) {    // 各分组
                        for (int j = 0; j < item_list_child.get(i).size(); j++) {   // 分组下子项
                            for (int l = 0; l < item_total.size(); l++) {           // total列表
                                if (item_list_child.get(i).get(j).getId().equals(item_total.get(l).getId())) {
                                    item_list_child.get(i).get(j).setTotal(item_total.get(l).getTotal());
                                    break;
                                }
                            }
                        }
                    }
                    // One notify refreshes both levels, because the adapter reads the same item
                    // objects that were just updated.
                    rAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String pStr = null;
        RequestHomeEnterList obj;
        try {
            // Uses the same key as initData, whose rows these totals are matched against.
            obj = new RequestHomeEnterList(this, "market_right_order", "");
            pStr = obj.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/user/getHomeEnterTotal.action?", pStr, callback);
    }

    /**
     * 初始化右侧列表
     */
    public void initData() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Cleared before parsing, so even a response that fails to parse stops later
                    // list loads from calling initData.
                    isFirst = false;
                    HomeSettingList obj = new HomeSettingList(response);
                    // Both levels are replaced together to keep group and child indexes aligned.
                    item_list.clear();
                    item_list_child.clear();
                    item_list.addAll(obj.list_data_grade);
                    item_list_child.addAll(obj.list_data_grade_child);

                    rAdapter.notifyDataSetChanged();
                    // Every group is expanded after the data changes so children show without a
                    // tap; groups that are already open are skipped.
                    for (int i = 0; i < item_list.size(); i++) {
                        if (!lv_right_btn.isGroupExpanded(i)) {
                            lv_right_btn.expandGroup(i);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String pStr = null;
        RequestHomeEnterList obj;
        try {
            // Same key as the totals request; the extra false argument is the only difference in
            // how this request is built.
            obj = new RequestHomeEnterList(this, "market_right_order", "", false);
            pStr = obj.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/user/getHomeEnterList.action", pStr, callback);


    }

    private void initView() {
        llkey = (LinearLayout) findViewById(R.id.llkey);
        tvkey = (TextView) findViewById(R.id.tvkey);
        ivkey = (ImageView) findViewById(R.id.ivkey);
        ivkey.setOnClickListener(this);


        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        // Tapping the search bar area opens the time filter popup, anchored to the tapped view.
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


                // Only the keyboard search action is handled. Returning false for any other action
                // leaves it to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                    {
                        // 收起软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    keywords = edit_search.getText().toString().trim();
                    if (logId.equals("526") || logId.equals("548"))
                        initQdData();
                    else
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
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dra_sale);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);

        elv = (XListView) findViewById(R.id.elv_sale);
        // This adapter is replaced below before it is attached. The attached adapter shares
        // commissionTopic and gets its logId from listData and the drawer clicks.
        mAdapter = new SaleHomeFlagAdapter(this, commissionTopic);
        mAdapter.setLogId(logId);

        // The map footer is inflated without a parent and stays hidden until a 526 list is shown.
        // Its locate button is set hidden.
        view = inflater.inflate(R.layout.sale_foot_map, null);
        view.setVisibility(View.GONE);
        mMapView = (MapView) view.findViewById(R.id.foot_mapView);
        BaiduMap mMap = mMapView.getMap();
        TextView btn_loc = (TextView) view.findViewById(R.id.btn_loc);
        btn_loc.setVisibility(View.GONE);
        // The footer is added before the adapter is set, which is the order older ListView
        // versions require.
        elv.addFooterView(view);
        elv = (XListView) findViewById(R.id.elv_sale);
        mAdapter = new SaleHomeFlagAdapter(this, commissionTopic);
        elv.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled. A refresh reloads through initListData, and onLoadMore
        // does nothing.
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
                Intent intent = new Intent(SaleHomeActivity.this, SaleListActivity.class);
                // One is subtracted from the clicked row position to index the adapter's items, so
                // the row at position 1 opens item 0.
                intent.putExtra("topicId", "" + mAdapter.getItems().get(position - 1).getTopicId());
                // The detail list gets the current title, filters, keyword, location and popup
                // positions so it opens in the same state. Request code 100 brings its result back
                // to onActivityResult.
                intent.putExtra("topicName", title);
                intent.putExtra("logId", logId);
                intent.putExtra("keywords", keywords);
                intent.putExtra("longitude", longitude);
                intent.putExtra("addre", addre);
                intent.putExtra("latitude", latitude);
                intent.putExtra("length", length);
                intent.putExtra("timeType", timeType);
                intent.putExtra("timeValue", timeValue);
                intent.putExtra("lvPosition", lvPosition);
                intent.putExtra("gvPosition", gvPosition);
                intent.putExtra("count", mAdapter.getItems().get(position - 1).getCount());
                startActivityForResult(intent, 100);
            }
        });
        mMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Only the first touch opens the map screen.
                if (number == 0) {
                    Intent intent = new Intent(SaleHomeActivity.this, MyMapActivity.class);
                    startActivityForResult(intent, 100);
                }
                // Every touch event is counted, so the rest of a gesture does not open the map
                // again. number returns to 0 only through RESULT_OK or result code 201.
                number++;
            }
        });
        lv_right_btn = (ExpandableListView) findViewById(R.id.lv_right_btn);
        lv_right_btn.setGroupIndicator(null);
        rAdapter = new RightListNewAdapter(item_list, item_list_child, this);
        lv_right_btn.setAdapter(rAdapter);

        lv_right_btn.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view2, int i, int j, long l) {
                // A child entry switches the list: its logId and name become current, the adapter
                // gets the new logId, the matching request runs, the drawer closes and
                // postPersonView receives the numeric logId. Integer.valueOf throws if logId is
                // not numeric.
                logId = item_list_child.get(i).get(j).getLogId();
                title = item_list_child.get(i).get(j).getName();
                mAdapter.setLogId(logId);
                if (logId.equals("526") || logId.equals("548"))
                    initQdData();
                else
                    initListData();
                mDrawerLayout.closeDrawer(ll_right);
                postPersonView(SaleHomeActivity.this, Integer.valueOf(logId), "");
                return true;
            }
        });
        lv_right_btn.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                mAdapter.setLogId(logId);
                // The group's own entry becomes current, in the same way as a child pick.
                logId = item_list.get(groupPosition).getLogId();
                title = item_list.get(groupPosition).getName();
                if (logId.equals("526") || logId.equals("548"))
                    initQdData();
                else
                    initListData();
                mDrawerLayout.closeDrawer(ll_right);
                postPersonView(SaleHomeActivity.this, Integer.valueOf(logId), "");
                // Returning true consumes the click, so tapping a group never collapses it.
                return true;
            }
        });
        // Initial footer state comes from the intent's logId, and listData applies the same rule
        // after each load.
        if (logId.equals("526"))
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    private void showMap(boolean show) {
        if (show) view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes come from child screens, and only the RESULT_OK branch reads data, which
        // carries the map location.
        if (resultCode == 1000) {
            initListData();
        } else if (resultCode == RESULT_OK) {
            // The map screen's location replaces the stored one, number resets so the map can be
            // opened again, and the list reloads by location.
            longitude = data.getDoubleExtra("lon", 0);
            latitude = data.getDoubleExtra("lat", 0);
            length = data.getIntExtra("length", 0);
            addre = data.getStringExtra("addre");
            number = 0;
            initQdData();
        } else if (resultCode == 103) {
            // Codes 103 and 102 both mark drawer totals for refetch; 103 reloads by location and
            // 102 with the plain request.
            initQdData();
            isNeedredpoint = true;
        } else if (resultCode == 102) {
            isNeedredpoint = true;
            initListData();
        } else if (resultCode == 201) {
            // Code 201 only re-enables opening the map on touch.
            number = 0;
        } else if (resultCode == 1037) {
            // Code 1037 closes this screen as well and passes RESULT_OK up to its own caller.
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == 1452) {
            // Code 1452 switches to logId 528 with a fixed title and reloads with the plain
            // request.
            logId = "528";
            title = "未联系";
            mAdapter.setLogId("528");
            initListData();
        }
    }
}
