/*
 * Runs the app's home screen. requestData fires several HomePresenter loads, and every reply comes
 * back through onSuccess, which branches on the reply's runtime type to fill the function grid,
 * banner, announcement bar, notice dialog, message badge, area label and tab pager. Results from
 * the area chooser and the grid configuration screen come back through onActivityResult, which
 * starts new presenter loads. Grid taps are dispatched on each item's Android enter type to
 * ApkOperatorManager, a deep link or a presenter call, and downloads report progress back into
 * grid cells. The handlers share fields such as areaId, level, selectedTab and functionItems, and
 * an AreaBean reply recomputes level before it requests the next data with it.
 */
package com.hc.isee.home.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentHomepageTabBinding;
import com.hc.isee.home.activity.AreaChooseActivity;
import com.hc.isee.home.activity.HomeConfigActivity;
import com.hc.isee.home.activity.MainBarActivity;
import com.hc.isee.home.activity.SearchHistoryActivity;
import com.hc.isee.home.bean.AnnBean;
import com.hc.isee.home.bean.AreaBean;
import com.hc.isee.home.bean.DesResult;
import com.hc.isee.home.bean.EnterInterface;
import com.hc.isee.home.bean.FunctionItem;
import com.hc.isee.home.bean.HomeEnterList;
import com.hc.isee.home.bean.IndexAdPic;
import com.hc.isee.home.bean.NotifyBean;
import com.hc.isee.home.bean.PicBean;
import com.hc.isee.home.bean.TabBean;
import com.hc.isee.message.bean.MessageInfo;
import com.hc.isee.message.bean.MessageItemInfo;
import com.hc.isee.util.ApkOperatorManager;
import com.hc.isee.util.OpenUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.DESUtil;
import com.valvanex.baselib.util.DateUtil;
import com.valvanex.baselib.util.MD5Util;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.bean.ApkItem;

