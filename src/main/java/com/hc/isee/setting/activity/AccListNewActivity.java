/*
 * Shows the same paged person list as AccListActivity, but its presenter and component come from
 * AccListBaseActivity and pages arrive through the AccSearchView callback showSearchResults.
 * initData requests the first page with cursor 0, and load-more requests the next page after the
 * last row's userRowId. loadingMore tells showSearchResults whether to append or replace.
 * showSearchResults relies on binding and adapter having been set in initView.
 */
package com.hc.isee.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hc.isee.base.HcApplication;
import com.hc.isee.databinding.ActivityAccListBinding;
import com.hc.isee.setting.adapter.AccSearchAdapter;
import com.hc.isee.setting.bean.AccSearchBean;
import com.hc.isee.setting.presenter.AccListNewPresenter;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;
import com.valvanex.isee.R;

import app.accountlist.contract.AccSearchView;
import app.accountlist.inject.AccListBaseActivity;
import app.di.AccListComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.util.ArrayList;
import java.util.List;

public class AccListNewActivity extends AccListBaseActivity implements AccSearchView {
    public ActivityAccListBinding binding;
    public AccSearchAdapter adapter;
    public List<AccSearchBean> accList;
    public String keyword = "";
    public boolean loadingMore = false;

    /**
     * The app has no generated Hilt application component, so this activity's component is made
     * here.
     */
    @Override
    public ActivityComponentManager createComponentManager() {
        // The anonymous subclass supplies createComponent, which builds an AccListComponent
        // directly with new.
        return new ActivityComponentManager(this) {
            @Override
            protected Object createComponent() {
                return new AccListComponent();
            }
        };
    }

    @Override
    public void init() {
        HcApplication app = (HcApplication) getApplicationContext();
        accList = new ArrayList<>();
    }

    /**
     * presenter is inherited from AccListBaseActivity and cast to AccListNewPresenter for
     * searchAccounts; cursor 0 asks for the first page with the empty keyword.
     */
    @Override
    public void initData() {
        ((AccListNewPresenter)presenter).searchAccounts(this, 0, keyword, User.getInstance().getUserMobile());
    }

    @Override
    public void initView() {
        // DataBindingUtil inflates the layout, sets it as the content view and returns the binding
        // that every later view access goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_acc_list);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        binding.titleBar.titleText.setText("人员列表");
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccListNewActivity.this, AccSearchActivity.class);
                startActivity(intent);
            }
        });
        binding.personList.setPullRefreshEnabled(false);
        binding.personList.setLoadMoreEnabled(true);
        adapter = new AccSearchAdapter(this, accList);
        binding.personList.setLayoutManager(new LinearLayoutManager(this));
        binding.personList.setAdapter(adapter);
        binding.personList.addItemDecoration(new NoLastLineRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#E9E9E9")));
        binding.personList.setOnLoadingListener(new XRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                // Set before the request so that showSearchResults appends; the cursor is the last
                // loaded row's userRowId.
                loadingMore = true;
                ((AccListNewPresenter)presenter).searchAccounts(AccListNewActivity.this, accList.get(accList.size() - 1).getUserRowId(), keyword, User.getInstance().getUserMobile());
            }
        });
        binding.personList.setOnItemClickListener(new XRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void showSearchResults(List<AccSearchBean> tempList) {
        // Load-more pages are appended and also end the footer's loading state; any other result
        // replaces the whole list.
        if (loadingMore) {
            binding.personList.setLoadMoreComplete();
            accList.addAll(tempList);
            adapter.notifyDataSetChanged();
        } else {
            accList.clear();
            accList.addAll(tempList);
            adapter.notifyDataSetChanged();
        }
        // a page shorter than 20 entries is the last one
        if (tempList.size() < 20) {
            binding.personList.setNoMore(true);
        } else {
            binding.personList.setNoMore(false);
        }
        // Cleared after every result, so the next result replaces the list unless another
        // load-more has started.
        loadingMore = false;
    }
}
