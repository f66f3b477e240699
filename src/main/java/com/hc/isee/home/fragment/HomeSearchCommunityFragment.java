/*
 * Shows the community part of a keyword search as a list that loads further pages on scroll, and
 * opens a tapped entry as a web page. init reads the keywords argument, initViews builds the list
 * and its listeners, loadData asks the presenter for the first page, and the presenter's
 * CommunityList results arrive in onSuccess. The page counter and the loadingMore flag are shared
 * between the load-more listener and onSuccess. onSuccess uses the flag to decide whether to
 * append to the list or replace it.
 */
package com.hc.isee.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentSearchCommunityBinding;
import com.hc.isee.home.adapter.CommunitySearchAdapter;
import com.hc.isee.home.bean.CommunityBean;
import com.hc.isee.home.bean.CommunityList;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;
import com.valvanex.isee.R;

import app.home.presenter.SearchPresenter;

import java.util.ArrayList;

public class HomeSearchCommunityFragment extends BaseFragment{

    public FragmentSearchCommunityBinding binding;
    public SearchPresenter presenter;
    public CommunitySearchAdapter adapter;
    public ArrayList<CommunityBean> communities;
    public String keywords;
    /**
     * One-based page number passed to the presenter; it only grows, by one for each load-more
     * request, and is never reset here.
     */
    public int page = 1;
    /**
     * Set true just before a load-more request so that onSuccess appends instead of replacing and
     * closes the list footer; it is reset to false once a result is handled.
     */
    public boolean loadingMore = false;

    @Override
    public AbstractMvpPersenter createPresenter() {
        return presenter = new SearchPresenter();
    }

    @Override
    public void init() {
        communities = new ArrayList<>();
        // A missing keywords argument becomes an empty string, so the adapter highlight and the
        // presenter requests get a non-null value.
        keywords = getArguments().getString("keywords") == null?"":getArguments().getString("keywords");
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_search_community, null, false);
        binding.communityListView.setPullRefreshEnabled(false);
        binding.communityListView.setLoadMoreEnabled(true);
        adapter = new CommunitySearchAdapter(getActivity(),communities);
        adapter.setSearchText(keywords);
        binding.communityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.communityListView.addItemDecoration(new NoLastLineRecycleViewDivider(getActivity(), 0,1, Color.parseColor("#E9E9E9")));
        binding.communityListView.setAdapter(adapter);
        binding.communityListView.setOnLoadingListener(new XRecyclerView.OnLoadingListener() {


            @Override
            public void onLoadMore() {//加载更多
                loadingMore = true;
                page++;
                // Asks for the next page in pages of 20, the same size that onSuccess checks to
                // detect the last page.
                presenter.loadCommunity(getActivity(),keywords,page,20);
            }
        });
        binding.communityListView.setOnItemClickListener(new XRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is used directly as an index into communities, the same list the
                // adapter was built on.
                presenter.recordAccess(getActivity(),communities.get(position).getSysModelId()+"");
                OpenUtil.openH5NoBack(User.getInstance(),getActivity(),communities.get(position).getUrl(),false);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        presenter.loadCommunity(getActivity(),keywords,page,20);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof CommunityList) {
            CommunityList communityList = (CommunityList) obj;
            // A non-empty page is shown, and during load-more an empty page also passes, so the
            // footer is closed and nothing is appended.
            if (communityList.getList() != null && (loadingMore || !communityList.getList().isEmpty())) {
                binding.llNodata.setVisibility(View.GONE);
                binding.communityListView.setVisibility(View.VISIBLE);
                if(loadingMore){
                    binding.communityListView.setLoadMoreComplete();
                    communities.addAll(communityList.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    communities.clear();
                    communities.addAll(communityList.getList());
                    adapter.notifyDataSetChanged();
                }
                // A page shorter than 20 is taken as the last one: 13 items turn load-more off,
                // while 20 items leave it on for another request.
                if (communityList.getList().size() < 20) {
                    binding.communityListView.setNoMore(true);
                } else {
                    binding.communityListView.setNoMore(false);
                }
                loadingMore = false;
            }else if (loadingMore) {
                binding.communityListView.setLoadMoreComplete();
                loadingMore = false;
            }else{
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.communityListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null, so this fragment supplies no module configuration.
     */
    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

}
