/*
 * Searches reports by the fragment's keyword argument, shows the matches, and opens a tapped
 * report only if the user may see it. init reads the keyword, initViews binds the shared items
 * list to a FavoriteCallback adapter, and loadData calls SearchPresenter.loadSearchReport.
 * onSuccess refills the list from a SearchReportBean. A tapped item that is not visible gets a
 * dialog built from the permission string resources instead of being opened.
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
import com.hc.isee.home.bean.SearchReportBean;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.util.OpenUtil;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.isee.R;

import app.home.presenter.SearchPresenter;
import app.report.adapter.FavoriteCallback;

import java.util.ArrayList;

public class HomeSearchReportFragment extends BaseFragment {

    public FragmentSearchReportBinding binding;
    public SearchPresenter presenter;
    public String keywords;
    public ArrayList<ReportItemInfo> items;
    public FavoriteCallback adapter;

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new SearchPresenter();
        return presenter;
    }

    @Override
    public void init() {
        items = new ArrayList<>();
        // A fragment without arguments throws here. An absent keyword is turned into "" before it
        // reaches the presenter or adapter.
        keywords = getArguments().getString("keywords") == null ? "" : getArguments().getString("keywords");
    }


    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_report, null, false);
        // The adapter is handed the items list and the presenter. Later refills of items in
        // onSuccess reach the screen through notifyDataSetChanged on this adapter.
        adapter = new FavoriteCallback(getActivity(), items, true, presenter);
        adapter.setKeyword(keywords);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReportItemInfo item = (ReportItemInfo) parent.getAdapter().getItem(position);
                // Only a visible item records both the access and the report click, by model id
                // and row id, and then opens. An item that is not visible records nothing.
                if (item.isVisible()) {
                    presenter.recordAccess(getActivity(), item.getSysModelId() + "");
                    presenter.recordReportClick(getActivity(), item.getReportRowId());
                    OpenUtil.openReport(getActivity(), item);
                } else {
                    // Both buttons of this dialog only dismiss it. No request is made and the
                    // report does not open, whichever button is pressed.
                    SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 0);
                    dialog.setTitleText(getResources().getString(R.string.dialog_title));
                    dialog.setContentText(getResources().getString(R.string.dialog_permission));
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
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });
        return binding.getRoot();
    }


    @Override
    public void loadData() {
        presenter.loadSearchReport(getContext(), keywords);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof SearchReportBean) {
            SearchReportBean searchReportBean = (SearchReportBean) object;
            // A null list leaves the current rows and views as they are. An empty list with flag
            // true goes to the no-data branch below.
            if (searchReportBean.getList() == null) return;
            // For example, flag true with two reports makes the list visible and shows exactly
            // those two, replacing any earlier rows.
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
