/*
 * Lists the indicators whose search matches the keyword passed in the fragment's arguments, and
 * opens the one that is tapped. init reads the keyword and creates the row list, initViews binds
 * that same list to a TargetListAdapter, and loadData asks SearchPresenter for the search. The
 * result comes back through onSuccess, which refills the shared list or shows the no-data view. A
 * tap records an access by the item's model id and then opens it through OpenUtil.openKpi.
 */
package com.hc.isee.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentSearchReportBinding;
import com.hc.isee.home.bean.SearchIndexBean;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.util.OpenUtil;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import app.home.presenter.SearchPresenter;
import app.target.ui.TargetListAdapter;

import java.util.ArrayList;

public class HomeSearchIndexFragment extends BaseFragment {

    public FragmentSearchReportBinding binding;
    public SearchPresenter presenter;
    public String keywords;
    public ArrayList<TargetItemInfo> items;
    public TargetListAdapter adapter;

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new SearchPresenter();
        return presenter;
    }

    @Override
    public void init() {
        items = new ArrayList<>();
        // getArguments() must not be null here, or this line throws. A missing "keywords" entry
        // becomes "", so the presenter and adapter always get a non-null keyword.
        keywords = getArguments().getString("keywords") == null ? "" : getArguments().getString("keywords");
    }


    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_report, null, false);
        // The adapter holds the same items list that onSuccess clears and refills, so
        // notifyDataSetChanged is all that is needed to redraw. initViews depends on init having
        // already created items and keywords.
        adapter = new TargetListAdapter(getActivity(), items, true, presenter);
        adapter.setKeyword(keywords);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the view's adapter at the tapped position, not from
                // items. The model id is joined with "" so recordAccess gets it as a String.
                TargetItemInfo item = (TargetItemInfo) parent.getAdapter().getItem(position);
                presenter.recordAccess(getActivity(), item.getSysModelId() + "");
                OpenUtil.openKpi(User.getInstance(), getActivity(), item);
            }
        });
        return binding.getRoot();
    }


    @Override
    public void loadData() {
        presenter.loadSearchIndex(getContext(), keywords);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof SearchIndexBean) {
            SearchIndexBean searchReportBean = (SearchIndexBean) object;
            // A null list returns without touching the views, so the rows and visibility from the
            // last result stay on screen.
            if (searchReportBean.getList() == null) return;
            // Rows are replaced only when flag is true and the list has entries. For example, flag
            // false with three entries shows the no-data view and hides the list, but the old
            // items stay in memory.
            if (searchReportBean.isFlag() && !searchReportBean.getList().isEmpty()) {
                binding.llNodata.setVisibility(View.GONE);
                binding.listView.setVisibility(View.VISIBLE);
                items.clear();
                items.addAll(searchReportBean.getList());
                adapter.notifyDataSetChanged();
            } else {
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }
}
