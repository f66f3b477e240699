/*
 * Shows a paged, filterable list of sale records for one label and topic, fetched through
 * RemoteService, and tracks which rows the user has ticked. Every filter (time from DateScreenPop,
 * batch from a dropdown list, sort field and direction, and typed search conditions) stores its
 * value in a field, sets page to 1 and calls initData, which sends every current filter in one
 * request. Page 1 replaces the list; pull-up load more appends to it and keeps the next pull
 * enabled only while full pages come back. Selected rows are kept both as flags on the beans and
 * as a comma-terminated id string with a matching count. init must run before initView, because
 * initView hands the lists and the intent ids to the adapters.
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
import com.valvanex.salelist.pdata.RequestBatichList;
import com.valvanex.salelist.pdata.RequestOrderPageForLabel;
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

public class SaleListFlagActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, RewardListAdapter.onMyCompanyCheckBoxOnClickListener {
    public XListView lv1;
    public LinearLayout llkey;
    public RewardListAdapter hAdapter;
    public ArrayList<CustomerInfoBean> list_data_honor;
    public int pageSize = 50;
    public int page = 1;
    public boolean isLoadMore = false;
    public boolean isChooseAll = true;
    public String topicId = "";
    public String topicName = "";
    public String labelId = "";
    public String ids = "";
    public int unitCount = 0;
    public String dataMonth = "";
    public String keywords = "";
    public String orderbys = "";
    public DateScreenPop dateScreenPop;
    public int gvPosition;
    public int lvPosition;
    public String timeType = "";
    public String timeValue = "";
    public boolean isJD = false;
    public String batchId = "";
    public TextView tv_batch;
    public PopupWindow topicPop;
    public ArrayList<HashMap<String, Object>> batchData = new ArrayList<>();
    public EditText edit_search;
    public RelativeLayout rlEt;
    public RelativeLayout rl_batch;
    public RelativeLayout rl_search;
    public RelativeLayout rl_title;
    public LinearLayout lin_search;
    public SaleListPartAdapter sAdapter;
    public ArrayList<NameValueBean> datas;
    public NoScrollListView ll_search;
    public ArrayList<SearchParamBean> searchParamList;
    public PopupWindow popupWindow;
    public TextView tv_order;
    public SearchParamBean orderBean;
    public ImageView iv_sort;
    public String way = "asc";
    public ArrayList<SearchParamBean> orderParamList;
    public String orderStirng = "";
    public PopupWindow searchPopupWindow;
    public TextView tv_sure;
    public String searchString = "";

    /**
     * Sums the natural height of every row plus the dividers between them. With six or more rows,
     * it returns the average row height times five. Example: 8 rows of 40 px with a 1 px divider
     * gives 320 + 7 = 327, then 327 / 8 = 40 in integer division, and 40 * 5 = 200.
     */
    private int getListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // With a null convertView, the adapter inflates a fresh row on every pass, so the cost
            // grows with the number of rows.
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 is MeasureSpec.UNSPECIFIED on both axes, so each row reports its
            // wrap-content height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        if (listAdapter.getCount() < 6) {
            return height;
        } else {
            // cap the list at five rows
            int rc = height / listAdapter.getCount();
            rc *= 5;
            return rc;
        }
    }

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

    @Override
    public void loadData() {
        initData();
        initSearchData();
        getBatchData();
        getSearchList();
    }

    private void init() {
        list_data_honor = new ArrayList<>();
        searchParamList = new ArrayList<>();
        orderParamList = new ArrayList<>();
        datas = new ArrayList<>();
        // getStringExtra returns null for any extra the caller did not put, so these fields can
        // hold null rather than an empty string.
        labelId = this.getIntent().getStringExtra("labelId");
        topicId = this.getIntent().getStringExtra("topicId");
        topicName = this.getIntent().getStringExtra("topicName");
        keywords = this.getIntent().getStringExtra("keywords");
        timeType = this.getIntent().getStringExtra("timeType");
        timeValue = this.getIntent().getStringExtra("timeValue");
        lvPosition = this.getIntent().getIntExtra("lvPosition", 0);
        gvPosition = this.getIntent().getIntExtra("gvPosition", 0);
        // When a time option is picked, its id becomes timeType and its name becomes timeValue,
        // and the list reloads from page 1. The positions passed back are not written to the
        // fields.
        dateScreenPop = new DateScreenPop(this, new SaleCallBack() {
            @Override
            public void success(String bizparaminstId, String bizparaminstName, int gvPosition, int lvPosition) {
                timeValue = bizparaminstName;
                timeType = bizparaminstId;
                page = 1;
                initData();
            }
        });
        // Restores the popup's highlighted grid and list entries from the intent; each defaults to
        // 0.
        dateScreenPop.setGvPosition(gvPosition);
        dateScreenPop.setLvPosition(lvPosition);


    }

    private void initHeader() {
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText(topicName);
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleRight = (TextView) findViewById(R.id.title_bar_right);
        titleRight.setVisibility(View.GONE);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any other text.
        int bar_color = Color.parseColor(SaleManager.getSaleManager().getTitleBarColor());
        rl_title.setBackgroundColor(bar_color);
    }

    private void initView() {
        lin_search = (LinearLayout) findViewById(R.id.ll_search);
        rl_batch = (RelativeLayout) findViewById(R.id.rl_pc);
        // The batch row uses id rl_pc, so its clicks reach the rl_pc branch of onClick.
        rl_batch.setVisibility(View.VISIBLE);
        rl_batch.setOnClickListener(this);
        tv_batch = (TextView) findViewById(R.id.tv_batch);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        lin_search.setVisibility(View.VISIBLE);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateScreenPop.show(lin_search);
            }
        });
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap while the sort popup is open closes it. Otherwise the popup opens
                // with typeValue 1, which selects the sort branch in showPopWindow.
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
                // Flips the direction and the arrow icon together. Example: with way "asc", one
                // tap gives "desc" and the down icon.
                if ("asc".equals(way)) {
                    way = "desc";
                    iv_sort.setImageResource(R.mipmap.sale_icon_rank_down);
                } else {
                    way = "asc";
                    iv_sort.setImageResource(R.mipmap.sale_icon_rank_up);
                }
                // orderBean is set either by the first order parameter from getSearchList or by a
                // pick in the order popup; until then a tap on the arrow does nothing.
                NameWayBean wayBean = new NameWayBean(orderBean.getValue(), way, orderBean.getOrderType());
                ArrayList<NameWayBean> arrayList = new ArrayList<>();
                arrayList.add(wayBean);
                // Serialises a one-element list to JSON array text, then the regex \\ strips every
                // backslash from that text.
                orderStirng = JSON.toJSON(arrayList).toString();
                orderStirng = orderStirng.replaceAll("\\\\", "");
                // Going back to page 1 makes initData replace the list instead of appending to it.
                page = 1;
                initData();
            }
        });
        // sAdapter holds the search conditions. It is shared by the search popup and by the
        // duplicate check in showPopWindow.
        sAdapter = new SaleListPartAdapter(this, datas);
        rlEt = (RelativeLayout) findViewById(R.id.rlEt);
        rlEt.setVisibility(View.GONE);
        lv1 = (XListView) findViewById(R.id.lv1);
        // hAdapter wraps list_data_honor itself, so the in-place edits below show up after
        // notifyDataSetChanged.
        hAdapter = new RewardListAdapter(this, list_data_honor, true);
        hAdapter.setLabel(true);
        hAdapter.labelId = labelId;
        hAdapter.topicId = topicId;
        hAdapter.setOnMyCompanyCheckBoxClick(this);
        lv1.setAdapter(hAdapter);
        // Load more starts off; initData turns it on only after a response that fills a whole
        // page.
        lv1.setPullLoadEnable(false);
        lv1.setPullRefreshEnable(true);
        lv1.setXListViewListener(this);
        lv1.setFooterDividersEnabled(false);
    }

    /**
     * typeValue 0 adds the picked parameter as a search condition; any other value makes it the
     * sort field. The grid adapter copies params when the popup opens.
     */
    private void showPopWindow(final ArrayList<SearchParamBean> params, View v, final int typeValue) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sale_dialog_gv_search, null);
        GridView gv_param = (GridView) linearLayout.findViewById(R.id.gv_search_param);
        gv_param.setAdapter(new SelectorGridAdapter(params));
        gv_param.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // popupWindow points at the most recently built popup, which is closed before the
                // pick is applied.
                popupWindow.dismiss();
                if (typeValue == 0) {//搜索条件
                    boolean flag = false;
                    // NameValueBean name is filled from the parameter's value and its value from
                    // the parameter's name. So a parameter with name "Amount" and value "amt"
                    // becomes a condition named "amt", and it is a duplicate only if a condition
                    // named "amt" already exists; a duplicate shows a short toast and is not
                    // added.
                    for (int i = 0; i < sAdapter.getData().size(); i++) {
                        if (sAdapter.getData().get(i).getName().equals(params.get(position).getValue())) {
                            Toast.makeText(SaleListFlagActivity.this, "该条件已经存在", Toast.LENGTH_SHORT).show();
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        NameValueBean nameValueBean = new NameValueBean();
                        nameValueBean.setName(params.get(position).getValue());
                        nameValueBean.setValue(params.get(position).getName());
                        nameValueBean.setValueType(params.get(position).getOrderType());
                        sAdapter.addItem(nameValueBean);
                    }
                } else {//排序条件
                    // The sort label shows the parameter's name. The JSON sends its value,
                    // together with the current way and the parameter's order type.
                    tv_order.setText(params.get(position).getName());
                    orderBean = params.get(position);
                    NameWayBean wayBean = new NameWayBean(orderBean.getValue(), way, orderBean.getOrderType());
                    ArrayList<NameWayBean> arrayList = new ArrayList<>();
                    arrayList.add(wayBean);
                    orderStirng = JSON.toJSON(arrayList).toString();
                    orderStirng = orderStirng.replaceAll("\\\\", "");
                    page = 1;
                    initData();
                }

            }
        });
        // The popup spans the width DpUtil reports for the window. Focus is off at construction
        // and switched on just below.
        popupWindow = new PopupWindow(linearLayout, DpUtil.getWindowWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        // Dims the whole activity window to half opacity while the popup is up; the dismiss
        // listener sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Centred over the decor view rather than anchored to the tapped view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.TOP;
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Lists the current search conditions through sAdapter. Confirming sends only those with a key
     * set; the popup stays open until cancel or an outside touch.
     */
    private void showSearchPopWindow() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sale_pop_sale_list, null);
        ll_search = (NoScrollListView) linearLayout.findViewById(R.id.ll_search);
        ll_search.setAdapter(sAdapter);
        ImageView iv_delete = (ImageView) linearLayout.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Reuses showPopWindow with typeValue 0 to pick a new condition from
                    // searchParamList.
                    showPopWindow(searchParamList, v, 0);
                }
            }
        });
        TextView tv_cancel = (TextView) linearLayout.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPopupWindow.dismiss();
            }
        });
        tv_sure = (TextView) linearLayout.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<NameValueBean> list = new ArrayList<>();
                for (int i = 0; i < sAdapter.getData().size(); i++) {
                    // Conditions whose key is still null are left out of the request.
                    if (sAdapter.getData().get(i).getKey() != null) {
                        list.add(sAdapter.getData().get(i));
                    }
                }
                // With no usable condition, searchString becomes "" rather than "[]", so no search
                // text is sent.
                if (!list.isEmpty()) {
                    searchString = JSON.toJSONString(list);
                    searchString = searchString.replaceAll("\\\\", "");
                } else {
                    searchString = "";
                }
                page = 1;
                initData();
            }
        });
        searchPopupWindow = new PopupWindow(linearLayout, DpUtil.getWindowWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        searchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        searchPopupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        searchPopupWindow.setFocusable(true);
        searchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // Drops below the title bar, shifted 1 px left and 2 px up.
        searchPopupWindow.showAsDropDown(rl_title, -1, -2);
        searchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Lists the batches last loaded by getBatchData in a dropdown under the batch row, as wide as
     * that row and at most five rows tall. A pick shows its batchName and stores its batchId for
     * the next request.
     */
    private void showPopTopicList(ArrayList<HashMap<String, Object>> batchData) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sale_pop_message_center_select, null);
        ListView lv = (ListView) linearLayout.findViewById(R.id.report_time_list);
        lv.setAdapter(new SelectorListAdapter(batchData));
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // The height must be set before the popup is built, because the popup wraps its content
        // height.
        params.height = getListViewHeight(lv);
        lv.setLayoutParams(params);
        // getWidth is the laid-out width; this runs from a click, so layout has already happened.
        topicPop = new PopupWindow(linearLayout, rl_batch.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        topicPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置为true，点击 PopupWinodw 以外关闭
        topicPop.setOutsideTouchable(true);
        // 设置是否允许在 PopupWindow 显示的时候拦截触摸事件，如果设置为 false，点击 PopupWindow 区域外 PopupWindow 不会消失
        topicPop.setFocusable(true);
        topicPop.showAsDropDown(rl_batch, 0, -1);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        topicPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.TOP;
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                topicPop.dismiss();
                // Each map needs batchName and batchId entries; a missing one makes toString throw
                // NullPointerException.
                String companyName = ((SelectorListAdapter) parent.getAdapter()).getItem(position).get("batchName").toString();
                tv_batch.setText(companyName);
                batchId = ((SelectorListAdapter) parent.getAdapter()).getItem(position).get("batchId").toString();
                page = 1;
                initData();
            }
        });
    }

    /**
     * Builds one request from every filter field plus page and pageSize. On page 1 the response
     * replaces the list; after onLoadMore it is appended. If the request cannot be built, pStr
     * stays null and nothing is sent.
     */
    private void initData() {
        if (page == 1) {
            isLoadMore = false;
        }
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    DetailList detailList = new DetailList(data);
                    if (isLoadMore) {
                        isLoadMore = false;
                        //加载更多
                        list_data_honor.addAll(detailList.commissionTopic);
                        hAdapter.notifyDataSetChanged();
                        // Load more stays enabled only for a full page. Example: with pageSize 50,
                        // a page of 50 rows enables it and 37 rows disables it.
                        if (detailList.commissionTopic.size() >= pageSize)
                            lv1.setPullLoadEnable(true);
                        else lv1.setPullLoadEnable(false);

                    } else {
                        //下拉刷新或者首次加载
                        lv1.stopRefresh();
                        stopProgressDialog();
                        list_data_honor.clear();
                        list_data_honor.addAll(detailList.commissionTopic);
                        hAdapter.notifyDataSetChanged();
                        if (detailList.commissionTopic.size() >= pageSize)
                            lv1.setPullLoadEnable(true);
                        else lv1.setPullLoadEnable(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        isLoadMore = false;
                        // Rolls page back so the next load more asks for the same page again.
                        // Example: page 3 fails, page returns to 2, and the next pull requests 3
                        // again.
                        page--;
                    }
                    lv1.stopRefresh();
                    stopProgressDialog();
                }
            }
        };

        String pStr = null;
        try {
            // keywords is URL-encoded here, while the other filters are passed as they are.
            pStr = new RequestOrderPageForLabel(SaleListFlagActivity.this, timeType, timeValue, StrUtil.urlEncode(keywords), topicId, labelId, batchId,orderStirng,searchString, page, pageSize).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            // The action path is relative; RemoteService sends it with the built parameters and
            // reports back through callback.
            RemoteService.getInstance().invoke(SaleListFlagActivity.this, "newmarket/mobile/mybill/getOrderPageForLabel.action", pStr, callback);
        }
    }

    /**
     * Fetches the time filter columns for labelId and hands the raw result text to dateScreenPop.
     * If result is missing, JSONObject.getString throws, the error is printed, and the popup keeps
     * its earlier data.
     */
    private void initSearchData() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.getString("result");
                    dateScreenPop.setData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String pStr = null;
        try {
            // The single-argument request form carries only labelId.
            pStr = new RequestOrderPageForLabel(SaleListFlagActivity.this, labelId).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            RemoteService.getInstance().invoke(SaleListFlagActivity.this, "newmarket/mobile/mybill/getTimeFilterCol.action", pStr, callback);
        }
    }

    /**
     * Replaces batchData with the batches returned for topicId. On a parse failure, the earlier
     * batches stay.
     */
    public void getBatchData() {
        BaseJsonCallback callback = new BaseJsonCallback() {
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
            // topicId + "" turns a null topicId into the text null.
            pStr = new RequestBatichList(SaleListFlagActivity.this, topicId + "", "", "").getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            RemoteService.getInstance().invoke(SaleListFlagActivity.this, "nmarket/mobile/mybill/getPcListByUser.action", pStr, callback);
        }
    }

    /**
     * Reloads the search and sort parameter lists. The first sort parameter becomes the default
     * orderBean and its label; orderStirng is not built here, so no sort is sent until the user
     * picks a field or taps the arrow.
     */
    public void getSearchList() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Both lists are cleared before parsing, so a failed parse leaves them empty.
                    searchParamList.clear();
                    orderParamList.clear();
                    SearchParam searchParam = new SearchParam(data);
                    searchParamList.addAll(searchParam.searchParamList);
                    orderParamList.addAll(searchParam.orderParamList);
                    if (!orderParamList.isEmpty()) {
                        orderBean = orderParamList.get(0);
                        tv_order.setText(orderBean.getName());
                    }
                    sAdapter.setSearchDatas(searchParamList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String pStr = null;
        try {
            pStr = new RequestSearchList(SaleListFlagActivity.this, topicId).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            RemoteService.getInstance().invoke(SaleListFlagActivity.this, "newmarket/mobile/mybill/getSearchList.action", pStr, callback);
        }
    }

    /**
     * Handles the back button, clearing keywords, opening the batch list and toggling select-all.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left) {
            if (isJD) {
                // isJD is set in onActivityResult after a child returns 1000 or 102, so this
                // passes 102 on to the caller before finishing.
                this.setResult(102);
            }
            finish();
        } else if (v.getId() == R.id.ivkey) {
            llkey.setVisibility(View.GONE);
            keywords = "";
            page = 1;
            initData();
        } else if (v.getId() == R.id.rl_pc) {
            // An open batch popup is closed first, then a fresh one is built from the current
            // batchData.
            if (topicPop != null && topicPop.isShowing()) {
                topicPop.dismiss();
            }

            showPopTopicList(batchData);

        } else if (v.getId() == R.id.title_bar_right) {
            showSearchPopWindow();
        } else if (v.getId() == R.id.tv_reward_number) {
            // isChooseAll true means the next tap selects every loaded row; false means it clears
            // them.
            if (isChooseAll) {
                String tempString = "";
                for (int i = 0; i < list_data_honor.size(); i++) {
                    list_data_honor.get(i).setIsChoose(true);
                    // Each id is followed by a comma, trailing one included. Example: ids 11, 12
                    // and 13 give "11,12,13," and unitCount 3.
                    tempString += list_data_honor.get(i).getDetailId() + ",";
                }
                hAdapter.notifyDataSetChanged();
                ids = tempString;
                unitCount = list_data_honor.size();
                isChooseAll = false;
            } else {
                for (int i = 0; i < list_data_honor.size(); i++) {
                    list_data_honor.get(i).setIsChoose(false);
                }
                hAdapter.notifyDataSetChanged();
                ids = "";
                unitCount = 0;
                isChooseAll = true;
            }
        }
    }


    @Override
    public void onRefresh() {
        ids = "";
        unitCount = 0;
        isChooseAll = true;
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        isChooseAll = true;
        isLoadMore = true;
        page++;
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000 || resultCode == 102) {
            ids = "";
            unitCount = 0;
            isChooseAll = true;
            page = 1;
            initData();
            isJD = true;
        } else if (resultCode == RESULT_OK) {
            ids = "";
            unitCount = 0;
            isChooseAll = true;
            keywords = data.getStringExtra("keyword");
            orderbys = data.getStringExtra("orderBys");
            page = 1;
            initData();
        } else if (resultCode == 1037) {
            this.setResult(1037);
            finish();
        }
    }

    @Override
    public void onMyCompanyCheckBoxClick(CheckBox checkBox, String unitId) {
        if (!checkBox.isChecked()) {
            checkBox.setChecked(false);
            for (int i = 0; i < list_data_honor.size(); i++) {
                if (list_data_honor.get(i).getDetailId() == Long.valueOf(unitId)) {
                    list_data_honor.get(i).setIsChoose(false);
                    hAdapter.notifyDataSetChanged();
                }
            }
            String tempString = "";
            // split drops trailing empty strings, so the trailing comma causes no empty entry.
            // Example: removing "12" from "11,12,13," leaves "11,13,".
            String[] strings = ids.split("\\,");
            for (int i = 0; i < strings.length; i++) {
                if (!strings[i].equals(unitId)) {
                    tempString += strings[i] + ",";
                }
            }
            ids = tempString;
            unitCount--;
        } else {
            checkBox.setChecked(true);
            for (int i = 0; i < list_data_honor.size(); i++) {
                if (list_data_honor.get(i).getDetailId() == Long.valueOf(unitId)) {
                    list_data_honor.get(i).setIsChoose(true);
                    hAdapter.notifyDataSetChanged();
                }
            }
            // Appending with a trailing comma keeps the same format that select-all builds.
            ids += unitId + ",";
            unitCount++;
        }

    }

    /**
     * Copies the batch maps into its own list, so clearing batchData later does not empty an open
     * popup. Each row is inflated fresh and shows the batchName entry.
     */
    public class SelectorListAdapter extends BaseAdapter {
        public ArrayList<HashMap<String, Object>> selectors;

        public SelectorListAdapter(ArrayList<HashMap<String, Object>> selectors) {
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
            View view = LayoutInflater.from(SaleListFlagActivity.this).inflate(R.layout.sale_item_report_select, null);
            TextView value = (TextView) view.findViewById(R.id.tv_value);
            value.setText(selectors.get(position).get("batchName").toString());
            return view;
        }
    }

    /**
     * Copies the parameters into its own list when the popup opens and shows each parameter's name
     * in a freshly inflated cell.
     */
    public class SelectorGridAdapter extends BaseAdapter {
        public ArrayList<SearchParamBean> selectors;

        public SelectorGridAdapter(ArrayList<SearchParamBean> selectors) {
            this.selectors = new ArrayList<>();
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
            View view = LayoutInflater.from(SaleListFlagActivity.this).inflate(R.layout.sale_item_search_select, null);
            TextView value = (TextView) view.findViewById(R.id.tv_value);
            value.setText(selectors.get(position).getName());
            return view;
        }
    }

}
