/*
 * Searches apps by a keyword from the fragment arguments and shows the matches in a grid. Tapping
 * an item records the access, then opens the item according to its Android enter type, or shows a
 * permission notice. loadData asks SearchPresenter for matches, and onSuccess refills the items
 * list that the adapter shares. For enter type 7 the app is downloaded and installed through
 * ApkOperatorManager, and the download callbacks update per-item state and the matching visible
 * grid cell by position.
 */
package com.hc.isee.home.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentSearchAppBinding;
import com.hc.isee.home.bean.FunctionItem;
import com.hc.isee.home.bean.SearchAppBean;
import com.hc.isee.util.ApkOperatorManager;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.bean.ApkItem;

import app.adapter.FunctionGridAdapter;
import app.download.listener.DownloadListener;
import app.home.presenter.SearchPresenter;

import java.io.File;
import java.util.ArrayList;

public class HomeSearchAppFragment extends BaseFragment {
    public FunctionGridAdapter adapter;
    public ArrayList<FunctionItem> items;
    public FragmentSearchAppBinding binding;
    public SearchPresenter presenter;
    public String keywords;
    public ApkOperatorManager apkManager;

    @Override
    public AbstractMvpPersenter createPresenter() {
        // The presenter is kept in a field because the click handler, loadData and startDownload
        // all call it directly.
        presenter = new SearchPresenter();
        return presenter;
    }

    @Override
    public void init() {
        items = new ArrayList<>();
        // A missing keywords argument becomes an empty string, so the presenter and the adapter
        // never receive null from here.
        keywords = getArguments().getString("keywords") == null ? "" : getArguments().getString("keywords");
        apkManager = new ApkOperatorManager(getActivity());
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_app, null,
            false);

