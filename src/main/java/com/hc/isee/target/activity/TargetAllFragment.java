/*
 * Shows all targets grouped by category, with one tab and one ViewPager page (a ListView) per
 * category. The presenter delivers categories to showCategories, which rebuilds the tabs. As the
 * pager builds each page, getView records the page in listViews under its category and requests
 * that category's targets; showData later finds the page by category and fills it. Pull-to-refresh
 * and a return from the search screen reload either the categories or the current tab. categories
 * and listViews are the state shared by the tabs, the pager and the presenter callbacks.
 */
package com.hc.isee.target.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ReportTabIndicator;
import app.target.ui.TargetListAdapter;
import app.target.listener.TargetView;
import app.main.feature.target.presenter.TargetAllPresenter;
import app.log.Logger;
import com.hc.isee.base.BaseFragment;
import com.hc.isee.home.adapter.BaseRecyclingPagerAdapter;
import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoDataView;
import com.hc.isee.view.tab.HcTabPageIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TargetAllFragment extends BaseFragment implements TargetView {
    /**
     * Read by the pager adapter, the tab holders and refresh. It is cleared and refilled in place,
     * so all of them keep pointing at the same list object.
     */
    public List<CategoryInfo> categories = new ArrayList<>();
    /**
     * Maps each category to the ListView page now showing it; showData ignores results for a
     * category that has no entry here.
     */
    public Map<CategoryInfo, ListView> listViews = new HashMap<>();
    /**
     * True until the first showCategories call, which reuses the existing pager adapter; later
     * calls build a new adapter.
     */
    public boolean firstLoad = true;
    public HcTabPageIndicator tabIndicator;
    public ViewPager viewPager;
    public LinearLayout pageContainer;
    public SmartRefreshLayout refreshLayout;
    public CategoryPagerAdapter mAdapter;
    public NoDataView noDataView;
    public ImageView cancelButton;
    public ImageView searchButton;
    /**
     * Kept from createPresenter so listeners and the pager adapter can call it directly.
     */
    public TargetAllPresenter presenter;

    public static TargetAllFragment newInstance() {
        return new TargetAllFragment();
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void init() {
        // Created once; initViews attaches this adapter to the ViewPager.
        if (mAdapter == null) {
            mAdapter = new CategoryPagerAdapter();
        }
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new TargetAllPresenter(this);
        return presenter;
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_target_all, container, false);

        cancelButton = parentView.findViewById(R.id.target_all_cancel);
        searchButton = parentView.findViewById(R.id.target_all_search);

        tabIndicator = parentView.findViewById(R.id.target_all_indicator);
        noDataView = parentView.findViewById(R.id.target_all_pager_no_data);
        pageContainer = parentView.findViewById(R.id.target_all_page_parent);
        viewPager = parentView.findViewById(R.id.target_all_pager);
        refreshLayout = parentView.findViewById(R.id.target_all_refresh);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is closed with RESULT_OK even on cancel.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no categories yet there is no tab to refresh, so the categories are
                // requested again; no selected tab (-1) refreshes the first one.
                if (categories.isEmpty()) {
                    presenter.loadCategories();
                    return;
                }
                CategoryInfo category = categories.get(Math.max(0, tabIndicator.getSelectedTabIndex()));
                if (null != category) {
                    presenter.loadTargets(category);
                }
            }
        });

        tabIndicator.setViewHolderCreator(new HcTabPageIndicator.ViewHolderCreator() {
            @Override
            public HcTabPageIndicator.TabViewHolder createHolder() {
                // Every tab holder is given the same categories list object.
                return new ReportTabIndicator(categories);
            }
        });

        viewPager.setAdapter(mAdapter);
        // The tabs are bound at tab 0 before any category exists; showCategories fills them in
        // later.
        tabIndicator.bindViewPager(viewPager, 0);

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", 1);
                // Request code 10086 is matched in onActivityResult, which reloads the categories
                // whatever the result code is. Type 1 is passed to the search screen as is.
                startActivityForResult(intent, 10086);
                // Zero animation resources turn off the transition into the search screen.
                getActivity().overridePendingTransition(0, 0);
            }
        });
        
        return parentView;
    }

    @Override
    public void loadData() {
        // Only the refresh animation is started here, without firing onRefresh. The categories are
        // requested directly, and showCategories ends the animation.
        refreshLayout.autoRefreshAnimationOnly();
        presenter.loadCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            presenter.loadCategories();
        }
    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void showLoading() {
        // The loading state shows the no-data view in place of the pages. Each visibility is
        // changed only when it differs from the current one.
        if (pageContainer.getVisibility() != View.GONE) {
            pageContainer.setVisibility(View.GONE);
        }
        if (noDataView.getVisibility() != View.VISIBLE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // The reverse of showLoading: the pages become visible and the no-data view is hidden.
        if (noDataView.getVisibility() != View.GONE) {
            noDataView.setVisibility(View.GONE);
        }
        if (pageContainer.getVisibility() != View.VISIBLE) {
            pageContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCategories(List<CategoryInfo> categories) {
        // Ends the refresh animation started by loadData or by a pull.
        refreshLayout.finishRefresh(true);
        this.categories.clear();
        // Old page registrations are dropped because the pages are rebuilt for the new list. Until
        // getView runs again, showData finds no page and ignores results.
        listViews.clear();
        this.categories.addAll(categories);

        Logger.log(true, "TargetAllFragment#update mAdapter size = "
                + mAdapter.getCount());
        // The tabs are rebuilt only after the list has been replaced, so they reflect the new
        // categories.
        tabIndicator.populateTabs();

        if (firstLoad) {
            firstLoad = !firstLoad;
            // On first load, the adapter attached in initViews is told that its data changed, and
            // the first tab is selected.
            mAdapter.notifyDataSetChanged();
            tabIndicator.setCurrentTab(-1);
            tabIndicator.setCurrentTab(0);
        } else {
            // Later loads attach a new adapter, so every page is recreated through getView. This
            // re-registers the list views and requests targets for the new categories.
            mAdapter = new CategoryPagerAdapter();
            viewPager.setAdapter(mAdapter);
            int index = tabIndicator.getSelectedTabIndex();
            int lastIndex = this.categories.size() - 1;
            // Keeps the selection within the new list. For example, with tab 4 selected and 3
            // categories, lastIndex is 2, so tab 2 is selected. With no categories, lastIndex is
            // -1.
            if (index > lastIndex) {
                index = lastIndex;
            }
            tabIndicator.setCurrentTab(-1);
            tabIndicator.setCurrentTab(index);
        }
    }

    @Override
    public void showData(CategoryInfo category, List<TargetItemInfo> items) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }

        ListView listView = listViews.get(category);

        Logger.log(true, "TargetAllFragment#updateTargetList " +
                "category name = " + category.getReportSetName() +
                " data size = " + items.size() + " listview size = "
                + listViews.size());

        // A result can arrive after the fragment is detached, or for a category whose page is not
        // built or was recycled. In that case it is only logged.
        if (getActivity() == null || null == listView) {
            Logger.log(true, "TargetAllFragment#updateTargetList error 找不到listview！");
            return;
        }

        ListAdapter adapter = listView.getAdapter();

        // An existing target adapter is updated in place. Otherwise a new one is built from a copy
        // of the items, so later changes to the list passed in do not reach it.
        if (null != adapter && adapter instanceof TargetListAdapter) {
            ((TargetListAdapter) adapter).setItems(items);
        } else {
            listView.setAdapter(new TargetListAdapter(getActivity(),
                    new ArrayList<TargetItemInfo>(items), true, presenter));
        }
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // pull-to-refresh only while the list is scrolled to its very top
            View firstChild = view.getChildAt(firstVisibleItem);
            // An empty list, which has no child view, counts as being at the top.
            if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        }
    };

    /**
     * A recycling pager adapter whose pages are ListViews, one per category, in the order of
     * categories.
     */
    public class CategoryPagerAdapter extends BaseRecyclingPagerAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            if (null == convertView) {
                // The root of the page layout must be a ListView, because it is cast directly
                // below.
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.target_pager_item_layout,
                        container, false);
            }
            ListView listView = (ListView) convertView;

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked item comes from whichever adapter showData put on this list, and
                    // its KPI opens for the current user.
                    TargetItemInfo item = (TargetItemInfo) parent.getAdapter().getItem(position);
                    OpenUtil.openKpi(User.getInstance(), getActivity(), item);
                }
            });

            listView.setOnScrollListener(scrollListener);

            // Registered before loadTargets so showData can find the page when the result arrives.
            // A recycled page drops the entry of the category it showed before.
            listViews.values().remove(listView);
            listViews.put(categories.get(position), listView);
            // Every creation or reuse of a page sends a new targets request for its category, so
            // pages rebuilt by the pager reload their data.
            presenter.loadTargets(categories.get(position));
            return convertView;
        }

        @Override
        public int getCount() {
            // The page count follows the categories list, which changes only in showCategories;
            // that method then notifies or replaces this adapter.
            return categories.size();
        }
    }

}
