/*
 * Shows report categories as tabs over a ViewPager, with one pull-to-refresh list of reports per
 * category. loadData starts the refresh animation and asks the presenter for all reports.
 * showCategories refills the shared categories list and rebuilds the tabs. Each page built by
 * ReportPagerAdapter.getView registers its list in categoryListViews and requests its category's
 * reports. Those reports arrive in showReportItems and are matched back to the list by category.
 * The top refresh, the search screen's return and each page's pull-down all call the same
 * presenter. showContent and showEmpty switch between the pager and the empty view.
 */
package com.hc.isee.report.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.home.adapter.BaseRecyclingPagerAdapter;
import com.hc.isee.pull.BasePullToRefreshBase;
import com.hc.isee.pull.PullToRefreshListView;
import com.hc.isee.report.bean.CategoryInfo;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.search.SearchActivity;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoDataView;
import com.hc.isee.view.tab.HcTabPageIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.isee.R;

import app.adapter.ReportTabIndicator;
import app.report.presenter.ReportAllPresenter;
import app.report.FavoriteListener;
import app.report.ReportAllView;
import app.report.adapter.FavoriteCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部报表Fragment
 */
public class ReportAllFragment extends BaseFragment implements ReportAllView<FavoriteListener>
{
    // 分类列表
    public List<CategoryInfo> categories = new ArrayList<>();

    public ReportAllPresenter presenter;                                   // 业务逻辑控制器
    public ReportPagerAdapter pagerAdapter;                                // 列表适配器

    public ImageView cancelView, searchView;
    public HcTabPageIndicator tabIndicator;                                // 选项卡
    public LinearLayout pageParent;                                        // 包含viewpager的容器
    public ViewPager pager;                                                // 报表滑动Viewpager
    public NoDataView noDataView;                                          // 空白页
    
    public SmartRefreshLayout refreshLayout;                               // 刷新控件

    /**
     * Stays true until the first showCategories call. The first batch reuses the adapter already
     * set in initViews, and later batches replace the adapter.
     */
    public boolean firstLoad = true;

    // 存储对应分类的报表列表View
    public Map<CategoryInfo, PullToRefreshListView> categoryListViews = new HashMap<>();

    public static ReportAllFragment newInstance()
    {
        return new ReportAllFragment();
    }

    @Override
    public AbstractMvpPersenter createPresenter()
    {
        presenter = new ReportAllPresenter(this);
        return presenter;
    }

    @Override
    public void init()
    {
        // Created only when absent. initViews passes this same instance to the pager.
        if (pagerAdapter == null)
        {
            pagerAdapter = new ReportPagerAdapter();
        }
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_all_report, container, false);
        cancelView = view.findViewById(R.id.report_all_cancel);
        searchView = view.findViewById(R.id.report_all_search);
        tabIndicator = view.findViewById(R.id.report_all_indicator);
        noDataView = view.findViewById(R.id.report_all_pager_no_data);
        pageParent = view.findViewById(R.id.report_all_page_parent);
        pager = view.findViewById(R.id.report_all_pager);

