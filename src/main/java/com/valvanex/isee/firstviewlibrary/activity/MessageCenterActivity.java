/*
 * Shows a searchable, filterable message list that loads page by page from a remote service and
 * opens a detail screen or an H5 page when an item is tapped. onCreate shows a progress dialog and
 * sends two requests: getInformationList for page one and fetchTopicOption to fill topicList and
 * senderList for the two filter popups. Typing, picking a filter or pulling to load more updates
 * keywords, topicId, sendUserId or page and calls initListData again. isLoadmore decides whether
 * the list callback appends to list_msg or replaces it. Items shown in the detail screen come back
 * through onActivityResult and are marked read locally.
 */
package com.valvanex.isee.firstviewlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.adapter.MessageCenterAdapter;
import com.valvanex.isee.firstviewlibrary.bean.Head;
import com.valvanex.isee.firstviewlibrary.bean.IdNameBean;
import com.valvanex.isee.firstviewlibrary.data.Informations;
import com.valvanex.isee.firstviewlibrary.data.MCmsgInfo;
import com.valvanex.isee.firstviewlibrary.data.TopicOption;
import com.valvanex.isee.firstviewlibrary.util.HcUdpUtil;
import com.valvanex.isee.firstviewlibrary.util.RemoteService;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.isee.firstviewlibrary.view.XListView;

import java.util.ArrayList;
import java.util.List;

import network.RequestException;

import org.json.JSONArray;
import org.json.JSONException;

/***
 * @desc 信息中心
 */
