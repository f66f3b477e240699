/*
 * Runs one keyword search across apps, messages, indexes, reports and community posts, and shows
 * each in its own section, which is hidden when it has nothing to show. loadData opens a progress
 * dialog and fires five presenter requests. Each result reaches onSuccess, which picks the section
 * by the result's type and refills that section's list in place so its adapter sees the change.
 * Tapping an item records an access through the presenter and then opens the item or shows a
 * permission dialog; one app entry type instead starts a download, whose progress is drawn on the
 * grid cell and whose file is then installed.
 */
package com.hc.isee.home.fragment;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentSearchAllBinding;
import com.hc.isee.home.adapter.CommunitySearchAdapter;
import com.hc.isee.home.bean.CommunityBean;
import com.hc.isee.home.bean.CommunityList;
import com.hc.isee.home.bean.FunctionItem;
import com.hc.isee.home.bean.SearchAppBean;
import com.hc.isee.home.bean.SearchIndexBean;
import com.hc.isee.home.bean.SearchReportBean;
import com.hc.isee.message.bean.MessageInfo;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.util.ApkOperatorManager;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.bean.ApkItem;

import app.adapter.FunctionGridAdapter;
import app.download.listener.DownloadListener;
import app.home.presenter.SearchPresenter;
import app.message.MessageAdapter;
import app.report.adapter.FavoriteCallback;
import app.target.ui.TargetListAdapter;

import java.io.File;
import java.util.ArrayList;

public class HomeSearchFragment extends BaseFragment {

    public FragmentSearchAllBinding binding;
    public SearchPresenter presenter;
    public FunctionGridAdapter appAdapter;
    public MessageAdapter messageAdapter;
    public TargetListAdapter targetAdapter;
    public FavoriteCallback reportAdapter;
    public CommunitySearchAdapter communityAdapter;

    /**
     * Backing lists handed to the adapters in initViews; onSuccess clears and refills them instead
     * of replacing them, so each adapter keeps pointing at the live data.
     */
    public ArrayList<FunctionItem> apps;
    public ArrayList<MessageItemInfo> messages;
    public ArrayList<TargetItemInfo> targets;
    public ArrayList<ReportItemInfo> reports;
    public ArrayList<CommunityBean> communities;
    public String keywords;
    /**
     * Opens or downloads apps for the grid; it is built in init with the activity, so init must
     * run before any grid tap uses it.
     */
    public ApkOperatorManager apkManager;

    @Override
    public AbstractMvpPersenter createPresenter() {
        return presenter = new SearchPresenter();
    }

