/*
 * Shows the user's subscribed reports either as a grouped list (recyclerView, expAdapter, groups)
 * or as a flat list (leftRecyclerView, reportAdapter, reports), with classText switching between
 * them and the grouped flag recording which is chosen. loadData first fills the flat list from the
 * local database cache, then asks the presenter for the announcement and the sort options.
 * showRank picks the first option and calls requestReports, and the ReportOwnInfo result in
 * onSuccess replaces both lists and rewrites the cache. A popup built by setupPopupWindow changes
 * rankValue, which is passed with grouped on every report request. An AnnBean result shows or
 * hides the message banner.
 */
package com.hc.isee.report.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.base.HcApplication;
import com.hc.isee.home.bean.AnnBean;
import com.hc.isee.report.adapter.ExpReportRecyclerViewAdapter;
import com.hc.isee.report.adapter.RecycleReportAdapter;
import com.hc.isee.report.bean.DataListTree;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.report.bean.ReportOwnInfo;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.target.bean.RankBean;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.view.helper.WeSwipe;
import com.valvanex.isee.R;
import com.valvanex.isee.firstviewlibrary.activity.MessageCenterActivity;
import com.valvanex.baselib.util.DpUtil;

import app.report.view.ReportView;
import app.report.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Both adapters are given the presenter field when they are built in initViews, so they hold a
 * non-null presenter only if createPresenter has already run.
 */
public class ReportFormFragment extends BaseFragment implements ReportView {

    public ImageView subscribeButton;
    public ImageView searchImage;
    public TextView rankName;
    public ImageView rankImage;
    public PopupWindow popupWindow;
    public RelativeLayout qxkParent;
    public ExpReportRecyclerViewAdapter expAdapter;
    public RecycleReportAdapter reportAdapter;
    public RankAdapter rankAdapter;
    public RecyclerView recyclerView, leftRecyclerView;
    /**
     * The same list object is handed to expAdapter and is refilled in place by onSuccess and
     * trimmed by updateFavorite.
     */
    public List<DataListTree<String, ReportItemInfo>> groups;
    /**
     * reportAdapter is constructed with this list, so it is cleared and refilled in place and the
     * adapter is notified after each change.
     */
    public List<ReportItemInfo> reports;
    public TextView classText;
    /**
     * True means the grouped recyclerView is the chosen view and false means the flat
     * leftRecyclerView; the value is also sent with each requestReports call.
     */
    public boolean grouped = true;
    /**
     * Value of the selected sort option, empty until showRank or a popup pick sets it; the value
     * "manual" restricts which view mode may be chosen.
     */
    public String rankValue = "";
    public List<RankBean> rankBeans;
    public NoDataView noDataView;
    public SmartRefreshLayout refreshLayout;
    public ReportPresenter presenter;
    public LinearLayout reportHead;
    public RelativeLayout rankLayout;
    public RelativeLayout messageLayout;
    public TextView messageText;
    public HcApplication app;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed fragment
     * to other threads.
     */
    public static volatile ReportFormFragment instance;