        // 刷新加载控件设置
        refreshLayout = view.findViewById(R.id.report_all_refresh);
        // Top-level refresh: with no categories yet it reloads everything; otherwise it reloads
        // only the selected tab's category.
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh)
            {
                int size = categories.size();
                if (size == 0)
                {
                    presenter.loadAllReports();
                } else
                {
                    // 获取当前选中的tab
                    int currentIndex = tabIndicator.getSelectedTabIndex();

                    // Clamp the selected index into 0..size-1, since it can be -1 or point past a
                    // shortened list. For example, with 3 categories an index of 5 becomes 2, and
                    // -1 becomes 0.
                    if (currentIndex < 0)
                    {
                        currentIndex = 0;

                    } else if (currentIndex > size - 1)
                    {
                        currentIndex = size - 1;
                    }

                    presenter.loadCategoryReports(categories.get(currentIndex), true);
                }
            }
        });
        

        cancelView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Report RESULT_OK to the calling activity before closing the screen.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        // 选项卡适配器设置
        tabIndicator.setViewHolderCreator(new HcTabPageIndicator.ViewHolderCreator()
        {
            @Override
            public HcTabPageIndicator.TabViewHolder createHolder()
            {
                // Every holder reads the shared categories list, so populateTabs after a refill
                // shows the new categories.
                return new ReportTabIndicator(categories);
            }
        });

        // 列表适配器设置
        pager.setAdapter(pagerAdapter);
        // Link the tabs to the pager, starting on the first tab.
        tabIndicator.bindViewPager(pager, 0);


        searchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 打开搜索页
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Request code 105 is what onActivityResult checks to reload after searching; the
                // transition animation is turned off.
                startActivityForResult(intent, 105);
                getActivity().overridePendingTransition(0, 0);
            }
        });

        return view;
    }

    @Override
    public void loadData()
    {
        // 出现加载框
        refreshLayout.autoRefreshAnimationOnly();
        // The loading animation started above is ended by finishRefresh in showCategories or
        // showReportItems.
        presenter.loadAllReports();
    }

    // 显示分类列表信息
    @Override
    public void showCategories(List<CategoryInfo> categorys)
    {
        refreshLayout.finishRefresh(true);
        // 先清空分类列表，然后重新添加分类
        categories.clear();
        // Clear the list map too, because its keys belong to the old category list. Pages register
        // again when getView runs.
        categoryListViews.clear();
        categories.addAll(categorys);
        tabIndicator.populateTabs();

        // On the first batch the existing adapter is only notified. Setting tab -1 and then 0
        // forces the indicator to reselect tab 0 even if it already shows 0.
        if (firstLoad)
        {
            firstLoad = !firstLoad;
            pagerAdapter.notifyDataSetChanged();
            tabIndicator.setCurrentTab(-1);
            tabIndicator.setCurrentTab(0);
        } else
        {
            // On later batches a new adapter makes the pager drop and rebuild its pages. Each page
            // runs getView again, which registers its list and requests its reports. The tab
            // selected before the refresh is then reselected with the same -1 step.
            pagerAdapter = new ReportPagerAdapter();
            pager.setAdapter(pagerAdapter);

            int currentIndex = tabIndicator.getSelectedTabIndex();
            tabIndicator.setCurrentTab(-1);
            tabIndicator.setCurrentTab(currentIndex);
        }
    }

    // 显示特定分类下的所有报表
    @Override
    public void showReportItems(CategoryInfo category, List<ReportItemInfo> items)
    {
        refreshLayout.finishRefresh(true);

        // Results for a category with no registered list are dropped; getView asks for them again
        // when that page is built.
        PullToRefreshListView listView = categoryListViews.get(category);
        if (listView != null)
        {
            ListAdapter adapter = listView.getAdatper();
            // Reuse an existing FavoriteCallback by swapping its data. Otherwise create one with
            // the presenter and attach it to the list.
            if (adapter != null && adapter instanceof FavoriteCallback)
            {
                ((FavoriteCallback) adapter).setData(items);
            } else
            {
                FavoriteCallback favoriteCallback = new FavoriteCallback(getActivity(), items, true, presenter);
                listView.setAdapter(favoriteCallback);
            }
        }
    }

    @Override
    public void showContent()
    {

        // Each visibility is set only when it differs from the target state.
        if (noDataView.getVisibility() != View.GONE)
        {
            noDataView.setVisibility(View.GONE);
        }

        if (pageParent.getVisibility() != View.VISIBLE)
        {
            pageParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty()
    {
        // Mirror of showContent: hide the pager area and show the empty view.
        if (pageParent.getVisibility() != View.GONE)
        {
            pageParent.setVisibility(View.GONE);
        }

        if (noDataView.getVisibility() != View.VISIBLE)
        {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    // 分页适配器
    public class ReportPagerAdapter extends BaseRecyclingPagerAdapter
    {
        /**
         * Holds one page's views. It is stored as the root view's tag so a recycled page can skip
         * the findViewById calls.
         */
        public class ReportPageHolder
        {
            public PullToRefreshListView listView;
            public NoDataView noDataView;
        }

        @Override
        public int getCount()
        {
            return categories.size();
        }

        /**
         * Builds a new page or reuses a recycled one, then rewires its listeners for this position
         * and asks for this position's reports.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup container)
        {
            ReportPageHolder holder;
            View rootView;

            // No recycled view is available, so inflate a page and cache its views in a holder.
            if (convertView == null)
            {
                holder = new ReportPageHolder();

                LayoutInflater inflater = LayoutInflater.from(getContext());
                rootView = inflater.inflate(R.layout.report_pager_item_layout, container, false);

                holder.listView = rootView.findViewById(R.id.report_pager_listview);
                holder.noDataView = rootView.findViewById(R.id.report_pager_item_no_data);

                rootView.setTag(holder);
            } else
            {
                holder = (ReportPageHolder) convertView.getTag();
                rootView = convertView;
            }

            // 刷新时重新加载该分类的报表
            holder.listView.setOnRefreshBothListener(new BasePullToRefreshBase.OnRefreshBothListener<ListView>()
            {
                @Override
                public void onPullDownToRefresh(BasePullToRefreshBase<ListView> refreshView)
                {
                    // The category is looked up by page position when the pull happens, so it uses
                    // whatever the list holds at that moment.
                    final CategoryInfo category = categories.get(position);
                    presenter.loadCategoryReports(category, true);
                }

                @Override
                public void onPullUpToRefresh(BasePullToRefreshBase<ListView> refreshView)
                {
                }
            });

            // 禁用刷新加载更多功能
            holder.listView.setMode(BasePullToRefreshBase.Mode.DISABLED);

            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // This position is the row inside the list, not the page position of getView.
                    // The row's item comes from the list's adapter.
                    ReportItemInfo model = (ReportItemInfo) parent.getAdapter().getItem(position);

                    // 打开报表
                    OpenUtil.openReport(getActivity(), model);

                    // After opening the report, record both an access and a click for it.
                    presenter.recordAccess(getActivity(), model.getAccessId());
                    presenter.recordReportClick(getActivity(), model.getReportRowId());
                }
            });

            // The list shows the page's own no-data view when its adapter is empty.
            holder.listView.setEmptyView(holder.noDataView);

            // 存储对应分类的报表列表View
            categoryListViews.values().remove(holder.listView);
            // A recycled list may still be mapped under an earlier category. One such entry is
            // removed by value first, then the list is mapped to this page's category.
            categoryListViews.put(categories.get(position), holder.listView);

            // 加载该分类下的报表列表
            presenter.loadCategoryReports(categories.get(position), false);

            return rootView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the search screen does the same reload as the top refresh, with the
        // same index clamping.
        if (requestCode == 105)
        {
            int size = categories.size();
            if (size == 0)
            {
                presenter.loadAllReports();
            } else
            {
                // 获取当前选中的tab
                int currentIndex = tabIndicator.getSelectedTabIndex();

                // Same clamp as in the refresh listener: for example, with 4 categories an index
                // of 7 becomes 3.
                if (currentIndex < 0)
                {
                    currentIndex = 0;

                } else if (currentIndex > size - 1)
                {
                    currentIndex = size - 1;
                }

                presenter.loadCategoryReports(categories.get(currentIndex), true);
            }
        }
    }

    @Override
    public void onLoadStart()
    {

    }

    @Override
    public void onLoadEnd()
    {

    }

    @Override
    public ArrayMap<Integer, String> moduleConfig()
    {
        return null;
    }

    @Override
    public void onSuccess(Object data)
    {

    }
}
