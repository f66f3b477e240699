/*
 * Shows the user's subscribed indicators either as a flat list (leftRecycler, targetAdapter,
 * targetItems) or as a grouped list (targetRecycler, expAdapter, targetTrees), with treeMode and
 * the class tab choosing which one is visible. loadData first fills the flat list from the local
 * database, then asks the presenter for the announcement and the rank options. onRankLoaded
 * selects the first rank and requests the user's own targets, and onOwnLoaded replaces the
 * database rows and both lists with that result. A popup of ranks (createRankPopup and
 * RankAdapter, both backed by rankList) changes rankValue and reloads; the "manual" rank opens
 * another screen instead and is refused while the grouped list is shown. One instance is shared
 * through getInstance and released in onDestroy.
 */
package com.hc.isee.target.activity;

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
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.base.HcApplication;
import com.hc.isee.home.bean.AnnBean;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.target.adapter.ExpTargetRecyclerViewAdapter;
import com.hc.isee.target.adapter.RecycleTargetAdapter;
import com.hc.isee.target.bean.RankBean;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.target.bean.TargetListTree;
import com.hc.isee.target.bean.TargetOwnInfo;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.view.helper.WeSwipe;
import com.valvanex.isee.R;
import com.valvanex.baselib.util.DpUtil;

import app.target.listener.TargetListener;
import app.main.feature.target.presenter.TargetContractingPresenter;

import java.util.ArrayList;
import java.util.List;

public class TargetFragment extends BaseFragment implements TargetListener {
    public HcApplication app;
    /**
     * Shared instance handed out by getInstance. It is volatile so the double-checked lock
     * publishes a fully built object, and onDestroy clears it only while it still refers to the
     * fragment being destroyed.
     */
    public static volatile TargetFragment instance;

    public NoDataView noDataView;

    public LinearLayout headLayout;

    public ImageView searchImage;

    public ImageView subscribeButton;

    public TextView rankName;

    public ImageView rankArrow;

    public RelativeLayout messageLayout;

    public TextView messageText;

    public SmartRefreshLayout refreshLayout;

    public TextView classTab;

    public RecyclerView leftRecycler;

    public RelativeLayout rankLayout;

    public RecycleTargetAdapter targetAdapter;

    public PopupWindow rankPopup;

    public RankAdapter rankAdapter;

    public RecyclerView targetRecycler;

    public ExpTargetRecyclerViewAdapter expAdapter;

    public TargetContractingPresenter presenter;

    /**
     * Value of the selected rank, passed to every loadOwnTargets call. It is empty until
     * onRankLoaded picks the first rank, and the value "manual" is special-cased by the class tab
     * and the rank popup.
     */
    public String rankValue = "";

    /**
     * Backing list of targetAdapter. loadData and onOwnLoaded clear and refill this same object
     * and then notify the adapter.
     */
    public List<TargetItemInfo> targetItems;

    /**
     * Groups shown by expAdapter. onOwnLoaded refills them, and onItemClick2 removes children and
     * drops groups that become empty.
     */
    public List<TargetListTree<String, TargetItemInfo>> targetTrees;