    /**
     * Creates the fragment lazily under the class lock; after onDestroy clears the field, the next
     * call creates a new fragment.
     */
    public static ReportFormFragment getInstance() {
        if (instance == null) {
            synchronized (ReportFormFragment.class) {
                if (instance == null) {
                    instance = new ReportFormFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        // Kept in a field as well as returned, because the listeners, adapters and callbacks below
        // call it directly.
        presenter = new ReportPresenter();
        return presenter;
    }

    @Override
    public void init() {
        // The cast fails with ClassCastException unless the application object is an
        // HcApplication; app is later used for database access.
        app = (HcApplication) getActivity().getApplicationContext();
        reports = new ArrayList<>();
        groups = new ArrayList<>();
        rankBeans = new ArrayList<>();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reportform, container, false);
        reportHead = view.findViewById(R.id.report_head);
        // The same tint call runs again in onHiddenChanged, so the status bar is reapplied each
        // time this fragment is shown.
        StatusBarColorUtil.setTranslucentForImageViewInFragment(this.getActivity(), Color.parseColor("#1B82D1"), reportHead);
        TextView titleName = (TextView) view.findViewById(R.id.tv_title_name);
        titleName.setText("我的报表");
        noDataView = (NoDataView) view.findViewById(R.id.report_pager_no_data);
        qxkParent = (RelativeLayout) view.findViewById(R.id.report_qxk_parent);
        searchImage = (ImageView) view.findViewById(R.id.search_image);
        subscribeButton = (ImageView) view.findViewById(R.id.search_subscribe_btn);

        rankName = (TextView) view.findViewById(R.id.tvRankName);
        rankImage = (ImageView) view.findViewById(R.id.ivRank);
        messageLayout = (RelativeLayout) view.findViewById(R.id.rlMessage);
        messageText = (TextView) view.findViewById(R.id.tvMessage);

        classText = (TextView) view.findViewById(R.id.tvClass);
        // The handler uses leftRecyclerView and recyclerView, which are assigned further down;
        // this works because a click can only arrive after initViews has returned.
        classText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Grouped to flat is always allowed. Flat to grouped is refused while the "manual"
                // option is selected, and a dialog whose two buttons only dismiss it is shown
                // instead. Switching only changes visibility and sends no request.
                if (grouped) {
                    classText.setSelected(false);
                    leftRecyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    grouped = false;
                } else {
                    if ("manual".equals(rankValue)) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 0);
                        dialog.setTitleText(getResources().getString(R.string.dialog_title));
                        dialog.setContentText(getResources().getString(R.string.dialog_rank_info2));
                        dialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        classText.setSelected(true);
                        recyclerView.setVisibility(View.VISIBLE);
                        leftRecyclerView.setVisibility(View.GONE);
                        grouped = true;
                    }
                }
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rvReport);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        expAdapter = new ExpReportRecyclerViewAdapter(getActivity(), presenter);
        expAdapter.setGroups(groups);
        recyclerView.setAdapter(expAdapter);
        // Each list gets its own WeSwipe instance, which is handed to the adapter that serves that
        // list.
        WeSwipe swipe = WeSwipe.attach(recyclerView);
        expAdapter.setSwipe(swipe);
        leftRecyclerView = (RecyclerView) view.findViewById(R.id.rvReportLeft);
        rankLayout = (RelativeLayout) view.findViewById(R.id.rlRank);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        reportAdapter = new RecycleReportAdapter(ReportFormFragment.this.getActivity(), reports, presenter);
        leftRecyclerView.setAdapter(reportAdapter);
        WeSwipe swipe2 = WeSwipe.attach(leftRecyclerView);
        reportAdapter.setSwipe(swipe2);
        reportAdapter.setItemClickListener(new RecycleReportAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes reports directly, so the list and the adapter must stay in
                // step; updateFavorite keeps them aligned by notifying after each removal.
                ReportItemInfo reportBean = reports.get(position);
                // Access and click are recorded before the report is opened.
                presenter.recordAccess(getActivity(), reportBean.getAccessId());
                presenter.recordReportClick(getActivity(), reportBean.getReportRowId());
                OpenUtil.openReport(getActivity(), reportBean);
            }
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.report_refresh);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Request code 105 is shared by search, subscribe and manual ordering;
                // onActivityResult ignores both codes and reloads after any of them returns.
                startActivityForResult(intent, 105);
                // Passing 0 for both animations makes the new activity appear without a
                // transition.
                getActivity().overridePendingTransition(0, 0);
            }
        });
        rankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup normally already exists because initViews builds it; the null branch
                // builds it on demand. Showing it flips the chevron up, and its dismiss listener
                // flips it back down.
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(v, -1, -2);
                        rankImage.setImageResource(R.mipmap.chevron_up);
                    }
                } else {
                    setupPopupWindow();
                    popupWindow.showAsDropDown(v, -1, -2);
                    rankImage.setImageResource(R.mipmap.chevron_up);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads with the current sort option and mode; onSuccess ends the refresh when
                // the ReportOwnInfo arrives.
                presenter.requestReports(getActivity(), rankValue, grouped);
            }
        });

        subscribeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportAllActivity.class);
                startActivityForResult(intent, 105);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        //设置无数据提示
        noDataView.setDescription("暂未订阅报表");

        // Tapping this area opens the message center without waiting for a result.
        qxkParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
            }
        });

        // Built here so that rankAdapter exists before showRank calls notifyDataSetChanged on it.
        setupPopupWindow();

        return view;
    }

    @Override
    public void loadData() {
        // A non-empty cache is shown at once as the flat list, while the grouped flag keeps its
        // value. An empty or null cache leaves the views as they are until the network result
        // arrives.
        List<ReportItemInfo> reportItemInfos = app.getDatabase().reportItemInfoDao().getAllReports();
        if (reportItemInfos != null && !reportItemInfos.isEmpty()) {
            showContent();
            reports.clear();
            reports.addAll(reportItemInfos);
            reportAdapter.notifyDataSetChanged();

            classText.setSelected(false);
            recyclerView.setVisibility(View.GONE);
            leftRecyclerView.setVisibility(View.VISIBLE);
        }

        // Plays the refresh header animation; the report request itself follows from showRank once
        // the sort options are delivered.
        refreshLayout.autoRefreshAnimationOnly();
        presenter.requestAnnouncement(getActivity());
        presenter.requestSortOptions(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked, so every returning activity triggers a
        // reload of reports and announcement.
        super.onActivityResult(requestCode, resultCode, data);
        if (refreshLayout != null) {
            refreshLayout.autoRefreshAnimationOnly();
        }
        // The presenter can be null here, so the request is only sent when it exists.
        if (presenter != null) {
            presenter.requestReports(getActivity(), rankValue, grouped);
            presenter.requestAnnouncement(getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: the status bar tint is reapplied and the announcement is
        // fetched again.
        if (!hidden) {
            StatusBarColorUtil.setTranslucentForImageViewInFragment(this.getActivity(), Color.parseColor("#1B82D1"), reportHead);
            if (presenter != null) {
                presenter.requestAnnouncement(getActivity());
            }
        }
    }

    @Override
    public void updateFavorite(ReportItemInfo info, int position) {

        // Removes every entry whose reportRowId matches, first from the groups and then from the
        // flat list. When a group becomes empty, it is removed and i is decremented so the next
        // group, now at the same index, is still checked. For example, with groups A:[x] and
        // B:[y,x], removing x empties and drops A, i goes back to 0, and B then loses its x at
        // j=1.
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getReports().size(); j++) {
                ReportItemInfo item = (ReportItemInfo) groups.get(i).getReports().get(j);
                if (item.getReportRowId().equals(info.getReportRowId())) {
                    groups.get(i).getReports().remove(item);
                    expAdapter.setGroupsAndRemove(groups, position);
                    if (groups.get(i).getReports().isEmpty()) {
                        groups.remove(groups.get(i));
                        expAdapter.setGroupsAndRemove(groups, position - 1);
                        i--;
                    }
                    // Stops scanning the current group after its first match; the outer loop still
                    // moves on to the remaining groups.
                    break;
                }
            }
        }

        for (int i = 0; i < reports.size(); i++) {
            if (reports.get(i).getReportRowId().equals(info.getReportRowId())) {
                reports.remove(i);
                // notifyItemRangeChanged from i to the end rebinds the rows that shifted up, so
                // the positions used by the click listener stay correct; removing index 1 of five
                // reports notifies range (1, 3).
                reportAdapter.notifyItemRemoved(i);
                reportAdapter.notifyItemRangeChanged(i, reports.size() - i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared field is cleared only when it refers to this fragment, so destroying some
        // other instance leaves the singleton in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onSuccess(Object body) {
        if (body instanceof ReportOwnInfo) {
            if (refreshLayout != null) {
                // The refresh is finished whether the response turns out to be empty or not.
                refreshLayout.finishRefresh(true);
            }
            // The cache is wiped before the response is checked and rewritten only from a
            // non-empty reportLists. If reportLists is empty, reports is not cleared, so the flat
            // list keeps its earlier rows while the cache stays empty.
            app.getDatabase().reportItemInfoDao().deleteAll();
            ReportOwnInfo reportOwnInfo = (ReportOwnInfo) body;
            if ((reportOwnInfo.getReportLists() != null && !reportOwnInfo.getReportLists().isEmpty()) ||
                    (reportOwnInfo.getDataList() != null && !reportOwnInfo.getDataList().isEmpty())) {
                showContent();
                if (reportOwnInfo.getReportLists() != null && !reportOwnInfo.getReportLists().isEmpty()) {
                    reports.clear();
                    reports.addAll(reportOwnInfo.getReportLists());
                    reportAdapter.notifyDataSetChanged();
                    app.getDatabase().reportItemInfoDao().insert(reports);
                }
                if (reportOwnInfo.getDataList() != null && !reportOwnInfo.getDataList().isEmpty()) {
                    groups.clear();
                    groups.addAll(reportOwnInfo.getDataList());
                    expAdapter.setGroups(groups);
                }
                // Applies the chosen mode after showContent, which always makes leftRecyclerView
                // visible, so the grouped branch hides it again.
                if (grouped) {
                    classText.setSelected(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    leftRecyclerView.setVisibility(View.GONE);
                } else {
                    classText.setSelected(false);
                    recyclerView.setVisibility(View.GONE);
                    leftRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                showEmpty();
            }
        }else if(body instanceof AnnBean){
            AnnBean annBean = (AnnBean) body;
            if(annBean.isShow()){
                // The text is set only when the banner changes from gone to visible; a new
                // announcement that arrives while the banner is already shown does not replace the
                // text.
                if(messageLayout.getVisibility()==View.GONE){
                    messageText.setText(annBean.getInfo());
                    messageLayout.setVisibility(View.VISIBLE);
                }
            }else{
                if(messageLayout.getVisibility()==View.VISIBLE){
                    messageLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * recyclerView is left unchanged here, so callers set the grouped list's visibility
     * themselves.
     */
    public void showContent() {
        if (noDataView.getVisibility() != View.GONE) {
            noDataView.setVisibility(View.GONE);
        }
        if (rankLayout.getVisibility() != View.VISIBLE) {
            rankLayout.setVisibility(View.VISIBLE);
        }
        if (leftRecyclerView.getVisibility() != View.VISIBLE) {
            leftRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both lists and the sort bar and shows the empty-state view.
     */
    public void showEmpty() {
        if (leftRecyclerView.getVisibility() != View.GONE) {
            leftRecyclerView.setVisibility(View.GONE);
        }
        if (recyclerView.getVisibility() != View.GONE) {
            recyclerView.setVisibility(View.GONE);
        }
        if (rankLayout.getVisibility() != View.GONE) {
            rankLayout.setVisibility(View.GONE);
        }
        if (noDataView.getVisibility() != View.VISIBLE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds a new popup and a new rankAdapter over the shared rankBeans list, replacing
     * the previous ones in the fields.
     */
    public final void setupPopupWindow() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // With a null root, the layout's own root parameters are ignored; the popup's size comes
        // from the PopupWindow constructor below.
        LinearLayout popover = (LinearLayout) inflater.inflate(R.layout.pop_search, null);

        ListView messageListView = (ListView) popover.findViewById(R.id.message_listview);

        rankAdapter = new RankAdapter(rankBeans);
        messageListView.setAdapter(rankAdapter);
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "manual" can only be picked in flat mode. It is then selected and
                // ReportContractingActivity is opened, with no request sent here; the reload comes
                // from onActivityResult. In grouped mode a dialog is shown instead, both of its
                // buttons also close the popup, and the current selection is kept.
                if ("manual".equals(rankBeans.get(position).getValue())) {
                    if (!grouped) {
                        for (RankBean item : rankBeans) {
                            item.setSelected(false);
                        }
                        rankBeans.get(position).setSelected(true);
                        rankAdapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                        rankName.setText(
                                rankBeans.get(position).getName());
                        rankValue = rankBeans.get(position).getValue();

                        Intent intent = new Intent(getActivity(), ReportContractingActivity.class);
                        startActivityForResult(intent, 105);
                    } else {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 0);
                        dialog.setTitleText(getResources().getString(R.string.dialog_title));
                        dialog.setContentText(getResources().getString(R.string.dialog_rank_info));
                        dialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                popupWindow.dismiss();
                            }
                        });
                        dialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                popupWindow.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // Any other option becomes the single selected item, then reports are
                    // requested for it in the current mode.
                    for (RankBean item : rankBeans) {
                        item.setSelected(false);
                    }
                    rankBeans.get(position).setSelected(true);
                    rankAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    rankName.setText(
                            rankBeans.get(position).getName());
                    rankValue = rankBeans.get(position).getValue();
                    refreshLayout.autoRefreshAnimationOnly();
                    presenter.requestReports(getActivity(), rankValue, grouped);

                }
            }
        });
        TextView textView = (TextView) popover.findViewById(R.id.tv_shadow);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup spans the full window width and is as tall as its content.
        popupWindow = new PopupWindow(popover, DpUtil.getWindowWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // As a focusable popup it receives key input, so the back key dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This runs on every dismissal path (item pick, shadow tap, dialog buttons, back key), so
        // the chevron always returns to pointing down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rankImage.setImageResource(R.mipmap.chevron_down);
            }
        });

    }

    /**
     * Adapter for the popup's ListView over the shared rankBeans list. The selected option is
     * drawn in the system color and shows its icon, and every other option is drawn in a grey text
     * color with the icon hidden but still taking space.
     */
    public class RankAdapter extends BaseAdapter {

        public List<RankBean> items;

        public RankAdapter(List<RankBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RankBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, because the options have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; this costs little
            // for a short list of options.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_rank, null);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView selected = (ImageView) convertView.findViewById(R.id.iv_close);
            name.setText(items.get(position).getName());
            if (items.get(position).isSelected()) {
                name.setTextColor(ContextCompat.getColor(getActivity(), R.color.sys_color));
                selected.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_66));
                selected.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    @Override
    public void showRank(List<RankBean> ranks) {
        // Each delivery of sort options resets the fragment to grouped mode and selects the first
        // option. An empty list leaves rankValue and the popup unchanged, sends no report
        // request and ends the refresh.
        grouped = true;
        if (!ranks.isEmpty()) {
            // The flag is set on the incoming list before it replaces rankBeans, so flags left on
            // the old entries are dropped; the flags of the other incoming entries stay as they
            // were delivered.
            ranks.get(0).setSelected(true);
            rankValue = ranks.get(0).getValue();
            rankName.setText(ranks.get(0).getName());
            rankBeans.clear();
            rankBeans.addAll(ranks);
            rankAdapter.notifyDataSetChanged();
            // The first report load for a sort option comes from here, always in grouped mode.
            presenter.requestReports(getActivity(), rankValue, grouped);
        } else if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
    }
}