    @Override
    public void init() {
        apps = new ArrayList<>();
        messages = new ArrayList<>();
        targets = new ArrayList<>();
        reports = new ArrayList<>();
        communities = new ArrayList<>();
        // Null keywords become an empty string; the same value is the highlight text in each
        // adapter and the query for all five requests.
        keywords = getArguments().getString("keywords") == null?"":getArguments().getString("keywords");
        apkManager = new ApkOperatorManager(getActivity());
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_all, null, false);
        appAdapter = new FunctionGridAdapter(getActivity(),apps);
        appAdapter.setEditMode(true);
        appAdapter.setKeyword(keywords);
        binding.gridHome.setAdapter(appAdapter);
        binding.gridHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {//网格图片点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The access is recorded before the permission check, so it is logged even when
                // the user may not open the item.
                presenter.recordAccess(getActivity(),appAdapter.getItem(position).getSysModelId()+"");
                // Only items the user has rights to are dispatched by their Android entry type; an
                // entry type other than 1, 2, 5 or 7 does nothing.
                if(appAdapter.getItem(position).isPowerType()){
                    if(appAdapter.getItem(position).getAndroidEnterType().equals("1")){
                        apkManager.openActivityForTypeOne(appAdapter.getItem(position).getEnterUrl(),appAdapter.getItem(position).getAndroidClass(),appAdapter.getItem(position).getName());
                    }
                    else if(appAdapter.getItem(position).getAndroidEnterType().equals("2")){
                        apkManager.openActivityForTypeTwo(appAdapter.getItem(position).getEnterUrl(),appAdapter.getItem(position).getAndroidClass(),appAdapter.getItem(position).getName());
                    }
                    else if(appAdapter.getItem(position).getAndroidEnterType().equals("5")){
                        //类型五：输入PKG
                        apkManager.openActivityForTypeFive(appAdapter.getItem(position).androidPkg,appAdapter.getItem(position).getAndroidClass(),appAdapter.getItem(position).getLogId(),appAdapter.getItem(position).getAppUrl());
                    }
                    else if(appAdapter.getItem(position).getAndroidEnterType().equals("7")) {
                        // For type 7, the grid item's package, launcher class, version and URLs
                        // are packed into an ApkItem; the grid position goes with it so the
                        // download callbacks can find both the cell and the apps entry again.
                        ApkItem packageName = new ApkItem();
                        PackageManager pm = getActivity().getPackageManager();
                        packageName.setLauncherActivityName(appAdapter.getItem(position).androidClass);
                        packageName.setPm(pm);
                        packageName.setPackageName(appAdapter.getItem(position).androidPkg);
                        packageName.setPosition(position);
                        packageName.setVersion(appAdapter.getItem(position).appVersion);
                        packageName.setDownloadUrl(appAdapter.getItem(position).appUrl);
                        packageName.setEnterUrl(appAdapter.getItem(position).enterUrl);
                        startApkDownload(packageName,appAdapter.getItem(position).getId());
                    }
                }else{
                    // Without rights, this dialog is shown, and both its confirm and cancel
                    // buttons only dismiss it.
                    SweetAlertDialog dialog =  new SweetAlertDialog(getActivity(), 0);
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
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        messageAdapter  = new MessageAdapter(getActivity(),messages);
        messageAdapter.setKeyword(keywords);
        binding.messageListView.setAdapter(messageAdapter);
        binding.messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the list's own adapter rather than the messages field, so
                // it matches the row that was tapped.
                MessageItemInfo info = (MessageItemInfo) parent.getAdapter().getItem(position);
                presenter.recordAccess(getActivity(),info.getSysModelId()+"");
                OpenUtil.openH5(User.getInstance(), getActivity(), info.getUrl(), "#1B82D1", false,false);
            }
        });
        communityAdapter  = new CommunitySearchAdapter(getActivity(),communities);
        communityAdapter.setSearchText(keywords);
        binding.communityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.communityListView.setAdapter(communityAdapter);
        binding.communityListView.addItemDecoration(new NoLastLineRecycleViewDivider(getActivity(), 0,1, Color.parseColor("#E9E9E9")));
        binding.communityListView.setOnItemClickListener(new XRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes communities directly, the list given to communityAdapter.
                presenter.recordAccess(getActivity(),communities.get(position).getSysModelId()+"");
                OpenUtil.openH5NoBack(User.getInstance(),getActivity(),communities.get(position).getUrl(),false);
            }
        });
        // The presenter is also handed to the index and report adapters, so their rows can send
        // requests through it.
        targetAdapter = new TargetListAdapter(getActivity(),targets,true,presenter);
        binding.lvIndex.setAdapter(targetAdapter);
        targetAdapter.setKeyword(keywords);
        binding.lvIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TargetItemInfo info = (TargetItemInfo) parent.getAdapter().getItem(position);
                presenter.recordAccess(getActivity(),info.getSysModelId()+"");
                OpenUtil.openKpi(User.getInstance(), getActivity(), info);
            }
        });

        reportAdapter = new FavoriteCallback(getActivity(),reports,true,presenter);
        binding.lvReport.setAdapter(reportAdapter);
        reportAdapter.setKeyword(keywords);
        binding.lvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReportItemInfo item = (ReportItemInfo) parent.getAdapter().getItem(position);
                presenter.recordAccess(getActivity(),item.getSysModelId()+"");
                // A visible report records two more accesses, one by access id and one report
                // click, before it opens; otherwise the same dismiss-only permission dialog as the
                // grid is shown.
                if(item.isVisible()){
                    presenter.recordAccess(getActivity(),item.getAccessId());
                    presenter.recordReportClick(getActivity(),item.getReportRowId());
                    OpenUtil.openReport(getActivity(), item);
                }else{
                    SweetAlertDialog dialog =  new SweetAlertDialog(getActivity(), 0);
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
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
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
        // This dialog is closed in onSuccess when the message result arrives, not when any of the
        // other four results arrive.
        startProgressDialog();
        presenter.loadSearchApp(getContext(),keywords);
        presenter.loadMessages(getContext(),keywords);
        presenter.loadSearchIndex(getContext(),keywords);
        presenter.loadSearchReport(getContext(),keywords);
        // Community results are asked for as page 1 with 10 items, unlike the 20-item pages used
        // by the community tab.
        presenter.loadCommunity(getContext(),keywords,1,10);
    }

    @Override
    public void onSuccess(Object obj) {
        // Each result type maps to one section. A null list leaves that section as it was, while a
        // false flag or an empty list hides it.
        if (obj instanceof SearchAppBean) {
            SearchAppBean searchBean = (SearchAppBean) obj;
            if (searchBean.getList() != null) {
                if(searchBean.isFlag() && !searchBean.getList().isEmpty()) {
                    binding.llApp.setVisibility(View.VISIBLE);
                    apps.clear();
                    apps.addAll(searchBean.getList());
                    appAdapter.notifyDataSetChanged();
                }else{
                    binding.llApp.setVisibility(View.GONE);
                }
            }
        } else if(obj instanceof MessageInfo) {
            // The progress dialog opened in loadData is closed here, on the message result only.
            stopProgressDialog();
            MessageInfo searchBean = (MessageInfo) obj;
            if(searchBean.getList() != null){
                if(searchBean.isFlag() && !searchBean.getList().isEmpty()) {
                    binding.llMessage.setVisibility(View.VISIBLE);
                    messages.clear();
                    messages.addAll(searchBean.getList());
                    messageAdapter.notifyDataSetChanged();
                } else{
                    binding.llMessage.setVisibility(View.GONE);
                }
            }
        } else if(obj instanceof SearchIndexBean) {
            SearchIndexBean searchBean = (SearchIndexBean) obj;
            if(searchBean.getList() != null){
                if(searchBean.isFlag() && !searchBean.getList().isEmpty()) {
                    binding.llKpi.setVisibility(View.VISIBLE);
                    targets.clear();
                    // Index rows are capped at 10: 25 results show the first 10, and 4 results
                    // show all 4.
                    int size = searchBean.getList().size() <= 10 ? searchBean.getList().size() : 10;
                    for (int i = 0; i < size; i++) {
                        targets.add(searchBean.getList().get(i));
                    }
                    targetAdapter.notifyDataSetChanged();
                } else {
                    binding.llKpi.setVisibility(View.GONE);
                }
            }
        } else if(obj instanceof SearchReportBean) {
            SearchReportBean searchBean = (SearchReportBean) obj;
            if(searchBean.getList() != null){
                if(searchBean.isFlag() && !searchBean.getList().isEmpty()) {
                    binding.llReport.setVisibility(View.VISIBLE);
                    reports.clear();
                    // Report rows get the same cap of 10 as index rows.
                    int size = searchBean.getList().size() <=10?searchBean.getList().size():10;
                    for (int i = 0; i < size; i++) {
                        reports.add(searchBean.getList().get(i));
                    }
                    reportAdapter.notifyDataSetChanged();
                }else{
                    binding.llReport.setVisibility(View.GONE);
                }
            }
        }else if(obj instanceof CommunityList){
            CommunityList searchBean = (CommunityList) obj;
            // Community results skip the flag and empty checks: any non-null list, even an empty
            // one, shows the section, and only a null list hides it.
            if(searchBean.getList() != null){
                binding.llCommunity.setVisibility(View.VISIBLE);
                communities.clear();
                communities.addAll(searchBean.getList());
                communityAdapter.notifyDataSetChanged();
            } else {
                binding.llCommunity.setVisibility(View.GONE);
            }
        }
    }

    //显示当前item进度条
    public final void showItemProgress(int position){
        // Only on-screen cells have a child view, so the grid position is shifted by the first
        // visible position to get the child index; for example, position 11 with first visible 8
        // gives child 3. Off-screen positions are skipped.
        if (position >= binding.gridHome.getFirstVisiblePosition() && position <= binding.gridHome.getLastVisiblePosition()) {
            int visibleposition=position - binding.gridHome.getFirstVisiblePosition();
            final View view = binding.gridHome.getChildAt(visibleposition);
            ProgressBar pb = (ProgressBar) view.findViewById(R.id.item_progress);
            pb.setVisibility(View.VISIBLE);
        }
    }

    //隐藏当前item进度条
    public final void hideItemProgress(int position){
        // Uses the same position-to-child mapping as showItemProgress, but hides the bar with
        // INVISIBLE, so the cell keeps its layout space.
        if (position >= binding.gridHome.getFirstVisiblePosition() && position <= binding.gridHome.getLastVisiblePosition()) {
            int visibleposition=position - binding.gridHome.getFirstVisiblePosition();
            final View view = binding.gridHome.getChildAt(visibleposition);
            ProgressBar pb = (ProgressBar) view.findViewById(R.id.item_progress);
            pb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the packed item, the app's id and the presenter to apkManager, which reports back
     * through the listener below; the positions in the callbacks are the grid positions stored in
     * the ApkItem.
     */
    public final void startApkDownload(final ApkItem packagName,final int pongId){
        apkManager.openActivityForTypeSeven(packagName,pongId,presenter,new DownloadListener() {
            @Override
            public void onProgress(int position, int rate,long apkId) {
                // The rate is stored on the apps entry even when its cell is off screen; the
                // visible bar is updated only for on-screen cells, using the same child-index
                // mapping.
                apps.get(position).percent = rate;
                if (position >= binding.gridHome.getFirstVisiblePosition() && position <= binding.gridHome.getLastVisiblePosition()) {
                    int visibleposition=position - binding.gridHome.getFirstVisiblePosition();
                    final View view = binding.gridHome.getChildAt(visibleposition);
                    ProgressBar pb = (ProgressBar) view.findViewById(R.id.item_progress);
                    pb.setProgress(rate);
                }
            }

            @Override
            public void onProgressShow(int position, boolean flag) {
                // The entry's isDownload follows the flag, and then the cell's progress bar is
                // shown or hidden to match.
                apps.get(position).isDownload = flag;
                if(flag){
                    showItemProgress(position);
                }else{
                    hideItemProgress(position);
                }

            }

            @Override
            public void onSuccess(File file) {
                // A null file skips both the install and the dialog.
                if (file != null) {
                    String result = apkManager.installApk(file);
                    // Installation runs first; if the fragment is no longer attached, no dialog is
                    // built, since it needs the activity and its resources.
                    if (!isAdded()) {
                        return;
                    }
                    SweetAlertDialog dialog =  new SweetAlertDialog(getActivity(), 0);
                    // Only the exact completion text returned by installApk counts as success; any
                    // other string gives the install error title.
                    if(result.equals("安装完成")){
                        dialog.setTitleText(getResources().getString(R.string.dialog_install_success));
                    }else{
                        dialog.setTitleText(getResources().getString(R.string.error_install));
                    }
                    dialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    /**
     * Returns null, so no module configuration is supplied for this screen.
     */
    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

}
