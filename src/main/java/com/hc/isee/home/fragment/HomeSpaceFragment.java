/*
 * Shows the space data for one area: a horizontal strip of space categories, a four-button radio
 * group of tab codes, and two tables of rows. requestData sends three presenter requests, and
 * onSuccess sorts the results by type. HomeSpace fills the strip and sets accessId, and CmntySpace
 * fills the main or the other table according to its title. A String is parsed as AreaSelector
 * JSON that enables, greys out and preselects the radio buttons. areaId, tabCode and spaceType are
 * shared by every request the listeners send. syncScroll and addScrollView keep the tables'
 * horizontal scroll views lined up.
 */
package com.hc.isee.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentHomespaceBinding;
import com.hc.isee.home.adapter.RecycleHomeSpaceAdapter;
import com.hc.isee.home.bean.AreaSelector;
import com.hc.isee.home.bean.CmntySpace;
import com.hc.isee.home.bean.CmntySpaceBean;
import com.hc.isee.home.bean.HomeSpace;
import com.hc.isee.home.bean.HomeSpaceBean;
import com.hc.isee.view.ListHorizontalScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.isee.R;

import app.adapter.SpaceRowAdapter;
import app.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeSpaceFragment extends BaseFragment {

    public HomePresenter presenter;
    public FragmentHomespaceBinding binding;
    public RadioButton firstRadio;
    public RadioButton secondRadio;
    public RadioButton thirdRadio;
    public RadioButton fourthRadio;
    /**
     * Starts as "2". The radio listener and the selector handling replace it with "3" to "6" for
     * radio buttons 0 to 3.
     */
    public String tabCode = "2";
    public String areaId = "";
    /**
     * Stays "" until a category in the strip is tapped, and every request then carries the chosen
     * type.
     */
    public String spaceType = ""; //计算分类
    public ArrayList<HomeSpaceBean> tabs;
    /**
     * The first row is the header built from tHead, and the body rows follow. otherSpaceRows uses
     * the same layout.
     */
    public List<List<CmntySpaceBean>> spaceRows;
    public SpaceRowAdapter spaceAdapter;
    public List<List<CmntySpaceBean>> otherSpaceRows;
    public SpaceRowAdapter otherSpaceAdapter;
    public RecycleHomeSpaceAdapter tabAdapter;
    public String jumpUrl;
    public String otherJumpUrl;
    /**
     * Comes from the latest HomeSpace result. It is null until one arrives, and it is passed to
     * recordAccess and to both table adapters as their space tag.
     */
    public String accessId;
    public HorizontalScrollView headerScroll;
    /**
     * Holds the scroll views registered through addScrollView. The first one added sets the offset
     * that later ones copy.
     */
    public List<ListHorizontalScrollView> scrollViews = new ArrayList<>();

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new HomePresenter();
        return presenter;
    }

    @Override
    public void init() {
        // Replaces the "" default, so areaId is null when the argument is absent.
        areaId = getArguments().getString("areaId");
        tabs = new ArrayList<>();
        spaceRows = new ArrayList<>();
        otherSpaceRows = new ArrayList<>();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homespace, null, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        requestData();
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof HomeSpace) {//获取tab列表
            HomeSpace homeSpace = (HomeSpace) object;
            accessId = homeSpace.getAccessId();
            // A null tab list keeps the strip's previous categories. A non-null one replaces them.
            if (homeSpace.getTabList() != null) {
                tabs.clear();
                tabs.addAll(homeSpace.getTabList());
                tabAdapter.notifyDataSetChanged();
            }
        } else if (object instanceof CmntySpace) {//获取某个分类信息
            // Stops the pull-to-refresh spinner on any CmntySpace result, also for loads the
            // refresh did not start.
            if (binding.refreshLayout != null) binding.refreshLayout.finishRefresh(true);
            CmntySpace cmntySpace = (CmntySpace) object;
            try {
                // Each header string is wrapped in a CmntySpaceBean so the header row has the same
                // type as the body rows. For example, tHead ["Name","Area"] gives a row of two
                // beans. A null tHead throws inside the try, and both tables stay unchanged.
                List<CmntySpaceBean> head = new ArrayList<CmntySpaceBean>();
                for (int i=0; i<cmntySpace.gettHead().size(); i++){
                    CmntySpaceBean cmntySpaceBean = new CmntySpaceBean();
                    cmntySpaceBean.setValue(cmntySpace.gettHead().get(i));
                    head.add(cmntySpaceBean);
                }
                // A null body changes neither table. The title "getCmntySpaceInfo" fills the main
                // table, and any other title fills the other one.
                if (cmntySpace.gettBody() != null)
                    if ("getCmntySpaceInfo".equals(cmntySpace.getTitle())) {
                        spaceRows.clear();
                        binding.textSpaceName.setText(cmntySpace.getTableName());
                        // An empty body leaves spaceRows cleared with no header row and shows
                        // noDataView. The jump URL is not updated, but the adapter is still told
                        // to redraw the empty table.
                        if (cmntySpace.gettBody().isEmpty()) {
                            binding.noDataView.setVisibility(View.VISIBLE);
                        } else {
                            binding.noDataView.setVisibility(View.GONE);
                            spaceRows.add(head);
                            spaceRows.addAll(cmntySpace.gettBody());
                            jumpUrl = cmntySpace.getJumpToUrl();
                            spaceAdapter.setUrl(jumpUrl);
                            spaceAdapter.setSpaceTag(accessId);
                        }
                        spaceAdapter.notifyDataSetChanged();
                    } else {
                        // The other table has no empty state. An empty body leaves it with just
                        // the header row.
                        otherSpaceRows.clear();
                        otherSpaceRows.add(head);
                        otherSpaceRows.addAll(cmntySpace.gettBody());
                        otherJumpUrl = cmntySpace.getJumpToUrl();
                        otherSpaceAdapter.setUrl(otherJumpUrl);
                        otherSpaceAdapter.setSpaceTag(accessId);
                        otherSpaceAdapter.notifyDataSetChanged();

                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (object instanceof String) {
            // Index i in this list matches child i of radioReport, so the JSON order has to follow
            // the button order.
            List<AreaSelector> selector = JSON.parseArray((String) object, AreaSelector.class);
            if (selector != null && selector.size() > 0) {
                try {
                    for (int i = 0; i < selector.size(); i++) {
                        if (selector.get(i).getDisabled().equals("0")) {
                            //第一个可用的tab已选中时直接加载，否则选中它
                            if (((RadioButton) binding.radioReport.getChildAt(i)).isChecked()) {
                                // Index maps to code as index plus three, e.g. 2 gives "5". An
                                // index above 3 matches no case and loads nothing.
                                switch (i) {
                                    case 0:
                                        tabCode = "3";
                                        presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                                        presenter.recordAccess(getActivity(), accessId);
                                        break;
                                    case 1:
                                        tabCode = "4";
                                        presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                                        presenter.recordAccess(getActivity(), accessId);
                                        break;
                                    case 2:
                                        tabCode = "5";
                                        presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                                        presenter.recordAccess(getActivity(), accessId);
                                        break;
                                    case 3:
                                        tabCode = "6";
                                        presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                                        presenter.recordAccess(getActivity(), accessId);
                                        break;
                                }
                            } else {
                                ((RadioButton) binding.radioReport.getChildAt(i)).setChecked(true);
                            }
                            // Only the first entry whose disabled flag is "0" is selected or
                            // loaded.
                            break;
                        }

                    }
                    //判断tab是否可用
                    for (int i = 0; i < selector.size(); i++) {
                        // Enabled buttons take the checkbox_selector colours and accept taps.
                        // Others turn grey and do not accept taps. A null disabled value throws
                        // and ends the loop through the catch below.
                        if (selector.get(i).getDisabled().equals("0")) {
                            ((RadioButton) binding.radioReport.getChildAt(i)).setTextColor(getResources().getColorStateList(R.color.checkbox_selector));
                            binding.radioReport.getChildAt(i).setClickable(true);
                        } else {
                            binding.radioReport.getChildAt(i).setClickable(false);
                            ((RadioButton) binding.radioReport.getChildAt(i)).setTextColor(Color.parseColor("#cccccc"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Expects radioReport to hold at least four RadioButton children, in the order of codes 3 to
     * 6. Must run after binding is inflated.
     */
    public final void setupViews() {
        firstRadio = (RadioButton) binding.radioReport.getChildAt(0);
        secondRadio = (RadioButton) binding.radioReport.getChildAt(1);
        thirdRadio = (RadioButton) binding.radioReport.getChildAt(2);
        fourthRadio = (RadioButton) binding.radioReport.getChildAt(3);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // checkedId is ignored. The buttons are tested in order, and when none of the first three
        // is checked the code falls back to "6".
        binding.radioReport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (firstRadio.isChecked()) {
                    tabCode = "3";
                    presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                    presenter.recordAccess(getActivity(), accessId);
                } else if (secondRadio.isChecked()) {
                    tabCode = "4";
                    presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                    presenter.recordAccess(getActivity(), accessId);
                } else if (thirdRadio.isChecked()) {
                    tabCode = "5";
                    presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                    presenter.recordAccess(getActivity(), accessId);
                } else {
                    tabCode = "6";
                    presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
                    presenter.recordAccess(getActivity(), accessId);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The strip scrolls sideways, and nested scrolling is turned off for it.
        binding.recyclerSpace.setNestedScrollingEnabled(false);
        binding.recyclerSpace.setLayoutManager(manager);
        tabAdapter = new RecycleHomeSpaceAdapter(getActivity(), tabs, 0);
        // A tap sets spaceType from the tapped category. It then reloads the area info with the
        // current tabCode and reloads the space info, passing true where requestData passes false.
        tabAdapter.setListener((v, pos) -> {
            spaceType = tabs.get(pos).getType();
            presenter.loadAreaSpaceInfo(getActivity(), areaId, tabCode, spaceType, false);
            presenter.loadCmntySpaceInfo(getActivity(), areaId, spaceType, true);
            presenter.recordAccess(getActivity(), accessId);
        });
        binding.recyclerSpace.setAdapter(tabAdapter);
        // Both tables get this fragment as their host. Each wraps its own row list, which
        // onSuccess refills in place.
        spaceAdapter = new SpaceRowAdapter(this, spaceRows, 1);
        binding.listSpace.setAdapter(spaceAdapter);
        binding.listSpace.setFooterDividersEnabled(false);
        otherSpaceAdapter = new SpaceRowAdapter(this, otherSpaceRows, 1);
        binding.listInfo.setAdapter(otherSpaceAdapter);
        binding.listInfo.setFooterDividersEnabled(false);
    }

    /**
     * Called on first load and on every pull-to-refresh, with the current areaId and spaceType.
     */
    public final void requestData() {
        presenter.loadHomeSpaceSummary(getActivity(), areaId);
        presenter.loadCmntySpaceInfo(getActivity(), areaId, spaceType, false);
        presenter.loadRawText(getActivity(), areaId);
    }

    /**
     * 跟随listview滑动联动本表头
     */
    public void syncScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Moves every registered view except headerScroll to the given offset. smoothScrollTo
        // animates the move.
        for (ListHorizontalScrollView scrollView : scrollViews) {
            if (headerScroll != scrollView)
                scrollView.smoothScrollTo(scrollX, scrollY);
        }
    }

    /**
     * 添加扩展表头
     */
    public void addScrollView(ListHorizontalScrollView scrollView) {
        // A view added later takes the first view's horizontal offset. The scroll is posted on
        // listInfo so it runs after layout. For example, if the first view is at 120, the new view
        // scrolls to 120 on the next pass. An offset of 0 posts nothing.
        if (!scrollViews.isEmpty()) {
            int size = scrollViews.size();
            final ListHorizontalScrollView scrollViewMar = scrollViews.get(0);
            final int scrollX = scrollViewMar.getScrollX();
            if (scrollX != 0) {
                binding.listInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(scrollX, 0);
                    }
                });

            }
        }
        scrollViews.add(scrollView);
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }
}