    /**
     * True means the grouped targetRecycler is the visible list, false means the flat
     * leftRecycler. It starts true, onRankLoaded resets it to true, and the class tab flips it.
     */
    public boolean treeMode = true;
    /**
     * Rank options, shared by reference with rankAdapter, so onRankLoaded refills this list and
     * then notifies that adapter.
     */
    public List<RankBean> rankList;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each creating a fragment.
     */
    public static TargetFragment getInstance() {
        if (instance == null) {
            synchronized (TargetFragment.class) {
                if (instance == null) {
                    instance = new TargetFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new TargetContractingPresenter();
        return presenter;
    }

    @Override
    public void init() {
        app = (HcApplication) getActivity().getApplicationContext();
        rankList = new ArrayList<>();
        targetItems = new ArrayList<>();
        targetTrees = new ArrayList<>();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_target, container, false);
        noDataView = rootView.findViewById(R.id.target_pager_no_data);
        // 初始化整体布局
        headLayout = rootView.findViewById(R.id.target_head);
        TextView tv_title_name = rootView.findViewById(R.id.tv_title_name);
        tv_title_name.setText("我的指标");
        // Tints the status bar with the header colour; onHiddenChanged repeats this each time the
        // fragment is shown again.
        StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor("#1B82D1"), headLayout);

        searchImage = rootView.findViewById(R.id.search_image);
        subscribeButton = rootView.findViewById(R.id.search_subscribe_btn);
        refreshLayout = rootView.findViewById(R.id.target_refresh);
        rankName = rootView.findViewById(R.id.tvRankName);
        rankArrow = rootView.findViewById(R.id.ivRank);
        messageLayout = rootView.findViewById(R.id.rlMessage);
        messageText = rootView.findViewById(R.id.tvMessage);

        classTab = rootView.findViewById(R.id.tvClass);
        classTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going from grouped to flat is always allowed. Going back to grouped while the
                // manual rank is active only shows a dialog whose two buttons both just close it,
                // so the view stays flat.
                if (treeMode) {
                    classTab.setSelected(false);
                    leftRecycler.setVisibility(View.VISIBLE);
                    targetRecycler.setVisibility(View.GONE);
                    treeMode = false;
                } else {
                    if ("manual".equals(rankValue)) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 0);
                        dialog.setTitleText(getResources().getString(R.string.dialog_title));
                        dialog.setContentText(getResources().getString(R.string.dialog_rank_info2));
                        dialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        dialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // A selected class tab marks grouped mode, and onOwnLoaded uses the same
                        // convention.
                        classTab.setSelected(true);
                        targetRecycler.setVisibility(View.VISIBLE);
                        leftRecycler.setVisibility(View.GONE);
                        treeMode = true;
                    }
                }
            }
        });

        targetRecycler = rootView.findViewById(R.id.rvTarget);
        targetRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the same targetTrees object that onOwnLoaded and onItemClick2 later
        // change.
        expAdapter = new ExpTargetRecyclerViewAdapter(getActivity(), presenter);
        expAdapter.setGroups(targetTrees);
        targetRecycler.setAdapter(expAdapter);
        expAdapter.setSwipe(WeSwipe.attach(targetRecycler));

        leftRecycler = rootView.findViewById(R.id.rvTargetLeft);
        rankLayout = rootView.findViewById(R.id.rlRank);
        leftRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        targetAdapter = new RecycleTargetAdapter(getActivity(), targetItems, presenter);
        leftRecycler.setAdapter(targetAdapter);
        targetAdapter.setSwipe(WeSwipe.attach(leftRecycler));
        targetAdapter.setItemClickListener(new RecycleTargetAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in targetItems, so it must match the adapter's current
                // rows; onItemClick2 keeps them in step with notify calls.
                TargetItemInfo vo = targetItems.get(position);
                OpenUtil.openKpi(User.getInstance(), getActivity(), vo);
            }
        });

        rankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup normally exists already because initViews ends by building it, and the
                // null branch builds it on demand. The arrow turns up on show, and the popup's
                // dismiss listener turns it back down.
                if(rankPopup != null) {
                    if (rankPopup.isShowing()) {
                        rankPopup.dismiss();
                    } else {
                        // The popup is dropped below the rank name, shifted 1 pixel left and 2
                        // pixels up.
                        rankPopup.showAsDropDown(v, -1, -2);
                        rankArrow.setImageResource(R.mipmap.chevron_up);
                    }
                } else {
                    createRankPopup();
                    rankPopup.showAsDropDown(v, -1, -2);
                    rankArrow.setImageResource(R.mipmap.chevron_up);
                }
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Request code 103 is shared with the subscribe and manual-rank screens.
                // onActivityResult does not check the code or the result, so returning from any of
                // them reloads the list.
                intent.putExtra("type", 1);
                TargetFragment.this.startActivityForResult(intent, 103);
                getActivity().overridePendingTransition(0, 0);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads only the targets for the current rankValue; ranks and
                // announcement are not refetched here.
                presenter.loadOwnTargets(getActivity(), rankValue);
            }
        });

        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TargetAllActivity.class);
                startActivityForResult(intent, 103);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        noDataView.setDescription("暂未订阅指标");
        // The popup is built eagerly so rankAdapter exists before onRankLoaded calls
        // notifyDataSetChanged on it.
        createRankPopup();
        return rootView;
    }

    @Override
    public void loadData() {
        // 读取数据库
        List<TargetItemInfo> temp = app.getDatabase().targetDao().getAll();
        // Cached rows are shown at once in the flat list. With an empty cache nothing is changed,
        // and the screen waits for the network result.
        if (temp != null && !temp.isEmpty()) {
            showContentState();
            targetItems.clear();
            targetItems.addAll(temp);
            targetAdapter.notifyDataSetChanged();
            classTab.setSelected(false);

            targetRecycler.setVisibility(View.GONE);
            leftRecycler.setVisibility(View.VISIBLE);
        }
        // This only plays the refresh animation. The request comes through loadRanks: onRankLoaded
        // either calls loadOwnTargets or, when there are no ranks, finishes the refresh.
        refreshLayout.autoRefreshAnimationOnly();
        presenter.loadAnnouncement(getActivity());
        presenter.loadRanks(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from a started screen restarts the refresh animation and reloads the
        // targets for the current rank, plus the announcement banner.
        if (refreshLayout != null) {
            refreshLayout.autoRefreshAnimationOnly();
        }
        if (presenter != null) {
            presenter.loadOwnTargets(getActivity(), this.rankValue);
            presenter.loadAnnouncement(getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the status bar tint is restored and the announcement is
        // refetched; the indicator list is not reloaded here.
        if (!hidden) {
            StatusBarColorUtil.setTranslucentForImageViewInFragment(getActivity(), Color.parseColor("#1B82D1"), headLayout);
            if (presenter != null) {
                presenter.loadAnnouncement(getActivity());
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Results other than AnnBean are ignored. The banner text is written only when the banner
        // changes from gone to visible, and the banner is hidden whenever isShow is false.
        if (result instanceof AnnBean) {
            AnnBean annBean = (AnnBean) result;
            if (annBean.isShow()) {
                if (messageLayout.getVisibility() == View.GONE) {
                    messageText.setText(annBean.getInfo());
                    messageLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (messageLayout.getVisibility() == View.VISIBLE) {
                    messageLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick2(TargetItemInfo info, int position) {
        // Removes every group child whose indexId matches, at most one per group, since break ends
        // the scan of that group. When a group becomes empty it is removed, and i-- makes the next
        // pass revisit the same index, which now holds the following group.
        for (int i = 0; i < targetTrees.size(); i++) {
            for (int j = 0; j < targetTrees.get(i).getData().size(); j++) {
                TargetItemInfo temp = targetTrees.get(i).getData().get(j);
                if (temp.getIndexId().equals(info.getIndexId())) {
                    targetTrees.get(i).getData().remove(temp);
                    // The adapter is told the new groups along with the clicked position, and
                    // again with position - 1 after a whole group is dropped.
                    expAdapter.setGroupsAfterRemoval(targetTrees, position);
                    if (targetTrees.get(i).getData().isEmpty()) {
                        targetTrees.remove(targetTrees.get(i));
                        expAdapter.setGroupsAfterRemoval(targetTrees, position - 1);
                        i--;
                    }
                    break;
                }
            }
        }

        // In the flat list only the first match is removed. For example, removing index 1 of 5
        // items calls notifyItemRemoved(1) and then notifyItemRangeChanged(1, 3), so the three
        // rows after it refresh their positions.
        for (int i = 0; i < targetItems.size(); i++) {
            if (targetItems.get(i).getIndexId().equals(info.getIndexId())) {
                targetItems.remove(targetItems.get(i));
                targetAdapter.notifyItemRemoved(i);
                targetAdapter.notifyItemRangeChanged(i, targetItems.size() - i);
                break;
            }
        }
    }

    @Override
    public void onOwnLoaded(TargetOwnInfo result) {
        // The refresh ends first. The cached table is then always emptied, so an empty response
        // also leaves an empty cache.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        app.getDatabase().targetDao().deleteAll();
        // The empty state is shown only when both the flat and the grouped data are null or empty.
        if ((result.getIndexList() == null || result.getIndexList().isEmpty()) && (result.getDataList() == null || result.getDataList().isEmpty())) {
            showEmptyState();
        } else {
            showContentState();
            // Each list is replaced only when its part of the response has data, and only the flat
            // list is written back to the database. If one part is empty, that view keeps its
            // previous rows.
            if (result.getIndexList() != null && !result.getIndexList().isEmpty()) {
                targetItems.clear();
                targetItems.addAll(result.getIndexList());
                targetAdapter.notifyDataSetChanged();
                app.getDatabase().targetDao().insert(targetItems);
            }
            if (result.getDataList() != null && !result.getDataList().isEmpty()) {
                targetTrees.clear();
                targetTrees.addAll(result.getDataList());
                expAdapter.setGroups(result.getDataList());
            }

            // showContentState has just made the flat list visible, so this block sets the final
            // visibility from treeMode.
            if (treeMode) {
                classTab.setSelected(true);
                targetRecycler.setVisibility(View.VISIBLE);
                leftRecycler.setVisibility(View.GONE);
            } else {
                classTab.setSelected(false);
                targetRecycler.setVisibility(View.GONE);
                leftRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRankLoaded(List<RankBean> result) {
        // A new rank list always returns the screen to grouped mode. The first rank is marked
        // selected and becomes rankValue, and its name is shown before the targets load.
        treeMode = true;
        if (!result.isEmpty()) {
            result.get(0).setSelected(true);
            rankValue = result.get(0).getValue();
            rankName.setText(result.get(0).getName());
            rankList.clear();
            rankList.addAll(result);
            rankAdapter.notifyDataSetChanged();
            presenter.loadOwnTargets(getActivity(), rankValue);
        } else if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
    }

    /**
     * Each call builds a new list adapter and a new popup and stores them in rankAdapter and
     * rankPopup, so the fields always point at the most recently built pair. The popup is as wide
     * as the window, and its height wraps its content.
     */
    public final void createRankPopup() {
        LinearLayout layout1 = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pop_search, null);
        ListView message_listview = layout1.findViewById(R.id.message_listview);
        rankAdapter = new RankAdapter(rankList);
        message_listview.setAdapter(rankAdapter);
        message_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the manual rank works only in flat mode. It marks the row as the single
                // selection, stores the value and opens TargetContractingActivity; the reload then
                // comes from onActivityResult when that screen returns.
                if ("manual".equals(rankList.get(position).getValue())) {
                    if(!treeMode) {
                        for (RankBean rankBean : rankList) {
                            rankBean.setSelected(false);
                        }
                        rankList.get(position).setSelected(true);
                        rankAdapter.notifyDataSetChanged();
                        rankPopup.dismiss();
                        rankName.setText(rankList.get(position).getName());
                        rankValue = rankList.get(position).getValue();
                        Intent intent = new Intent(getActivity(), TargetContractingActivity.class);
                        startActivityForResult(intent, 103);
                    } else {
                        // In grouped mode the selection is left unchanged, and both dialog buttons
                        // close the dialog and the popup.
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 0);
                        dialog.setTitleText(getResources().getString(R.string.dialog_title));
                        dialog.setContentText(getResources().getString(R.string.dialog_rank_info));
                        dialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                rankPopup.dismiss();
                            }
                        });
                        dialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                rankPopup.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // Any other rank becomes the single selected row, the popup closes, and the
                    // targets for the new value are reloaded with the refresh animation.
                    for (RankBean rankBean : rankList) {
                        rankBean.setSelected(false);
                    }
                    rankList.get(position).setSelected(true);
                    rankAdapter.notifyDataSetChanged();
                    rankPopup.dismiss();
                    rankName.setText(rankList.get(position).getName());
                    rankValue = rankList.get(position).getValue();
                    refreshLayout.autoRefreshAnimationOnly();
                    presenter.loadOwnTargets(getActivity(), rankValue);
                }
            }
        });
        TextView tv_shadow = layout1.findViewById(R.id.tv_shadow);
        // Tapping the shaded area below the list closes the popup.
        tv_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankPopup.dismiss();
            }
        });
        rankPopup = new PopupWindow(layout1, DpUtil.getWindowWidth(getActivity()), RelativeLayout.LayoutParams.WRAP_CONTENT);
        rankPopup.setBackgroundDrawable(new BitmapDrawable());
        rankPopup.setOutsideTouchable(false);
        rankPopup.setFocusable(true);
        rankPopup.setBackgroundDrawable(new BitmapDrawable());
        // Every way of closing the popup passes through here, so the arrow is always restored to
        // its downward icon.
        rankPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rankArrow.setImageResource(R.mipmap.chevron_down);
            }
        });
    }

    public void showContentState() {
        // Hides the empty view and shows the rank bar and the flat list. Callers then decide which
        // list stays visible: loadData keeps the flat list, and onOwnLoaded follows treeMode.
        if (noDataView.getVisibility() != View.GONE) {
            noDataView.setVisibility(View.GONE);
        }
        if (rankLayout.getVisibility() != View.VISIBLE) {
            rankLayout.setVisibility(View.VISIBLE);
        }
        if (leftRecycler.getVisibility() != View.VISIBLE) {
            leftRecycler.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyState() {
        // Hides both lists and the rank bar, so the rank selector cannot be reached while the
        // empty view is shown.
        if (leftRecycler.getVisibility() != View.GONE) {
            leftRecycler.setVisibility(View.GONE);
        }
        if (targetRecycler.getVisibility() != View.GONE) {
            targetRecycler.setVisibility(View.GONE);
        }
        if (rankLayout.getVisibility() != View.GONE) {
            rankLayout.setVisibility(View.GONE);
        }
        if (noDataView.getVisibility() != View.VISIBLE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * List adapter for the rank popup. It reads the same list it was given, so changes made to
     * rankList show after notifyDataSetChanged.
     */
    public class RankAdapter extends BaseAdapter {

        public List<RankBean> ranks;

        public RankAdapter(List<RankBean> ranks) {
            this.ranks = ranks;
        }

        @Override
        public int getCount() {
            return ranks.size();
        }

        @Override
        public RankBean getItem(int position) {
            return ranks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, which is enough because rows are identified only by
            // index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call, so convertView is never reused.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_rank, null);
            TextView name = view.findViewById(R.id.tv_name);
            ImageView close = view.findViewById(R.id.iv_close);
            name.setText(ranks.get(position).getName());
            // The selected rank gets the system text colour and a visible close icon. Other rows
            // use INVISIBLE rather than GONE, so all rows keep the same layout.
            if (ranks.get(position).isSelected()) {
                name.setTextColor(ContextCompat.getColor(getActivity(), R.color.sys_color));
                close.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_66));
                close.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the instance only when it still refers to this fragment keeps a newer instance
        // from getInstance from being dropped.
        synchronized (TargetFragment.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }
}
