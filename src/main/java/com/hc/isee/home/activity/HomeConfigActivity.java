/*
 * Drives a screen where the user picks which entries appear on a home page. A five-column
 * draggable grid of chosen entries sits above an expandable list of all available entries, grouped
 * by category and kept fully open. Loading goes through the presenter in two steps: the user's
 * chosen entries come first, then the full catalogue, whose items are flagged selected when their
 * id matches a chosen one. An edit toggle turns on dragging and per-item edit state, tapping
 * catalogue items then adds or removes them, and finishing (or confirming on back) sends the
 * chosen ids as one comma-joined string to the presenter. Outside editing, tapping an item opens
 * it in a way set by its enter type, one of which downloads and installs an APK while a progress
 * bar on the tapped tile is updated.
 */
package com.hc.isee.home.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityConfigMainBinding;
import com.hc.isee.home.adapter.DefaultItemCallback;
import com.hc.isee.home.adapter.DefaultItemTouchHelper;
import com.hc.isee.home.adapter.FunctionBlockAdapter;
import com.hc.isee.home.bean.DesResult;
import com.hc.isee.home.bean.EnterInterface;
import com.hc.isee.home.bean.FunctionItem;
import com.hc.isee.home.bean.GridBean;
import com.hc.isee.home.bean.HomeEnterList;
import com.hc.isee.home.bean.HomeEnterListAll;
import com.hc.isee.util.ApkOperatorManager;
import com.hc.isee.view.SpaceItemDecoration;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.DESUtil;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.isee.R;
import com.valvanex.webviewlibrary.bean.ApkItem;

import app.adapter.ConfigExpandableAdapter;
import app.download.listener.DownloadListener;
import app.home.presenter.HomeEnterPresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen state lives in public fields shared by the anonymous listeners below. functionItems and
 * gridBeans are the very lists the two adapters are built on, so they are changed in place and
 * followed by notifyDataSetChanged rather than replaced.
 */
public class HomeConfigActivity extends BaseActivity {
    public ActivityConfigMainBinding binding;
    public FunctionBlockAdapter blockAdapter;
    /**
     * Chosen entries in display order; the top grid adapter is built on this list.
     */
    public ArrayList<FunctionItem> functionItems;
    public GridLayoutManager layoutManager;
    public HomeEnterPresenter presenter;
    public DefaultItemCallback itemCallback; //RecyclerView 拖拽事件
    public ConfigExpandableAdapter expandAdapter;
    /**
     * Catalogue groups shown in the expandable list; an item's isSelect flag there tracks whether
     * its id is among the chosen entries.
     */
    public ArrayList<GridBean> gridBeans;
    public ApkOperatorManager apkManager;
    public boolean editMode = false; // 是否处于编辑状态
    /**
     * Also read by startApkDownload to decide whether a download position indexes functionItems
     * directly or is a group*100+child code.
     */
    public int viewMode;  //0 为上部分item被点击，1为下部分item被点击

    @Override
    public AbstractMvpPersenter createPresenter() {
        // Kept as the concrete type so the rest of the class can call its loading methods without
        // casting.
        presenter = new HomeEnterPresenter();
        return presenter;
    }

    @Override
    public void init() {
        // These lists must exist before initView(), which hands these same list objects to the
        // adapters.
        functionItems = new ArrayList<>();
        gridBeans = new ArrayList<>();
        apkManager = new ApkOperatorManager(this);
    }

