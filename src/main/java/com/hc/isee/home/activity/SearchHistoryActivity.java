/*
 * Runs the search screen: a persisted history of recent keywords and a tabbed result pager built
 * per search. Searches start from the keyboard's search action or a tap on a history entry; both
 * store the keyword through saveKeyword and build the result tabs through loadResults. The history
 * list is edited in place and then saved through the User singleton after each change. Three
 * layouts share the screen: results (homeLayout), the history list and an empty-history
 * placeholder, switched by saveKeyword, updateEmptyState and the text watcher.
 */
package com.hc.isee.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.home.adapter.SearchHistoryAdapter;
import com.hc.isee.home.fragment.HomeSearchAppFragment;
import com.hc.isee.home.fragment.HomeSearchCommunityFragment;
import com.hc.isee.home.fragment.HomeSearchFragment;
import com.hc.isee.home.fragment.HomeSearchIndexFragment;
import com.hc.isee.home.fragment.HomeSearchMessageFragment;
import com.hc.isee.home.fragment.HomeSearchReportFragment;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import app.home.presenter.SearchPresenter;

import java.util.ArrayList;

public class SearchHistoryActivity extends BaseActivity {
    public SearchPresenter presenter;
    public TextView cancelView;
    public EditText searchInput;
    public ImageView clearView;
    public RecyclerView historyRecycler;
    public User user = User.getInstance();
    /**
     * The last submitted keyword, reused when a result comes back with request code 10086 to
     * reload the results.
     */
    public String keyword;
    public SearchHistoryAdapter historyAdapter;
    public ArrayList<String> searchHistory;
    public LinearLayout noDataLayout;
    public LinearLayout listLayout;
    public LinearLayout homeLayout;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public FragmentStatePagerItemAdapter pagerAdapter;
    /**
     * Index of the selected result tab, kept across loadResults calls so that a new search reopens
     * the same tab position.
     */
    public int currentPage;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new SearchPresenter();
        return presenter;
    }

    @Override
    public void init() {
        // Uses the history held by the User singleton when present; otherwise creates an empty
        // list and stores it there, so the later save calls write to the user record.
        if (User.getInstance().getSearchHistory() != null) {
            searchHistory = User.getInstance().getSearchHistory();
        } else {
            searchHistory = new ArrayList<>();
            User.getInstance().setSearchHistory(searchHistory);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarColorUtil.setColor(SearchHistoryActivity.this, Color.parseColor("#1B82D1"));
        setContentView(R.layout.activity_search_history);
        cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        homeLayout = findViewById(R.id.ll_home);
        searchInput = findViewById(R.id.etSearch);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the input while results are visible hides the results and returns to
                // the history list or the empty placeholder; non-empty edits do not trigger a
                // search.
                if ("".equals(editable.toString().trim()) && homeLayout != null && homeLayout.getVisibility() == View.VISIBLE) {
                    homeLayout.setVisibility(View.GONE);
                    updateEmptyState();
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action submits; blank or whitespace-only text is
                // ignored. Returning false leaves the event unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchInput.getText().toString().trim();
                    if (!"".equals(text)) {
                        keyword = text;
                        loadResults(keyword);
                        saveKeyword();
                    }
                }
                return false;
            }
        });
        clearView = findViewById(R.id.iv_clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(context, 0)
                        .setTitleText(getResources().getString(R.string.dialog_title))
                        .setContentText(getResources().getString(R.string.dialog_delete))
                        .setConfirmText(getResources().getString(R.string.dialog_sure))
                        .setCancelText(getResources().getString(R.string.dialog_cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // Confirming the dialog empties the history in place, refreshes
                                // the adapter and placeholder, then saves; cancelling only closes
                                // the dialog.
                                searchHistory.clear();
                                historyAdapter.notifyDataSetChanged();
                                updateEmptyState();
                                User.getInstance().save();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
            }
        });
        viewPager = findViewById(R.id.vp_home);
        tabLayout = findViewById(R.id.tab_home);
        noDataLayout = findViewById(R.id.ll_nodata);
        listLayout = findViewById(R.id.ll_list);
        updateEmptyState();
        historyRecycler = findViewById(R.id.lv_search_history);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.addItemDecoration(new NoLastLineRecycleViewDivider(this, 0, 1, Color.parseColor("#E9E9E9")));
        historyAdapter = new SearchHistoryAdapter(this, searchHistory);
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.setListener(new SearchHistoryAdapter.SearchHistoryListener() {
            @Override
            public void onItemClick(String keyword, int position) {
                // Puts the tapped keyword in the input with the cursor at its end, then moves it
                // to the front of the history and runs the search.
                SearchHistoryActivity.this.keyword = keyword;
                searchInput.setText(SearchHistoryActivity.this.keyword);
                searchInput.setSelection(searchInput.getText().length());
                saveKeyword();
                loadResults(SearchHistoryActivity.this.keyword);
            }

            @Override
            public void remove(int position) {
                // Removes by adapter position, so the position must match the current list order
                // shown by the adapter.
                searchHistory.remove(position);
                historyAdapter.notifyDataSetChanged();
                updateEmptyState();
                User.getInstance().save();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            loadResults(keyword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // 关键字移到历史首位，最多保留 5 条
    public final void saveKeyword() {
        for (int i = 0; i < searchHistory.size(); i++) {
            if (searchHistory.get(i).equals(keyword)) {
                searchHistory.remove(i);
            }
        }
        searchHistory.add(0, keyword);
        if (searchHistory.size() > 5) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        homeLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        historyAdapter.notifyDataSetChanged();
        User.getInstance().save();
    }

    /**
     * Switches only between the history list and the empty placeholder; the results layout is left
     * as it is, so callers hide it first where needed.
     */
    public final void updateEmptyState() {
        if (searchHistory.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadResults(String key) {
        Bundle bundleAll = new Bundle();
        // Every tab gets the same bundle, so each result fragment reads the keyword from the
        // "keywords" argument.
        bundleAll.putString("keywords", key);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(SearchHistoryActivity.this.context);
        // Tabs follow the report and index permissions, in the same spirit as the main bottom bar:
        // six tabs with both permissions, four with neither.
        if (user.getUserInfo().isReportView() && user.getUserInfo().isIndexView()) {
            creator.add("全部", HomeSearchFragment.class, bundleAll);
            creator.add("报表", HomeSearchReportFragment.class, bundleAll);
            creator.add("指标", HomeSearchIndexFragment.class, bundleAll);
            creator.add("消息", HomeSearchMessageFragment.class, bundleAll);
            creator.add("应用", HomeSearchAppFragment.class, bundleAll);
            creator.add("小区", HomeSearchCommunityFragment.class, bundleAll);
        } else if (user.getUserInfo().isReportView() && !user.getUserInfo().isIndexView()) {
            creator.add("全部", HomeSearchFragment.class, bundleAll);
            creator.add("报表", HomeSearchReportFragment.class, bundleAll);
            creator.add("消息", HomeSearchMessageFragment.class, bundleAll);
            creator.add("应用", HomeSearchAppFragment.class, bundleAll);
            creator.add("小区", HomeSearchCommunityFragment.class, bundleAll);
        } else if (!user.getUserInfo().isReportView() && user.getUserInfo().isIndexView()) {
            creator.add("全部", HomeSearchFragment.class, bundleAll);
            creator.add("指标", HomeSearchIndexFragment.class, bundleAll);
            creator.add("消息", HomeSearchMessageFragment.class, bundleAll);
            creator.add("应用", HomeSearchAppFragment.class, bundleAll);
            creator.add("小区", HomeSearchCommunityFragment.class, bundleAll);
        } else {
            creator.add("全部", HomeSearchFragment.class, bundleAll);
            creator.add("消息", HomeSearchMessageFragment.class, bundleAll);
            creator.add("应用", HomeSearchAppFragment.class, bundleAll);
            creator.add("小区", HomeSearchCommunityFragment.class, bundleAll);
        }

        // A new adapter is built on each search, so every tab is recreated with the new keyword
        // rather than updated in place.
        pagerAdapter = new FragmentStatePagerItemAdapter(this.getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // A limit of 5 on each side of the current page keeps all pages attached when at most six
        // tabs exist.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Restores the previously selected tab index; on the first search currentPage is 0, the
        // "全部" tab.
        viewPager.setCurrentItem(currentPage);
    }
}