public class MessageCenterActivity extends Activity implements View.OnClickListener, TextWatcher,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    public TextView titleLeft;
    public TextView titleCenter;
    public XListView listView;

    // 数据相关
    public MessageCenterAdapter adapter;
    public PopupWindow mPop;
    public FrameLayout framelayout;

    /**
     * Backing list handed to the adapter in initView; the list callbacks clear or append to it and
     * then call notifyDataSetChanged.
     */
    public ArrayList<MCmsgInfo> list_msg; //数据列表
    /**
     * Set only by onLoadMore and cleared by either list callback, so it marks the one request that
     * should append and not replace.
     */
    public boolean isLoadmore = false; //是否是点击加载更多

    public RelativeLayout searchLayout;
    public EditText searchView;

    public TextView topicView;
    public TextView senderView;

    /**
     * Filter ids are sent as they are in every list request; both stay empty until an entry is
     * picked in a popup.
     */
    public String sendUserId = ""; //发送用户id
    public String topicId = "";    //主题id
    public String startTime = "";

    /**
     * Created lazily by startProgressDialog and set back to null by stopProgressDialog, so each
     * start after a stop builds a new dialog.
     */
    public SweetAlertDialog progressDialog = null;

    /**
     * Both popups are built on first click, then reused and toggled; fetchTopicOption dismisses
     * them and sets them to null so the next click rebuilds them from fresh options.
     */
    public PopupWindow senderPop;
    /**
     * Measured list height saved when the popup is built, reused to compute the same upward offset
     * each time the popup is shown again.
     */
    public int slistHeight;
    public PopupWindow topicPop;
    public int tlistHeight;

    /**
     * Filled by fetchTopicOption; the popup adapters are given these same lists when they are
     * built.
     */
    public List<IdNameBean> topicList;     //主体类别
    public List<IdNameBean> senderList;    //发布单位

    /**
     * One-based page number, set back to 1 for each new search or filter, raised by onLoadMore and
     * lowered again if that load fails.
     */
    public int page = 1;
    public int rows = 10;
    public String keywords = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fv_activity_center_message);

        //设置状态栏透明
        StatusBarUtil.setTransparent(this);

        // The lists must exist before initView, because the adapter is constructed with list_msg.
        this.list_msg = new ArrayList<MCmsgInfo>();
        this.topicList = new ArrayList<IdNameBean>();
        this.senderList = new ArrayList<IdNameBean>();

        initView();

        // Shown before the first request; the list callbacks dismiss it on success or error.
        startProgressDialog();

        //初始化列表数据
        initListData();

        //初始化主题专栏和发布单位
        initTopicOption();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if a request is still pending when the screen closes.
        stopProgressDialog();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request code 100 matches the detail launch in onItemClick. Read positions saved through
     * HcUdpUtil are parsed as a JSON array of adapter indexes, and each entry is marked read. If
     * parsing throws JSONException, the stored ids are left in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            String msgIds = HcUdpUtil.getReadedMsgcIds(this);
            if (StrUtil.isNotEmpty(msgIds)) {
                try {
                    JSONArray array = new JSONArray(msgIds);

                    for (int i = 0; i < array.length(); i++) {
                        // optInt returns 0 for an entry that is not a number, so such an entry
                        // marks item 0.
                        int position = array.optInt(i);
                        MCmsgInfo entity = adapter.getItem(position);
                        entity.readed = true;

                        // The false flag is passed for each entry, and the list is refreshed once
                        // after the loop.
                        adapter.updateData(position, entity, false);
                    }
                    adapter.notifyDataSetChanged();
                    // Clears the stored ids so the same positions are not applied again on the
                    // next return.
                    HcUdpUtil.setReadedMsgcIds(this, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wires the title bar, search box, filter labels and list. Pull-to-refresh stays off.
     * Pull-to-load stays off until a page comes back full.
     */
    private void initView() {
        this.titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.drawable.fv_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText("抢鲜看");

        searchLayout = (RelativeLayout) findViewById(R.id.lay_search_icon);
        searchView = (EditText) findViewById(R.id.edit_search);
        searchView.setOnClickListener(this);
        searchView.addTextChangedListener(this);

        listView = (XListView) findViewById(R.id.msg_listview);
        adapter = new MessageCenterAdapter(this, list_msg);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setFooterDividersEnabled(false);

        listView.setXListViewListener(this);

        topicView = (TextView) findViewById(R.id.tv_select_topic);
        topicView.setOnClickListener(this);
        senderView = (TextView) findViewById(R.id.tv_select_sender);
        senderView.setOnClickListener(this);
    }


    /**
     * 获取信息列表数据
     *
     * @param page
     * @param rows
     * @param searchStr 查询条件
     * @param sendUserId 发布单位
     * @param topicId 主题类目
     */
    private void getInformationList(int page, int rows, String searchStr,
                                    String sendUserId, String topicId) {
        // Requests one page of messages with the current keyword and filters. Success either
        // replaces list_msg or, for a load-more, appends to it. Both outcomes dismiss the progress
        // dialog and end the list's load-more state.
        AbstractJsonCallback callback = new AbstractJsonCallback() {

            @Override
            public void onSuccess(String jsonData) {

                Informations infos = new Informations(jsonData);

                stopProgressDialog();

                // The flag is cleared here, so only the request started by onLoadMore appends;
                // every other response replaces the whole list.
                if (isLoadmore) {
                    isLoadmore = false;
                    list_msg.addAll(infos.list_data);
                } else {
                    list_msg.clear();
                    list_msg.addAll(infos.list_data);
                }
                adapter.notifyDataSetChanged();

                //停止加载更多
                if (listView != null) {
                    listView.stopLoadMore();

                    //小于10条不显示上拉加载更多
                    if (infos.list_data.size() >= MessageCenterActivity.this.rows) {
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onSessionEfficacy(String msg) {

            }

            @Override
            public void onError(RequestException re, String msg) {
                stopProgressDialog();
                // Undoes the increment from onLoadMore. If loading page 2 fails, page drops back
                // to 1, so the next pull asks for page 2 again.
                if (isLoadmore) {
                    isLoadmore = false;
                    MessageCenterActivity.this.page--;
                }
                if (listView != null) {
                    listView.stopLoadMore();
                }
            }
        };

        String[][] params = new String[][]{
                {"page", page + ""},
                {"rows", rows + ""},
                {"searchStr", searchStr},
                {"sendUserId", sendUserId},
                {"topicId", topicId}
        };
        String pdata = null;
        try {
            pdata = StrUtil.getPdata(MessageCenterActivity.this, params);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // When getPdata throws, pdata stays null, no request is sent and neither callback runs.
        if (pdata != null) {
            RemoteService.getInstance().invoke(MessageCenterActivity.this,
                    "http://app.example:9090/mcs/qxk/mobile/getInformationList.action", pdata, callback);
        }
    }


    /**
     * 设置已读
     *
     * @param messageId
     */
    private void readInformation(String messageId) {
        // Tells the server a message was opened; the callbacks do nothing, so the result and any
        // failure are ignored.
        AbstractJsonCallback callback = new AbstractJsonCallback() {

            @Override
            public void onSuccess(String jsonData) {

            }

            @Override
            public void onSessionEfficacy(String msg) {

            }

            @Override
            public void onError(RequestException re, String msg) {

            }
        };

        String[][] params = new String[][]{
                {"messageId", messageId}
        };
        String pdata = null;
        try {
            pdata = StrUtil.getPdata(MessageCenterActivity.this, params);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (pdata != null) {
            RemoteService.getInstance().invoke(MessageCenterActivity.this,
                    "http://app.example:9090/mcs/qxk/mobile/readInformation.action", pdata, callback);
        }
    }

    /**
     * Loads the option lists for both filter popups. No parameters are sent, and an error leaves
     * the previous lists untouched.
     */
    private void fetchTopicOption() {
        AbstractJsonCallback callback = new AbstractJsonCallback() {

            @Override
            public void onSuccess(String jsonData) {

                TopicOption infos = new TopicOption(jsonData);

                // Clears and refills the lists in place, so any adapter already given these list
                // objects sees the new entries.
                senderList.clear();
                senderList.addAll(infos.list_sendUser);

                topicList.clear();
                topicList.addAll(infos.list_topic);

                // Existing popups are dropped so onClick builds new ones, measuring list heights
                // again for the new item counts.
                if (topicPop != null) {
                    topicPop.dismiss();
                    topicPop = null;
                }
                if (senderPop != null) {
                    senderPop.dismiss();
                    senderPop = null;
                }
            }

            @Override
            public void onSessionEfficacy(String msg) {

            }

            @Override
            public void onError(RequestException re, String msg) {

            }
        };

        String[][] params = new String[][]{};
        String pdata = null;
        try {
            pdata = StrUtil.getPdata(MessageCenterActivity.this, params);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (pdata != null) {
            RemoteService.getInstance().invoke(MessageCenterActivity.this,
                    "http://app.example:9090/mcs/qxk/mobile/fetchTopicOption.action", pdata, callback);
        }
    }

    /**
     * Always uses the current field values, so callers set page, keywords or filters before
     * calling it.
     */
    private void initListData() {
        getInformationList(page, rows, keywords, sendUserId, topicId);
    }

    private void initTopicOption() {
        fetchTopicOption();
    }

    /**
     * Each filter label toggles its popup: it builds the popup on first use, otherwise shows or
     * hides the cached one. The back button closes the screen. Tapping the search box hides the
     * search icon layout. Each branch reports its own id through postPersonView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left) {
            finish();
        } else if (id == R.id.tv_select_topic) {
            if (topicPop != null) {
                if (topicPop.isShowing()) {
                    topicPop.dismiss();
                } else {
                    // The offset puts the popup above the label. With a 40 px label and a 200 px
                    // list, y is -242, so the list ends 2 px above the label's top.
                    topicPop.showAsDropDown(topicView, 0, -topicView.getMeasuredHeight() - tlistHeight - 2);
                }
            } else {
                showPopTopicList(topicList);
            }
            postPersonView(733, "");
        } else if (id == R.id.tv_select_sender) {

            if (senderPop != null) {
                if (senderPop.isShowing()) {
                    senderPop.dismiss();
                } else {
                    senderPop.showAsDropDown(senderView, 0, -senderView.getMeasuredHeight() - slistHeight - 2);
                }
            } else {
                showPopSenderList(senderList);
            }
            postPersonView(734, "");
        } else if (id == R.id.edit_search) {
            postPersonView(732, "");
            searchLayout.setVisibility(View.GONE);
        }
    }

    //请求网络的弹出框变成转动模式
    private void startProgressDialog() {
        // Reuses an existing dialog, so repeated calls before a stop show the same dialog.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(MessageCenterActivity.this);
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /*
     * 输入框搜索 (non-Javadoc)
     * 
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable edit) {
        // Runs after each edit to the search box. Every change starts a fresh page-1 request with
        // the trimmed text, and the response replaces the list.
        postPersonView(732, "");

        keywords = edit.toString().trim();
        page = 1;
        startProgressDialog();
        initListData();
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter indexes are one less than the click position here, so a click at position 1
        // opens item 0. The item is marked read in the adapter first, then the link decides the
        // target screen.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        } else {
            MCmsgInfo entity = adapter.getItem(position - 1);
            entity.readed = true;
            adapter.updateData(position - 1, entity, true);

            // A non-empty pictureUrls that contains neither ".jpg" nor ".png" is treated as a
            // report link and opened as an H5 page; any other value opens the native detail
            // screen.
            if (adapter.getData().get(position - 1).pictureUrls != null && !adapter.getData().get(position - 1).pictureUrls.equals("") &&
                    adapter.getData().get(position - 1).pictureUrls.indexOf(".jpg") <= -1 && adapter.getData().get(position - 1).pictureUrls.indexOf(".png") <= -1) {
                //非图片链接打开H5详情页
                try {
                    Intent intent = new Intent(MessageCenterActivity.this, WebviewActivity.class);
                    Head head = JSON.parseObject(StrUtil.getHeader(this), Head.class);
                    if (head != null) {
                        // Takes the text between the first and second "?", so "x?abc" yields
                        // "abc". A link without "?" throws, and the catch below swallows it, so
                        // nothing opens.
                        String reportId = adapter.getData().get(position - 1).pictureUrls.split("\\?")[1];
                        String webUrl = "http://app.example:9090/iseeserverapp/#/report-detail?userId=" + head.getHeader().getUserId() + "&reportId=" + reportId + "&session=" + head.getHeader().getSession();
                        // Nothing opens when the stored header cannot be parsed into a Head. This
                        // branch does not call readInformation or postPersonView.
                        StrUtil.openH5(this, webUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {  //点击跳转详情
                // Reports the view and marks the message read on the server before launching the
                // detail screen.
                postPersonView(735, StrUtil.getPostViewStr(entity.messageId + ""));
                readInformation(entity.messageId + "");
                Intent intent = new Intent(this, MessageCenterDetailActivity.class);
                intent.putExtra("position", position - 1);
                // The detail screen receives the whole list and the start index. Request code 100
                // brings control back to onActivityResult, which applies the read state.
                intent.putExtra("list", adapter.getData());
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The flag must be set before the request so its success callback appends. page is raised
        // first, and onError lowers it again if the load fails.
        isLoadmore = true;
        page++;
        initListData();
    }


    /**
     * Builds the sender popup from the given list, sizes its list, shows it above senderView and
     * reloads page 1 when an entry is chosen.
     */
    private void showPopSenderList(List<IdNameBean> sender) {
        LinearLayout v1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fv_pop_message_center_select, null);
        ListView mListView = (ListView) v1.findViewById(R.id.report_time_list);
        mListView.setAdapter(new SelectorListAdapter(sender));

        /** 设置PopWindow中ListView高度，防止显示不全问题 */
        ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
        // The list height is computed up front so the popup shows every row up to five. The same
        // value feeds the upward offset here and in onClick.
        layoutParams.height = getListViewHeight(mListView);
        slistHeight = layoutParams.height;
        mListView.setLayoutParams(layoutParams);

        // Width matches the label. The background drawable together with outside-touchable lets a
        // touch outside the popup dismiss it.
        senderPop = new PopupWindow(v1, senderView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        senderPop.setBackgroundDrawable(new BitmapDrawable());
        senderPop.setOutsideTouchable(true);
        senderPop.setFocusable(true);

        senderPop.showAsDropDown(senderView, 0, -senderView.getMeasuredHeight() - slistHeight - 2);

        // Window alpha is set to fully opaque and gravity to top on show and on dismiss, so the
        // screen behind keeps its normal look.
        WindowManager.LayoutParams wmParams = getWindow().getAttributes();
        wmParams.gravity = Gravity.TOP;
        wmParams.alpha = 1.0f;
        getWindow().setAttributes(wmParams);

        // monitor发现popw关闭时，修改背景色
        senderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wmParams = getWindow().getAttributes();
                wmParams.gravity = Gravity.TOP;
                wmParams.alpha = 1.0f;
                getWindow().setAttributes(wmParams);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                senderPop.dismiss();
                String title = ((SelectorListAdapter) parent.getAdapter()).getItem(position).getName();
                sendUserId = ((SelectorListAdapter) parent.getAdapter()).getItem(position).getId();

                // The "全部" entry puts back the default label text; its id is still stored in
                // sendUserId and sent with the next request.
                if (title.equals("全部")) {
                    senderView.setText("发布单位");
                } else {
                    senderView.setText(title);
                }

                // Clears the shown list and starts again from page 1 with the new filter.
                adapter.clearData();
                page = 1;

                startProgressDialog();
                initListData();
            }
        });
    }

    /**
     * Same flow as showPopSenderList, but for topics: the chosen id goes to topicId and the label
     * to topicView.
     */
    private void showPopTopicList(List<IdNameBean> topic) {
        LinearLayout v1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fv_pop_message_center_select, null);
        ListView mListView = (ListView) v1.findViewById(R.id.report_time_list);
        mListView.setAdapter(new SelectorListAdapter(topic));

        /** 设置PopWindow中ListView高度，防止显示不全问题 */
        ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
        layoutParams.height = getListViewHeight(mListView);
        tlistHeight = layoutParams.height;
        mListView.setLayoutParams(layoutParams);

        topicPop = new PopupWindow(v1, topicView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        topicPop.setBackgroundDrawable(new BitmapDrawable());
        topicPop.setOutsideTouchable(true);
        topicPop.setFocusable(true);

        topicPop.showAsDropDown(topicView, 0, -topicView.getMeasuredHeight() - tlistHeight - 2);

        WindowManager.LayoutParams wmParams = getWindow().getAttributes();
        wmParams.gravity = Gravity.TOP;
        wmParams.alpha = 1.0f;
        getWindow().setAttributes(wmParams);

        // monitor发现popw关闭时，修改背景色
        topicPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wmParams = getWindow().getAttributes();
                wmParams.gravity = Gravity.TOP;
                wmParams.alpha = 1.0f;
                getWindow().setAttributes(wmParams);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                topicPop.dismiss();
                String title = ((SelectorListAdapter) parent.getAdapter()).getItem(position).getName();
                topicId = ((SelectorListAdapter) parent.getAdapter()).getItem(position).getId();

                if (title.equals("全部")) {
                    topicView.setText("主题筛选");
                } else {
                    topicView.setText(title);
                }

                adapter.clearData();
                page = 1;

                startProgressDialog();
                initListData();
            }
        });
    }

    /**
     * Adapter for both filter popups over a list of id and name pairs. The item id is the
     * position, and each row shows only the name.
     */
    public class SelectorListAdapter extends BaseAdapter {

        public List<IdNameBean> selectors;

        public SelectorListAdapter(List<IdNameBean> selectors) {
            this.selectors = selectors;
        }

        @Override
        public int getCount() {
            return selectors.size();
        }

        @Override
        public IdNameBean getItem(int position) {
            return selectors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call without reusing convertView. getListViewHeight
            // depends on this, since it passes null for convertView.
            View v1 = LayoutInflater.from(MessageCenterActivity.this).inflate(R.layout.fv_item_report_select, null);
            TextView tv = (TextView) v1.findViewById(R.id.tv_value);
            tv.setText(selectors.get(position).getName());
            return v1;
        }
    }

    /**
     * 计算ListView高度
     *
     * @param listView
     * @return
     */
    private int getListViewHeight(ListView listView) {
        //获取ListView对应的Adapter
        android.widget.ListAdapter listAdapter = listView.getAdapter();
        // Sums each row's measured height plus the dividers between rows. Lists of six or more
        // rows are capped at five average rows.
        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Measure specs of 0 are UNSPECIFIED in both dimensions, so each row reports its
            // natural size and not a constrained one.
            listItem.measure(0, 0); //计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        totalHeight = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // Eight 50 px rows with 1 px dividers give 400 + 7 = 407; 407 / 8 = 50 by integer
        // division, times 5 = 250. Three such rows give 152 in full. With no rows, the result is
        // minus one divider height.
        if (listAdapter.getCount() < 6) {
            return totalHeight;
        } else {
            return totalHeight / listAdapter.getCount() * 5;
        }
    }

    /**
     * 客户行为日志上报
     */
    public void postPersonView(int currentId, String path) {
        // Sends a behaviour log entry with an event id and optional content. All callbacks are
        // empty, so the result is ignored and callers never wait on it.
        AbstractJsonCallback callback = new AbstractJsonCallback() {

            @Override
            public void onSuccess(String jsonData) {

            }

            @Override
            public void onSessionEfficacy(String msg) {
            }

            @Override
            public void onError(RequestException re, String msg) {

            }
        };

        String[][] params = new String[][]{
                {"currentId", currentId + ""},
                {"content", path},
        };
        String pdata = null;
        try {
            pdata = StrUtil.getPdata(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with the other requests, a failure in getPdata means nothing is sent.
        if (pdata != null) {
            RemoteService.getInstance().invoke(this,
                    "http://app.example:9090/isee/info/recordLog.action", pdata, callback);
        }
    }
}