import app.adapter.FunctionGridAdapter;
import app.adapter.PicAdapter;
import app.download.listener.DownloadListener;
import app.home.presenter.HomePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    /**
     * Process-wide handle set lazily by getInstance and cleared in onDestroy only while it still
     * refers to this fragment.
     */
    public static volatile HomePageFragment instance;
    public FragmentHomepageTabBinding binding;
    public HomePresenter presenter;
    public AlertDialog dialog;
    public FunctionGridAdapter functionAdapter;
    public ApkOperatorManager apkManager;
    /**
     * Backing list handed to functionAdapter. After an entry-list reply it holds at most nine
     * entries plus one trailing "more" item, so its last index is always that item.
     */
    public ArrayList<FunctionItem> functionItems;
    /**
     * Index of the tab last clicked. A later tab reply uses it to pick which web page gets its URL
     * refreshed.
     */
    public int selectedTab = 0;
    /**
     * Area depth as a string, recomputed from the AreaBean name count and passed to loadRawResult.
     */
    public String level = "";
    public String areaId = "";
    public String areaName = "";
    public String areaCode = "";
    public User user;
    /**
     * Area id chain returned by the area chooser and handed back to it the next time it opens.
     */
    public ArrayList<String> areaIds;
    /**
     * Assigned only when the pager is first built. Request code 3 in onActivityResult forwards to
     * its page 0.
     */
    public FragmentPagerItemAdapter pagerAdapter;

    /**
     * 获取实例
     */
    public static HomePageFragment getInstance() {
        // Double-checked locking. The volatile field makes the constructed instance visible to
        // other threads once it is assigned.
        if (instance == null)
            synchronized (HomePageFragment.class) {
                if (instance == null)
                    instance = new HomePageFragment();
            }
        return instance;
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        // Kept as a typed field so handlers can call HomePresenter's own load methods without
        // casting.
        presenter = new HomePresenter();
        return presenter;
    }

    @Override
    public void init() {
        user = User.getInstance();
        // Built from getActivity(), so init has to run while the fragment is attached to its
        // activity.
        apkManager = new ApkOperatorManager(getActivity());
        functionItems = new ArrayList<>();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root returned below is the view this fragment supplies.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homepage_tab, null, false);
        binding.searchLayout.hiddenView.setVisibility(View.GONE);
        StatusBarColorUtil.setTranslucentForImageViewInFragment(
                getActivity(), Color.parseColor("#1B82D1"), binding.searchLayout.statusBar);
        // setupListeners creates functionAdapter over functionItems, so the list from init must
        // already exist when the views are built.
        setupListeners();

        return binding.getRoot();
    }

    @Override
    public void loadData() {
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is handed to the first pager page. If the pager has not been built yet,
        // the resulting exception is caught and only logged.
        if (requestCode == 3) {
            try {
                pagerAdapter.getPage(0).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 715) {
            // 715 is the request code used when the trailing "more" cell opens the configuration
            // screen, so the entry list is reloaded afterwards.
            presenter.loadHomeEnterList(getActivity(), "isee_home");
        } else if (resultCode == 1035) {
            areaId = data.getStringExtra("areaId");
            areaName = data.getStringExtra("areaName");
            level = data.getStringExtra("lvl");
            // Passes an empty area code. The AreaBean reply then sets the label and level and
            // triggers loadRawResult.
            presenter.loadAreaInfo(getActivity(), areaId, "");
            areaIds = data.getStringArrayListExtra("areaIds");
        }
        // Runs after every activity result, whichever branch ran, so the message badge is
        // refreshed.
        presenter.loadMessageTypeList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tint applies to the host window, so it is re-applied each time this fragment becomes
        // visible, together with a badge refresh.
        if (!hidden) {
            StatusBarColorUtil.setTranslucentForImageViewInFragment(
                    getActivity(), Color.parseColor("#1B82D1"), binding.searchLayout.statusBar);
            if (presenter != null) {
                presenter.loadMessageTypeList();
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Each presenter reply arrives here, and the branch is chosen by the reply's class. A
        // String reply is treated as tab JSON.
        if (data instanceof HomeEnterList) {
            HomeEnterList enterList = (HomeEnterList) data;
            functionItems.clear();
            if (enterList.getUserInfos() != null) {
                // Caps the grid at nine entries. For example, 12 entries give the first 9 plus
                // "more" (10 cells), 4 entries give 5 cells, and a null list gives only "more".
                int length = 9;
                if (enterList.getUserInfos().size() <= length) {
                    length = enterList.getUserInfos().size();
                }
                for (int i = 0; i < length; i++) {
                    functionItems.add(enterList.getUserInfos().get(i));
                }
            }
            // The "more" item has only a name set. The grid click handler recognises it by
            // position, not by its content.
            FunctionItem item = new FunctionItem();
            item.setName("更多");
            functionItems.add(item);
            functionAdapter.notifyDataSetChanged();
        } else if (data instanceof NotifyBean) {
            showNotifyDialog((NotifyBean) data);
        } else if (data instanceof MessageInfo) {
            MessageInfo badgeData = (MessageInfo) data;
            // A null list leaves the badge in whatever state it already had.
            if (badgeData.getList() != null) {
                boolean haveUn = false;
                // Stops at the first message type with a positive badge count; one unread type is
                // enough to show the badge.
                for (MessageItemInfo info : badgeData.getList()) {
                    if (info.getBadge() > 0) {
                        haveUn = true;
                        break;
                    }
                }
                if (haveUn) {
                    MainBarActivity.instance.showMessageBadge();
                } else {
                    MainBarActivity.instance.hideMessageBadge();
                }
            }
        } else if (data instanceof IndexAdPic) {
            IndexAdPic adPic = (IndexAdPic) data;
            // Without permission, the banner frame's visibility is left unchanged.
            if (adPic.isHasPermission()) {
                binding.frameLayout.setVisibility(View.VISIBLE);
                showBanner(adPic.getAdList());
            }
        } else if (data instanceof DesResult) {
            DesResult result = (DesResult) data;
            //加密登录DS
            if (result.isRet()) {
                // Signature payload of account, option id and the server's timestamp. It is
                // serialised to JSON, DES-encrypted to hex and sent as the appSignature query
                // parameter.
                EnterInterface md5 = new EnterInterface();
                md5.setAccount(User.getInstance().getUserMobile());
                md5.setOptionId("getContacts");
                md5.setTimeStamp(result.getTimeStamp());
                String md5str = JSON.toJSONString(md5);
                String md5Result = DESUtil.encryptToHexString(md5str);
                apkManager.openActivityForTypeTwo("https://gateway.example:12586/oa/enterInterface.do?systemId=iSee&appSignature=" + md5Result, "", result.getName());
            } else {
                // On failure the server's message is shown. Both buttons only dismiss the dialog.
                SweetAlertDialog sweetalertDialog = new SweetAlertDialog(getActivity(), 0);
                sweetalertDialog.setTitleText(getActivity().getResources().getString(R.string.dialog_title));
                sweetalertDialog.setContentText(result.getMsg());
                sweetalertDialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                sweetalertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetalertDialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                sweetalertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetalertDialog.show();
            }

        } else if (data instanceof AnnBean) {
            AnnBean annBean = (AnnBean) data;
            if (annBean.isShow()) {
                // The visibility checks make repeated replies idempotent. The text is written only
                // when the bar turns visible, so new info arriving while it is already shown does
                // not replace the text.
                if (binding.rlMessage.getVisibility() == View.GONE) {
                    binding.textMessage.setText(annBean.getInfo());
                    binding.rlMessage.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.rlMessage.getVisibility() == View.VISIBLE) {
                    binding.rlMessage.setVisibility(View.GONE);
                }
            }

        } else if (data instanceof AreaBean) {
            AreaBean bean = (AreaBean) data;
            try {
                // The last name is the deepest area. For example, names [A, B, C] label the bar C
                // and set level to "4". An empty list throws and is caught, leaving level
                // unchanged.
                String maxId = bean.getNames().get(bean.getNames().size() - 1);
                binding.searchLayout.areaText.setText(StrUtil.getEllipseText(maxId, 6));

                level = String.valueOf(bean.getNames().size() + 1);
                // Hierarchy is recorded only while it is still 0, so the host keeps the depth of
                // the first area reported.
                if (((MainBarActivity) getActivity()).hierarchy == 0) {
                    ((MainBarActivity) getActivity()).hierarchy = bean.getNames().size() + 1;
                }
                // Requests the next data for the current areaId at the recomputed level.
                presenter.loadRawResult(getActivity(), areaId, level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data instanceof String) {
            String tabStr = (String) data;
            try {
                List<TabBean> tabs = JSON.parseArray(tabStr, TabBean.class);
                if (tabs != null) {
                    FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
                    // With an adapter already set, existing pages are updated in place instead of
                    // rebuilt. The loop stops at whichever is shorter, the page count or the tab
                    // count.
                    if (binding.viewPagerWork.getAdapter() != null) {
                        for (int i = 0; i < ((FragmentPagerItemAdapter) (binding.viewPagerWork.getAdapter())).getCount() && i < tabs.size(); i++) {
                            Fragment fragment = ((FragmentPagerItemAdapter) (binding.viewPagerWork.getAdapter())).getPage(i);
                            if (fragment instanceof HomePageItemFragment) {
                                ((HomePageItemFragment) fragment).setData(areaId, tabs.get(i).getModel());
                            }
                        }
                        // Only the selected page is told its new URL. Other web pages keep their
                        // URL until they are clicked.
                        Fragment fragment = ((FragmentPagerItemAdapter) (binding.viewPagerWork.getAdapter())).getPage(selectedTab);
                        if (fragment != null && fragment instanceof HomeWebFragment) {
                            ((HomeWebFragment) fragment).showUrl(tabs.get(selectedTab).getUrl());
                        }
                    } else {
                        // First build: each tab gets a page whose bundle carries its position,
                        // areaId, model data and URL.
                        for (int i = 0; i < tabs.size(); i++) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", i);
                            bundle.putString("areaId", areaId);
                            bundle.putString("data", tabs.get(i).getModel());
                            bundle.putString("url", tabs.get(i).getUrl());
                            // Tab id 22198 gets the native item fragment and every other tab gets
                            // a web fragment. A non-numeric id throws, is caught below, and no
                            // pager is built.
                            if (Integer.valueOf(tabs.get(i).getTabId()) == 22198) {
                                creator.add(tabs.get(i).getTabName(), HomePageItemFragment.class, bundle);
                            } else {
                                creator.add(tabs.get(i).getTabName(), HomeWebFragment.class, bundle);
                            }
                        }
                        pagerAdapter = new FragmentPagerItemAdapter(
                                getChildFragmentManager(), creator.create());
                        binding.viewPagerWork.setAdapter(pagerAdapter);
                        binding.viewPagerWork.setNoScroll(true);
                        // The offscreen limit equals the tab count, so all pages stay alive and
                        // getPage(i) can reach them when tabs are updated.
                        binding.viewPagerWork.setOffscreenPageLimit(tabs.size());
                        binding.tabWork.setViewPager(binding.viewPagerWork);
                        // Disabled tabs are made unclickable and their text_tab label is greyed.
                        // This relies on each tab view containing that id.
                        for (int i = 0; i < tabs.size(); i++) {
                            if (tabs.get(i).isEnable()) {
                                binding.tabWork.getTabAt(i).setClickable(true);
                            } else {
                                binding.tabWork.getTabAt(i).setClickable(false);
                                ((TextView) binding.tabWork.getTabAt(i).findViewById(R.id.text_tab)).setTextColor(Color.parseColor("#cccccc"));
                            }
                        }
                    }
                    // Registered again on every tab reply, so the listener holds the latest tabs
                    // list.
                    binding.tabWork.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
                        @Override
                        public void onTabClicked(int position) {
                            Fragment fragment = ((FragmentPagerItemAdapter) (binding.viewPagerWork.getAdapter())).getPage(position);
                            if (fragment instanceof HomeWebFragment) {
                                ((HomeWebFragment) fragment).showUrl(tabs.get(position).getUrl());
                            }
                            selectedTab = position;
                            // Records the tab's access id after its URL is refreshed and
                            // selectedTab is updated.
                            presenter.recordAccess(getActivity(), tabs.get(position).getAccessId());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showBanner(List<PicBean> items) {
        PicAdapter picAdapter = new PicAdapter(getActivity(), items);
        binding.viewFlow.setAdapter(picAdapter);
        // Side buffer is set to the image count.
        binding.viewFlow.setmSideBuffer(items.size());
        // A single image gets no indicator, no infinite mode and no auto-advance.
        if (items.size() > 1) {
            binding.viewFlowIndicator.setVisibility(View.VISIBLE);
            picAdapter.setInfinite(true);
            binding.viewFlow.setFlowIndicator(binding.viewFlowIndicator);
            // Auto-advances every 4500 ms.
            binding.viewFlow.setTimeSpan(4500);
            // Starts far from zero so the user can also swipe backwards. The start is a multiple
            // of the count; for example, 3 images start at 3000.
            binding.viewFlow.setSelection(items.size() * 1000);
            binding.viewFlow.startAutoFlowTimer();
        }
    }

    public final void setupListeners() {
        //去搜索页面
        binding.searchLayout.searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent moreIntent = new Intent(getActivity(), SearchHistoryActivity.class);
                startActivity(moreIntent);
            }
        });
        // The area chooser entry is made visible here, not in the layout.
        binding.searchLayout.areaChoose.setVisibility(View.VISIBLE);
        binding.searchLayout.areaChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AreaChooseActivity.class);
                intent.putStringArrayListExtra("areaIds", areaIds);
                intent.putExtra("areaId", areaId);
                intent.putExtra("areaName", areaName);
                intent.putExtra("hierarchy", ((MainBarActivity) getActivity()).hierarchy);
                // Launched with 104. The result is handled in onActivityResult by its result code
                // 1035.
                startActivityForResult(intent, 104);
            }
        });
        //功能网格
        functionAdapter = new FunctionGridAdapter(getActivity(), functionItems);
        binding.gridHome.setAdapter(functionAdapter);
        binding.gridHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The last position is always the trailing "more" item.
                if (position == functionItems.size() - 1) {//点击更多图标，调到全部图标配置页面
                    Intent intent = new Intent(getActivity(), HomeConfigActivity.class);
                    startActivityForResult(intent, 715);
                } else {
                    // The access is recorded before the permission check, so taps that end in the
                    // permission dialog are logged too.
                    presenter.recordAccess(getActivity(), functionAdapter.getItem(position).getLogId() + "");

                    // Only items with isPowerType launch anything; other items show the
                    // no-permission dialog.
                    if (functionAdapter.getItem(position).isPowerType()) {
                        // Dispatches on the enter type string: 1, 2 and 5 open through
                        // ApkOperatorManager or a deep link, 7 downloads, and 9 asks the
                        // presenter. Any other type only records the access.
                        if (functionAdapter.getItem(position).getAndroidEnterType().equals("1")) {
                            apkManager.openActivityForTypeOne(functionAdapter.getItem(position).getEnterUrl(), functionAdapter.getItem(position).getAndroidClass(), functionAdapter.getItem(position).getName());
                        } else if (functionAdapter.getItem(position).getAndroidEnterType().equals("2")) {
                            apkManager.openActivityForTypeTwo(functionAdapter.getItem(position).getEnterUrl(), functionAdapter.getItem(position).getAndroidClass(), functionAdapter.getItem(position).getName());
                        } else if (functionAdapter.getItem(position).getAndroidEnterType().equals("5")) {//跳转第三方
                            // Item 22317 builds a deep link instead. Its key is the MD5 of mobile,
                            // company id, "isee" and today's yyyyMMdd date, upper-cased, so the
                            // key changes each day.
                            if (functionAdapter.getItem(position).getId() == 22317) {
                                String key = MD5Util.getStr2Md5(User.getInstance().getUserInfo().getUserMobile() +
                                        User.getInstance().getUserInfo().getpCompanyId() +
                                        "isee" + DateUtil.getSysTime("yyyyMMdd"));
                                String url = "schema://partner-app.example/homePage" +
                                        "?loginName=" + User.getInstance().getUserInfo().getUserMobile() +
                                        "&companyId=" + User.getInstance().getUserInfo().getpCompanyId() +
                                        "&source=" + "isee" +
                                        "&md5key=" + key.toUpperCase() +
                                        "&session=" + User.getInstance().getSession() +
                                        "&userId=" + User.getInstance().getUserId() +
                                        "&saleNum=" + User.getInstance().getUserInfo().getSaleNo();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // setPackage limits intent resolution to this app's own package.
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } else {
                                apkManager.openActivityForTypeFive(functionAdapter.getItem(position).androidPkg, functionAdapter.getItem(position).getAndroidClass(), functionAdapter.getItem(position).getId(), functionAdapter.getItem(position).getAppUrl());
                            }
                        } else if (functionAdapter.getItem(position).getAndroidEnterType().equals("7")) {//安卓端自动下载，下载后，安装apk
                            // The grid position is stored in the ApkItem so download callbacks can
                            // find the right item and cell.
                            ApkItem item = new ApkItem();
                            PackageManager pm = getActivity().getPackageManager();
                            item.setLauncherActivityName(functionAdapter.getItem(position).androidClass);
                            item.setPm(pm);
                            item.setPackageName(functionAdapter.getItem(position).androidPkg);
                            item.setPosition(position);//设置进度条
                            item.setVersion(functionAdapter.getItem(position).appVersion);
                            item.setDownloadUrl(functionAdapter.getItem(position).appUrl);
                            item.setEnterUrl(functionAdapter.getItem(position).enterUrl);
                            startApkDownload(item, functionAdapter.getItem(position).getId());
                        } else if (functionAdapter.getItem(position).getAndroidEnterType().equals("9")) {
                            // The reply comes back as a DesResult carrying this name, which the
                            // encrypted-login branch of onSuccess then opens.
                            presenter.loadDesResult(getActivity(), functionAdapter.getItem(position).getName());
                        }
                    } else {
                        SweetAlertDialog sweetalertDialog = new SweetAlertDialog(getActivity(), 0);
                        sweetalertDialog.setTitleText(getResources().getString(R.string.dialog_title));
                        sweetalertDialog.setContentText(getResources().getString(R.string.dialog_permission));
                        sweetalertDialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                        sweetalertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetalertDialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                        sweetalertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetalertDialog.show();
                    }
                }
            }
        });
    }

    public final void hideItemProgress(int position) {
        // Only visible cells have child views, so positions outside the visible range are ignored.
        if (position < binding.gridHome.getFirstVisiblePosition() || position > binding.gridHome.getLastVisiblePosition()) {
            return;
        }
        // Converts the adapter position into a child index. For example, with the first visible
        // position at 4, position 6 is child 2.
        int itemPosition = position - binding.gridHome.getFirstVisiblePosition();

        ProgressBar pb = (ProgressBar) binding.gridHome.getChildAt(itemPosition).findViewById(R.id.item_progress);
        pb.setVisibility(View.INVISIBLE);
    }

    public final void showItemProgress(int position) {
        if (position < binding.gridHome.getFirstVisiblePosition() || position > binding.gridHome.getLastVisiblePosition()) {
            return;
        }
        int itemPosition = position - binding.gridHome.getFirstVisiblePosition();

        ProgressBar pb = (ProgressBar) binding.gridHome.getChildAt(itemPosition).findViewById(R.id.item_progress);
        pb.setVisibility(View.VISIBLE);
    }

    /**
     * Starts six independent loads. Each reply is handled by its type in onSuccess, and areaId is
     * still empty on the first call.
     */
    public final void requestData() {
        presenter.loadMessageTypeList();
        presenter.loadNotify(getActivity());
        presenter.loadHomeEnterList(getActivity(), "isee_home");
        presenter.loadAreaInfo(getActivity(), areaId, areaCode);
        presenter.loadIndexAdPic(getActivity(), areaId);
        presenter.loadAnnouncement(getActivity());
    }

    /**
     * 显示通知弹窗
     */
    public final void showNotifyDialog(final NotifyBean bean) {
        // Only one notice dialog is shown at a time; a notice that arrives while one is showing is
        // dropped.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // A null bean or empty content shows nothing.
        if (bean == null || "".equals(bean.getContent())) {
            return;
        }
        final String content = bean.getContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View retView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sys_notify, null);
        TextView noticeTv = (TextView) retView.findViewById(R.id.tv_notice);
        TextView nameTv = (TextView) retView.findViewById(R.id.tv_title);
        TextView timeTv = (TextView) retView.findViewById(R.id.tv_time);
        noticeTv.setText(content);
        nameTv.setText(bean.getMessageName());
        timeTv.setText(bean.getTime());

        Button sureBtn = (Button) retView.findViewById(R.id.sure);
        Button cancelBtn = (Button) retView.findViewById(R.id.cancel);
        // popUpWindowOpens "0" selects download mode: the confirm button gets the download label
        // and opens the sendAndroid URL. Any other value opens jumpUrl.
        if (bean.getPopUpWindowOpens() != null && "0".equals(bean.getPopUpWindowOpens())) {
            sureBtn.setText("前往下载");
        } else {
            sureBtn.setText("确定");
        }

        builder.setView(retView);

        // The dialog is created before the listeners are attached because both click handlers
        // dismiss it through this field.
        dialog = builder.create();
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (bean.getPopUpWindowOpens() != null && "0".equals(bean.getPopUpWindowOpens())) {
                        // Reports the notice id in download mode and on cancel, but not when the
                        // jump URL is opened.
                        presenter.loadWithoutResult(getActivity(), bean.getNoticeId() + "");

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bean.getSendAndroid());
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        String url = bean.getJumpUrl();
                        if (!"".equals(url)) {
                            // Fills the ${session}, ${token} and ${userId} placeholders from the
                            // current user before opening the page. An empty URL opens nothing.
                            url = url.replace("${session}", user.getSession());
                            url = url.replace("${token}", user.getLoginToken());
                            url = url.replace("${userId}", user.getUserId() + "");
                            OpenUtil.openH5(user, getActivity(), url, "#1B82D1", false, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try block so the dialog closes even if the launch throws.
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadWithoutResult(getActivity(), bean.getNoticeId() + "");

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 下载APK
     */
    public final void startApkDownload(ApkItem item, final int ID) {
        // Every callback is keyed by the grid position stored in the ApkItem, and ID identifies
        // the item for the manager.
        apkManager.openActivityForTypeSeven(item, ID, presenter, new DownloadListener() {
            @Override
            public void onProgress(int position, int progress, long total) {
                FunctionItem appItem = functionItems.get(position);
                // The percent is saved on the item even when its cell is off-screen, so the item
                // keeps the latest value while scrolled away.
                appItem.percent = progress;

                if (position < binding.gridHome.getFirstVisiblePosition() || position > binding.gridHome.getLastVisiblePosition()) {
                    return;
                }
                int itemPosition = position - binding.gridHome.getFirstVisiblePosition();

                ProgressBar pb = (ProgressBar) binding.gridHome.getChildAt(itemPosition).findViewById(R.id.item_progress);
                pb.setProgress(progress);
            }

            @Override
            public void onProgressShow(int pos, boolean show) {
                FunctionItem appItem = functionItems.get(pos);
                // The isDownload flag is updated on the item before the visible progress bar is
                // shown or hidden.
                appItem.isDownload = show;

                if (show) {
                    showItemProgress(pos);
                } else {
                    hideItemProgress(pos);
                }
            }

            @Override
            public void onSuccess(File apkPath) {
                // A null path ends the callback with no dialog.
                if (apkPath != null) {
                    String apkInfo = apkManager.installApk(apkPath);
                    SweetAlertDialog sweetalertDialog = new SweetAlertDialog(getActivity(), 0);
                    // The dialog title depends on whether installApk's returned text equals its
                    // completion message.
                    if (apkInfo.equals("安装完成")) {
                        sweetalertDialog.setTitleText(getResources().getString(R.string.dialog_install_success));
                    } else {
                        sweetalertDialog.setTitleText(getResources().getString(R.string.error_install));
                    }
                    sweetalertDialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                    sweetalertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    sweetalertDialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared handle only if it still refers to this fragment, so a newer instance
        // is not wiped.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        // Supplies no module configuration.
        return null;
    }
}