        // The adapter shares the items list, so onSuccess refills that list in place.
        adapter = new FunctionGridAdapter(getActivity(), items);
        adapter.setEditMode(true);
        adapter.setKeyword(keywords);
        binding.gridHome.setAdapter(adapter);
        binding.gridHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap is recorded first, with the system model id turned into a string,
                // whether or not the user may open the item.
                presenter.recordAccess(getActivity(), adapter.getItem(position).getSysModelId() + "");
                if (adapter.getItem(position).isPowerType()) {
                    // Enter types 1, 2, 5 and 7 each use a different launch path, and any other
                    // type is only recorded. The type must be non-null, since equals is called on
                    // it.
                    if (adapter.getItem(position).getAndroidEnterType().equals("1")) {
                        apkManager.openActivityForTypeOne(adapter.getItem(position).getEnterUrl(),
                                adapter.getItem(position).getAndroidClass(), adapter.getItem(position).getName());
                    } else if (adapter.getItem(position).getAndroidEnterType().equals("2")) {
                        apkManager.openActivityForTypeTwo(adapter.getItem(position).getEnterUrl(),
                                adapter.getItem(position).getAndroidClass(), adapter.getItem(position).getName());
                    } else if (adapter.getItem(position).getAndroidEnterType().equals("5")) {
                        apkManager.openActivityForTypeFive(adapter.getItem(position).androidPkg,
                                adapter.getItem(position).getAndroidClass(), adapter.getItem(position).getLogId(),
                                adapter.getItem(position).getAppUrl());
                    } else if (adapter.getItem(position).getAndroidEnterType().equals("7")) {
                        // Type 7 items are downloaded rather than opened: the grid position is
                        // stored in the ApkItem along with the package, launcher class, version
                        // and urls, then the download starts with the item's id.
                        ApkItem apkItem = new ApkItem();
                        PackageManager pm = getActivity().getPackageManager();
                        apkItem.setLauncherActivityName(adapter.getItem(position).androidClass);
                        apkItem.setPm(pm);
                        apkItem.setPackageName(adapter.getItem(position).androidPkg);
                        apkItem.setPosition(position);
                        apkItem.setVersion(adapter.getItem(position).appVersion);
                        apkItem.setDownloadUrl(adapter.getItem(position).appUrl);
                        apkItem.setEnterUrl(adapter.getItem(position).enterUrl);
                        startDownload(apkItem, adapter.getItem(position).getId());
                    }
                } else {
                    // Items without permission only get a notice; both dialog buttons just dismiss
                    // it.
                    SweetAlertDialog dialogs = new SweetAlertDialog(getActivity(), 0);
                    dialogs.setTitleText(getResources().getString(R.string.dialog_title));
                    dialogs.setContentText(getResources().getString(R.string.dialog_permission));
                    dialogs.setConfirmText(getResources().getString(R.string.dialog_sure));
                    dialogs.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });

                    dialogs.setCancelText(getResources().getString(R.string.dialog_cancel));
                    dialogs.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialogs.show();
                }
            }

        });

        return binding.getRoot();
    }

    @Override
    public void loadData() {
        // Starts the search with the keyword fixed in init; the grid stays as it is until
        // onSuccess receives a result.
        presenter.loadSearchApp(getActivity(), keywords);
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void onSuccess(Object obj) {
        // Only SearchAppBean results are handled, and a null list changes nothing on screen.
        if (obj instanceof SearchAppBean) {
            SearchAppBean searchAppBean = (SearchAppBean) obj;
            if (searchAppBean.getList() != null) {
                // A false flag or an empty list shows the no-data view and hides the grid, but
                // leaves the old items in the list.
                if (searchAppBean.isFlag() && !searchAppBean.getList().isEmpty()) {
                    binding.llNodata.setVisibility(View.GONE);
                    binding.gridHome.setVisibility(View.VISIBLE);
                    items.clear();
                    items.addAll(searchAppBean.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    binding.llNodata.setVisibility(View.VISIBLE);
                    binding.gridHome.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Passes the ApkItem, the item id and the presenter to ApkOperatorManager, along with a
     * listener whose callbacks update item state and the visible progress bars.
     */
    public final void startDownload(final ApkItem apkItem, final int id) {
        apkManager.openActivityForTypeSeven(apkItem, id, presenter, new DownloadListener() {
            @Override
            public void onProgress(int position, int percent, long total) {
                // The percent is kept on the item even when its cell is off screen, so the value
                // is still there when the cell is shown again.
                items.get(position).percent = percent;
                //显示可见区域的进度
                if (position >= binding.gridHome.getFirstVisiblePosition()
                        && position <= binding.gridHome.getLastVisiblePosition()) {
                    // Grid children exist only for visible rows, so the adapter position is turned
                    // into a child index: with first visible position 8, position 10 maps to child
                    // 2.
                    int mindex = position - binding.gridHome.getFirstVisiblePosition();
                    //得到要更新的Item的view
                    View view = binding.gridHome.getChildAt(mindex);
                    ProgressBar pb = (ProgressBar) view.findViewById(R.id.item_progress);
                    pb.setProgress(percent);

                }
            }

            @Override
            public void onProgressShow(int position, boolean flag) {
                // The download flag is stored on the item, and the visible progress bar is also
                // shown or hidden.
                items.get(position).isDownload = flag;
                if (flag) {
                    showProgress(position);
                } else {
                    hideProgress(position);
                }
            }

            @Override
            public void onSuccess(File file) {
                // If no file is delivered, nothing is installed and no dialog appears.
                if (file != null) {
                    String str = apkManager.installApk(file);
                    // The install runs first; the result is only reported if the fragment is still
                    // attached, because the dialog needs getActivity and getResources.
                    if (!isAdded()) {
                        return;
                    }
                    SweetAlertDialog dialogs = new SweetAlertDialog(getActivity(), 0);
                    // Success is decided by comparing the returned text with the exact completion
                    // string; any other text gives the install error title.
                    if (str.equals("安装完成")) {
                        dialogs.setTitleText(getResources().getString(R.string.dialog_install_success));
                    } else {
                        dialogs.setTitleText(getResources().getString(R.string.error_install));
                    }

                    dialogs.setConfirmText(getResources().getString(R.string.dialog_sure));
                    dialogs.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialogs.show();
                }
            }
        });
    }

    /**
     * Only rows currently on screen have a cell to update, and off-screen rows are skipped here.
     */
    public final void showProgress(int position) {
        if (position >= binding.gridHome.getFirstVisiblePosition() && position <= binding.gridHome.getLastVisiblePosition()) {
            int mindex = position - binding.gridHome.getFirstVisiblePosition();
            //得到要更新的Item的view
            View view = binding.gridHome.getChildAt(mindex);
            ProgressBar pb = (ProgressBar) view.findViewById(R.id.item_progress);
            pb.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgress(int position) {
        if (position >= binding.gridHome.getFirstVisiblePosition() && position <= binding.gridHome.getLastVisiblePosition()) {
            int mindex = position - binding.gridHome.getFirstVisiblePosition();
            //得到要更新的Item的view
            View view = binding.gridHome.getChildAt(mindex);
            ProgressBar pb = (ProgressBar) view.findViewById(R.id.item_progress);
            // INVISIBLE rather than GONE keeps the bar's space, so the cell layout does not shift
            // when a download starts or stops.
            pb.setVisibility(View.INVISIBLE);
        }
    }

}