    public final void initHeader() {
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dragging is switched off first whichever branch follows, so the grid cannot be
                // rearranged while the dialog is open or the screen closes.
                itemCallback.setDragEnabled(false);
                if (editMode) {
                    SweetAlertDialog sweetAlert = new SweetAlertDialog(HomeConfigActivity.this, 0);
                    sweetAlert.setTitleText(getResources().getString(R.string.dialog_save_info));
                    sweetAlert.setConfirmText(getResources().getString(R.string.dialog_sure));
                    sweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Saving joins the ids in grid order with commas and drops the
                            // trailing comma, e.g. ids 3, 7, 12 give "3,7,12," trimmed to
                            // "3,7,12". An empty grid sends an empty string instead, which also
                            // avoids substring(0, -1).
                            if (blockAdapter.getItems() != null && !blockAdapter.getItems().isEmpty()) {
                                String enterIDs = "";
                                for (int i = 0; i < blockAdapter.getItems().size(); i++) {
                                    enterIDs += blockAdapter.getItems().get(i).getId() + ",";
                                }
                                enterIDs = enterIDs.substring(0, enterIDs.length() - 1);
                                presenter.loadEnterRaw(HomeConfigActivity.this, enterIDs);
                            } else {
                                presenter.loadEnterRaw(HomeConfigActivity.this, "");
                            }
                            // Returns the toggle to its idle label and state so the next tap
                            // starts editing again.
                            binding.editText.setText("编辑");
                            editMode = false;
                        }
                    });
                    sweetAlert.setCancelText(getResources().getString(R.string.dialog_cancel));
                    sweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Discarding reloads the chosen entries, and onSuccess then reloads
                            // the catalogue, so local edits are replaced by the loaded data.
                            itemCallback.setDragEnabled(false);
                            sweetAlertDialog.dismiss();
                            presenter.loadEnterList(context, "isee_home");
                            binding.editText.setText("编辑");
                            editMode = false;
                        }
                    });
                    sweetAlert.show();
                } else {
                    // Outside edit mode the back button closes the screen and reports RESULT_OK to
                    // the caller.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        binding.titleBar.titleText.setText(getResources().getString(R.string.title_app));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The binding must be assigned before the three init calls, since all of them reach views
        // through it. initView must also precede initListeners, because it creates the adapters
        // whose listeners are set there.
        binding = (ActivityConfigMainBinding) bindContentView(R.layout.activity_config_main);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        initHeader();
        initView();
        initListeners();
    }

    @Override
    public void loadData() {
        // Only the chosen list is requested here; the catalogue request is chained from onSuccess
        // once that list arrives.
        presenter.loadEnterList(context, "isee_home");
    }

    /**
     * Returns null, so this screen supplies no module map.
     */
    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back mirrors the title bar button: in edit mode it asks whether to save, otherwise it
        // closes with RESULT_OK.
        if (editMode) {
            SweetAlertDialog sweetAlert = new SweetAlertDialog(this, 0);
            sweetAlert.setTitleText(getResources().getString(R.string.dialog_save_info));
            sweetAlert.setConfirmText(getResources().getString(R.string.dialog_sure));
            sweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    if (blockAdapter.getItems() != null && !blockAdapter.getItems().isEmpty()) {
                        String enterIDs = "";
                        for (int i = 0; i < blockAdapter.getItems().size(); i++) {
                            enterIDs += blockAdapter.getItems().get(i).getId() + ",";
                        }
                        enterIDs = enterIDs.substring(0, enterIDs.length() - 1);
                        presenter.loadEnterRaw(HomeConfigActivity.this, enterIDs);
                    } else {
                        presenter.loadEnterRaw(HomeConfigActivity.this, "");
                    }
                    binding.editText.setText("编辑");
                    editMode = false;
                }
            });
            sweetAlert.setCancelText(getResources().getString(R.string.dialog_cancel));
            sweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    itemCallback.setDragEnabled(false);
                    sweetAlertDialog.dismiss();
                    presenter.loadEnterList(HomeConfigActivity.this, "isee_home");
                    binding.editText.setText("编辑");
                    editMode = false;
                }
            });
            sweetAlert.show();
        } else {
            setResult(RESULT_OK);
            finish();
        }
        // Returning true consumes the back press in both branches, so the default back handling
        // never runs.
        return true;
    }

    @Override
    public void onSuccess(Object value) {
        // Results are told apart by runtime type, so this one callback serves every presenter
        // request.
        if (value instanceof HomeEnterList) {
            // Requesting the catalogue from here ties it to a loaded chosen list, which the
            // selection marking below compares against.
            presenter.loadEnterListAll(context);
            HomeEnterList enterList = (HomeEnterList) value;
            // A null list leaves the current grid unchanged.
            if (enterList.getUserInfos() != null) {
                functionItems.clear();
                functionItems.addAll(enterList.getUserInfos());
                blockAdapter.notifyDataSetChanged();
            }
        } else if (value instanceof HomeEnterListAll) {
            HomeEnterListAll enterListAll = (HomeEnterListAll) value;
            if (enterListAll.getUserInfos() != null) {
                gridBeans.clear();
                // Each catalogue item whose id equals a chosen item's id is flagged selected.
                // Flags are only set true here, and the nested loops cost chosen × groups × items
                // comparisons.
                for (int i = 0; i < functionItems.size(); i++) {
                    for (int j = 0; j < enterListAll.getUserInfos().size(); j++) {
                        for (FunctionItem item : enterListAll.getUserInfos().get(j).getSettings()) {
                            if (item.id == functionItems.get(i).getId()) {
                                item.setSelect(true);
                            }
                        }
                    }
                }
                gridBeans.addAll(enterListAll.getUserInfos());
                expandAdapter.notifyDataSetChanged();
                // Every group is expanded after loading. Because onGroupClick consumes clicks,
                // they stay open, and the header-plus-row index math in the progress methods is
                // built on that layout.
                for (int i = 0; i < gridBeans.size(); i++) {
                    binding.allExpandableList.expandGroup(i);
                }
            }
        } else if (value instanceof DesResult) {
            DesResult desResult = (DesResult) value;
            // On success, the account, a fixed option id and the server timestamp are serialized
            // to JSON with fastjson. The JSON is DES-encrypted to a hex string and passed as the
            // signature parameter of the portal URL, which is opened through the type-two path.
            if (desResult.isRet()) {
                EnterInterface enterInterface = new EnterInterface();
                enterInterface.setAccount(User.getInstance().getUserMobile());
                enterInterface.setOptionId("getContacts");
                enterInterface.setTimeStamp(desResult.getTimeStamp());
                String sign = DESUtil.encryptToHexString(JSON.toJSONString(enterInterface));
                String url = "https://portal.example:12586/portal/enterInterface.do?systemId=iSee&appSignature=" + sign;
                apkManager.openActivityForTypeTwo(url, "", desResult.getName());
            } else {
                SweetAlertDialog sweetAlert = new SweetAlertDialog(HomeConfigActivity.this, 0);
                sweetAlert.setTitleText(getResources().getString(R.string.dialog_title));
                sweetAlert.setContentText(desResult.getMsg());
                sweetAlert.setConfirmText(getResources().getString(R.string.dialog_sure));
                sweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetAlert.setCancelText(getResources().getString(R.string.dialog_cancel));
                sweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetAlert.show();
            }
        } else {
            // Any other result reloads both the chosen list and the catalogue.
            presenter.loadEnterList(context, "isee_home");
            presenter.loadEnterListAll(context);
        }

    }

    public void initListeners() {
        expandAdapter.setListener(new ConfigExpandableAdapter.OnConfigItemListener() {
            @Override
            public void onItemClick3(final FunctionItem monitorItem, int groupPosition, int childPosition) {
                // The visit is reported before the item is opened, so it is also counted when the
                // item turns out to lack permission.
                presenter.recordAccess(context, monitorItem.getLogId() + "");
                // Any exception, such as a null enter type reaching equals, is caught and only
                // printed.
                try {
                    // Marks the catalogue as the source, so a download started below reports
                    // progress against the expandable list.
                    viewMode = 1;
                    if (monitorItem.isPowerType()) {
                        // Enter types 1, 2, 5, 7 and 9 each have a branch; any other value does
                        // nothing.
                        if (monitorItem.getAndroidEnterType().equals("1")) {
                            apkManager.openActivityForTypeOne(monitorItem.getEnterUrl(), monitorItem.getAndroidClass(), monitorItem.getName());
                        } else if (monitorItem.getAndroidEnterType().equals("2")) {
                            apkManager.openActivityForTypeTwo(monitorItem.getEnterUrl(), monitorItem.getAndroidClass(), monitorItem.getName());
                        } else if (monitorItem.getAndroidEnterType().equals("5")){
                            apkManager.openActivityForTypeFive(monitorItem.androidPkg, monitorItem.getAndroidClass(), monitorItem.getId(), monitorItem.getAppUrl());
                        } else if (monitorItem.getAndroidEnterType().equals("7")){//AndroidEnterType==7,即时下载安装
                            ApkItem item = new ApkItem();
                            PackageManager pm = getPackageManager();
                            item.setLauncherActivityName(monitorItem.getAndroidClass());
                            item.setPm(pm);
                            item.setPackageName(monitorItem.androidPkg);
                            // Encodes the tile as group*100+child, e.g. group 2, child 3 gives
                            // 203. Decoding with /100 and %100 only round-trips while
                            // childPosition stays below 100.
                            item.setPosition(groupPosition * 100 + childPosition);
                            item.setVersion(monitorItem.appVersion);
                            item.setDownloadUrl(monitorItem.getAppUrl());
                            item.setEnterUrl(monitorItem.getEnterUrl());
                            startApkDownload(item, monitorItem.getId());
                        } else if (monitorItem.getAndroidEnterType().equals("9")){
                            // Type 9 asks the presenter for a DesResult; the URL is built when
                            // that result comes back in onSuccess.
                            presenter.loadDesResult(HomeConfigActivity.this, monitorItem.getName());
                        }
                    } else {
                        // Items without permission get an explanatory dialog instead of opening.
                        SweetAlertDialog sweetAlert = new SweetAlertDialog(HomeConfigActivity.this, 0);
                        sweetAlert.setTitleText(getResources().getString(R.string.dialog_title));
                        sweetAlert.setContentText(getResources().getString(R.string.dialog_permission));
                        sweetAlert.setConfirmText(getResources().getString(R.string.dialog_sure));
                        sweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlert.setCancelText(getResources().getString(R.string.dialog_cancel));
                        sweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlert.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemEdit(final FunctionItem monitorItem, int groupPosition, int childPosition) {
                // Toggles a catalogue item between chosen and not chosen. A selected item is
                // removed from functionItems by id, and an unselected one is appended at the end
                // of the grid. True is returned whenever functionItems exists.
                viewMode = 1;
                if (functionItems != null) {
                    if (monitorItem.isSelect) {
                        for (int i = 0; i < functionItems.size(); i++) {
                            // Removing at i and returning at once avoids the index shift that
                            // continuing the loop would meet.
                            if (monitorItem.id == functionItems.get(i).id) {
                                functionItems.remove(i);
                                blockAdapter.notifyDataSetChanged();
                                monitorItem.isSelect = false;
                                return true;
                            }
                        }
                        // If no chosen item has this id, nothing changes and the item stays
                        // flagged.
                        return true;
                    }
                    // The catalogue object itself is appended, so the grid and the catalogue share
                    // this instance and its flags.
                    functionItems.add(monitorItem);
                    blockAdapter.notifyDataSetChanged();
                    monitorItem.isSelect = true;
                    return true;
                }
                return false;
            }
        });

        blockAdapter.setListener(new FunctionBlockAdapter.OnItemActionListener() {
            @Override
            public void onItemRemoved(FunctionItem item) {
                viewMode = 0;
                // Null items and items with id 0 are skipped, both for the removed item and for
                // the catalogue entries compared against it.
                if (item == null || item.id == 0) {
                    return;
                }
                try {
                    for (int i = 0; i < gridBeans.size(); i++) {
                        for (FunctionItem block : gridBeans.get(i).getSettings()) {
                            if (block == null || block.id == 0) {
                                continue;
                            }
                            if (item.id == block.id) {
                                block.isSelect = false;
                                // break leaves only the inner loop, so every group is still
                                // scanned for another copy of the id.
                                break;
                            }
                        }
                    }
                    expandAdapter.notifyDataSetChanged();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(final FunctionItem block, final int position) {
                // Marks the top grid as the source, so download progress is applied by adapter
                // position in functionItems.
                viewMode = 0;
                presenter.recordAccess(context, block.getLogId() + ""); //上报首页点击次数

                try {
                    if (block.isPowerType()) {
                        // Same dispatch by enter type as for catalogue items.
                        if (block.getAndroidEnterType().equals("1")) {
                            apkManager.openActivityForTypeOne(block.getEnterUrl(), block.getAndroidClass(), block.getName());
                        } else if (block.getAndroidEnterType().equals("2")) {
                            apkManager.openActivityForTypeTwo(block.getEnterUrl(), block.getAndroidClass(), block.getName());
                        } else if (block.getAndroidEnterType().equals("5")){
                            apkManager.openActivityForTypeFive(block.androidPkg, block.getAndroidClass(), block.getId(), block.getAppUrl());
                        } else if (block.getAndroidEnterType().equals("7")){//AndroidEnterType==7，即时下载安装
                            ApkItem item = new ApkItem();
                            PackageManager pm = getPackageManager();
                            item.setLauncherActivityName(block.getAndroidClass());

                            item.setPm(pm);
                            item.setPackageName(block.androidPkg);
                            // Top grid tiles use their plain adapter position, not the
                            // group*100+child code used by the catalogue.
                            item.setPosition(position);
                            item.setVersion(block.appVersion);
                            item.setDownloadUrl(block.getAppUrl());
                            item.setEnterUrl(block.getEnterUrl());
                            startApkDownload(item, block.getId());
                        } else if (block.getAndroidEnterType().equals("9")){
                            presenter.loadDesResult(HomeConfigActivity.this, block.name);
                        }
                    } else {
                        SweetAlertDialog sweetAlert = new SweetAlertDialog(HomeConfigActivity.this, 0);
                        sweetAlert.setTitleText(getResources().getString(R.string.dialog_title));
                        sweetAlert.setContentText(getResources().getString(R.string.dialog_permission));
                        sweetAlert.setConfirmText(getResources().getString(R.string.dialog_sure));
                        sweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlert.setCancelText(getResources().getString(R.string.dialog_cancel));
                        sweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlert.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 4 dp at density 2.625
        // gives 10.5 + 0.5 = 11.0, which becomes 11.
        return (int) (dp * metrics.density + 0.5f);
    }

    public void initView() {
        binding.scrollView.setNestedScrollingEnabled(false);
        binding.existRecyclerView.setFocusable(false);

        binding.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) { //点击后才开始编辑
                    // Entering edit mode enables dragging and sets the edit flag on every chosen
                    // and catalogue item before redrawing both adapters.
                    itemCallback.setDragEnabled(true);
                    for (int i = 0; i < functionItems.size(); i++) {
                        functionItems.get(i).setEdit(true);
                    }
                    blockAdapter.notifyDataSetChanged();

                    for (int i = 0; i < gridBeans.size(); i++) {
                        for (FunctionItem item : gridBeans.get(i).getSettings()) {
                            item.setEdit(true);
                        }
                    }
                    expandAdapter.notifyDataSetChanged();
                    binding.editText.setText("完成");
                    editMode = true;
                } else {
                    // 先取消上面可拖动的 item
                    itemCallback.setDragEnabled(false);
                    blockAdapter.notifyDataSetChanged();
                    // Same comma-joined save as the back dialog; an empty grid sends an empty
                    // string.
                    if (blockAdapter.getItems() != null && !blockAdapter.getItems().isEmpty()) {
                        String enterIDs = "";
                        for (int i = 0; i < blockAdapter.getItems().size(); i++) {
                            enterIDs += blockAdapter.getItems().get(i).getId() + ",";
                        }
                        enterIDs = enterIDs.substring(0, enterIDs.length() - 1);
                        presenter.loadEnterRaw(HomeConfigActivity.this, enterIDs);
                    } else {
                        presenter.loadEnterRaw(HomeConfigActivity.this, "");
                    }
                    binding.editText.setText("编辑");
                    editMode = false;
                }
            }
        });

        blockAdapter = new FunctionBlockAdapter(this, functionItems);
        // Five columns, matching the span count given to SpaceItemDecoration below.
        layoutManager = new GridLayoutManager(this, 5);
        binding.existRecyclerView.setLayoutManager(layoutManager);
        binding.existRecyclerView.setAdapter(blockAdapter);
        // 4 dp converted to pixels for the current screen density.
        final int spaceHorizontal = dpToPx(this, 4);
        binding.existRecyclerView.addItemDecoration(new SpaceItemDecoration(5, spaceHorizontal));
        // Drag support is created disabled; only the edit toggle turns it on.
        itemCallback = new DefaultItemCallback(blockAdapter);
        itemCallback.setDragEnabled(false);
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(itemCallback);
        itemTouchHelper.attachToRecyclerView(binding.existRecyclerView);

        expandAdapter = new ConfigExpandableAdapter(gridBeans, this);
        binding.allExpandableList.setAdapter(expandAdapter);
        // Consuming group clicks keeps every group expanded after onSuccess opens them.
        binding.allExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

    }

    /**
     * 隐藏item上的进度条
     */
    public final void hideItemProgress(int position, int mode) {
        // Mode 0 takes position as the adapter position in the top grid. The tile must currently
        // be laid out, since findViewByPosition returns null otherwise.
        if (mode == 0) {//上部分icon点击
            View view = layoutManager.findViewByPosition(position);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.item_progress);
            progress.setVisibility(View.INVISIBLE);
        } else {
            // Decodes group*100+child, treating each group as a header row plus one grid row, so
            // group g's grid is list child g*2+1. For example, 203 gives list child 5 and grid
            // cell 3.
            View childH = binding.allExpandableList.getChildAt(position / 100 * 2 + 1);
            NoScrollGridView childG = childH.findViewById(R.id.rv_config);
            View view = childG.getChildAt(position % 100);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.item_progress);
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示item上的进度条
     */
    public final void showItemProgress(int position, int mode) {
        // Same lookup as hideItemProgress, with the bar made visible instead.
        if (mode == 0) {
            View view = layoutManager.findViewByPosition(position);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.item_progress);
            progress.setVisibility(View.VISIBLE);
        } else {
            binding.allExpandableList.getFirstVisiblePosition();
            View childH = binding.allExpandableList.getChildAt(position / 100 * 2 + 1);
            NoScrollGridView childG = childH.findViewById(R.id.rv_config);
            View view = childG.getChildAt(position % 100);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.item_progress);
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下载并安装apk
     */
    public final void startApkDownload(ApkItem item, final int position) {
        // viewMode is copied now so progress callbacks keep targeting the list the download
        // started from, even if another tile is tapped meanwhile.
        final int mode = viewMode;
        apkManager.openActivityForTypeSeven(item, position, presenter, new DownloadListener() {
            @Override
            public void onProgress(int id, int progress, long bytesWritten) {
                if (mode == 0) {
                    // The percent is stored on the model as well as on the visible bar.
                    FunctionItem item = functionItems.get(id);
                    item.percent = progress;
                    View view = layoutManager.findViewByPosition(id);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.item_progress);
                    progressBar.setProgress(progress);
                } else {
                    // Catalogue ids are decoded as in showItemProgress, e.g. 104 gives group 1,
                    // item 4.
                    FunctionItem item = gridBeans.get(id / 100).getSettings().get(id % 100);
                    item.percent = progress;
                    View childH = binding.allExpandableList.getChildAt(id / 100 * 2 + 1);
                    NoScrollGridView childG = childH.findViewById(R.id.rv_config);
                    View view = childG.getChildAt(id % 100);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.item_progress);
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onProgressShow(int id, boolean isShow) {
                if (mode == 0) {
                    FunctionItem item = functionItems.get(id);
                    // isDownload on the model records whether a download is running, while the bar
                    // is shown or hidden directly on the view.
                    item.isDownload = isShow;
                    if (isShow) {
                        showItemProgress(id, mode);
                    } else {
                        hideItemProgress(id, mode);
                    }
                } else {
                    FunctionItem item = gridBeans.get(id / 100).getSettings().get(id % 100);
                    item.isDownload = isShow;
                    if (isShow) {
                        showItemProgress(id, mode);
                    } else {
                        hideItemProgress(id, mode);
                    }
                }
            }

            @Override
            public void onSuccess(File file) {
                // A null file means there is nothing to install, and no dialog is shown.
                if (file != null) {
                    String result = apkManager.installApk(file);
                    SweetAlertDialog sweetAlert = new SweetAlertDialog(context, 0);
                    // installApk reports its outcome as text; only that exact success string gives
                    // the success title, and any other result gives the error title.
                    if (result.equals("安装完成")){
                        sweetAlert.setTitleText(getResources().getString(R.string.dialog_install_success));
                    } else {
                        sweetAlert.setTitleText(getResources().getString(R.string.error_install));
                    }
                    sweetAlert.setConfirmText(getResources().getString(R.string.dialog_sure));
                    sweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                    sweetAlert.show();
                }
            }
        });
    }
}
