/*
 * Lets the user choose which KPIs appear on the home screen and in what order. The presenter loads
 * two lists. The first holds all available KPIs, parsed from a JSON array into groups and shown in
 * an expandable list. The second is the current selection, shown as a four-column grid. Tapping
 * the label switches editing on or off. While editing, grid items can be dragged, and tapping KPIs
 * in the expandable list adds them to or removes them from the grid, keeping between one and
 * twelve. Leaving editing through the label, or by confirming the back dialog, saves the grid as a
 * "setId|itemId" list; cancelling reloads both lists from the server.
 */
package com.hc.isee.home.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.base.BaseActivity;
import com.hc.isee.databinding.ActivityConfigMainKpiBinding;
import com.hc.isee.home.adapter.DefaultItemCallback;
import com.hc.isee.home.adapter.DefaultItemTouchHelper;
import com.hc.isee.home.adapter.KPIBlockAdapter;
import com.hc.isee.home.bean.ConfigKpiAllBean;
import com.hc.isee.home.bean.ConfigKpiBean;
import com.hc.isee.home.bean.KPIBean;
import com.hc.isee.home.bean.KpiItem;
import com.hc.isee.view.SpaceItemDecoration;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog.OnSweetClickListener;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import app.adapter.KpiExpandableAdapter;
import app.home.presenter.KpiPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页kpi配置页
 */
public class HomeConfigKPIActivity extends BaseActivity implements OnClickListener {

    public ActivityConfigMainKpiBinding binding;
    public RecyclerView recyclerView;
    public KPIBlockAdapter kpiBlockAdapter;
    public KpiPresenter presenter;
    public DefaultItemCallback itemCallback;
    public ExpandableListView expandableListView;
    /**
     * Groups of all available KPIs, rebuilt from JSON in onSuccess. Each group's indexs list holds
     * the KPIBean rows shown under it, and their checked flags mirror what is in the grid.
     */
    public List<KpiItem> kpiItems;
    public KpiExpandableAdapter kpiAdapter;
    /**
     * The KPIs currently in the grid, in display order. The grid adapter is built on this list
     * object, so it is only changed in place.
     */
    public ArrayList<KPIBean> selectedKpis;
    /**
     * Drag on the grid is switched on when this becomes true and off on every path that sets it
     * back to false.
     */
    public boolean editing = false;//是否处于编辑状态

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new KpiPresenter();
        return presenter;
    }

    @Override
    public void init() {
        // Both lists must exist before initView constructs the two adapters around them.
        kpiItems = new ArrayList<>();
        selectedKpis = new ArrayList<>();

    }


    /**
     * Sets up the title bar. The back button behaves the same as the back key in onKeyDown: while
     * editing it asks whether to save, otherwise it returns RESULT_OK and closes.
     */
    public final void initHeader() {
        binding.titleBar.backButton.setBackgroundResource(R.mipmap.icon_back);
        binding.titleBar.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {

                    SweetAlertDialog sad = new SweetAlertDialog(HomeConfigKPIActivity.this,
                            0);
                    sad.setTitleText(getResources().getString(R.string.dialog_save_info));
                    sad.setConfirmText(getResources().getString(R.string.dialog_sure));
                    sad.setConfirmClickListener(new OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Confirming ends editing. Drag is turned off and the grid's current
                            // order is sent to the presenter; the reply reaches onSuccess, which
                            // reloads both lists.
                            itemCallback.setDragEnabled(false);
                            sweetAlertDialog.dismiss();
                            ArrayList<KPIBean> items = kpiBlockAdapter.getItems();
                            if (items != null && !kpiBlockAdapter.getItems().isEmpty()) {
                                String ids = "";
                                // Each grid item adds "setId|itemId,". For example, (2,5) and
                                // (2,7) build "2|5,2|7,", and the substring below drops the final
                                // comma to give "2|5,2|7". The non-empty check above ensures
                                // substring never runs on an empty string.
                                for (int i = 0; i < kpiBlockAdapter.getItems().size(); i++) {
                                    ids += kpiBlockAdapter.getItems().get(i).getSetId() + "|"
                                            + kpiBlockAdapter.getItems().get(i).getItemId() + ",";
                                }
                                ids = ids.substring(0, ids.length() - 1);

                                presenter.loadKpi(context, ids);
                            } else {
                                // An empty grid is saved as an empty id string.
                                presenter.loadKpi(context, "");
                            }

                            binding.labelText.setText("编辑");
                            editing = false;
                        }
                    });

                    sad.setCancelText(getResources().getString(R.string.dialog_cancel));
                    sad.setCancelClickListener(new OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            itemCallback.setDragEnabled(false);
                            sweetAlertDialog.dismiss();
                            // Cancelling discards local changes by reloading both the full KPI
                            // list and the saved selection, which overwrite the edited state in
                            // onSuccess.
                            presenter.loadKpiAll(HomeConfigKPIActivity.this.context);
                            presenter.loadKpiConfig(HomeConfigKPIActivity.this.context);
                            binding.labelText.setText("编辑");
                            editing = false;
                        }
                    });
                    sad.show();
                } else {
                    // Outside editing, leaving returns RESULT_OK without saving anything.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        binding.titleBar.titleText.setText(getResources().getString(R.string.title_kpi));
    }

    /**
     * init the views
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // binding must be set before initHeader and initView use it. initView must run before
        // bindListeners, because it creates the two adapters that bindListeners attaches listeners
        // to.
        binding = (ActivityConfigMainKpiBinding) bindContentView(R.layout.activity_config_main_kpi);
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));// 顶部状态栏颜色
        initHeader();
        initView();
        bindListeners();

    }

    /**
     * 展示kpi列表
     */
    @Override
    public void loadData() {
        // Both replies arrive in onSuccess, which tells them apart by their type.
        presenter.loadKpiAll(context);
        presenter.loadKpiConfig(context);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. It is always consumed, so the screen closes only
        // through finish in the non-editing branch.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Shows the same save-or-discard dialog as the title-bar back button.
        if (editing) {

            SweetAlertDialog sad = new SweetAlertDialog(HomeConfigKPIActivity.this,
                    0);
            sad.setTitleText(getResources().getString(R.string.dialog_save_info));
            sad.setConfirmText(getResources().getString(R.string.dialog_sure));
            sad.setConfirmClickListener(new OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    itemCallback.setDragEnabled(false);
                    sweetAlertDialog.dismiss();
                    ArrayList<KPIBean> items = kpiBlockAdapter.getItems();
                    if (items != null && !kpiBlockAdapter.getItems().isEmpty()) {
                        String ids = "";
                        for (int i = 0; i < kpiBlockAdapter.getItems().size(); i++) {
                            ids += kpiBlockAdapter.getItems().get(i).getSetId() + "|"
                                    + kpiBlockAdapter.getItems().get(i).getItemId() + ",";
                        }
                        // Joins the items the same way as in initHeader: one "setId|itemId" pair
                        // per grid item, with the trailing comma removed.
                        ids = ids.substring(0, ids.length() - 1);

                        presenter.loadKpi(context, ids);
                    } else {
                        presenter.loadKpi(context, "");
                    }

                    binding.labelText.setText("编辑");
                    editing = false;
                }
            });

            sad.setCancelText(getResources().getString(R.string.dialog_cancel));
            sad.setCancelClickListener(new OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    itemCallback.setDragEnabled(false);
                    sweetAlertDialog.dismiss();
                    // Discards the edits by reloading both lists from the presenter.
                    presenter.loadKpiAll(HomeConfigKPIActivity.this.context);
                    presenter.loadKpiConfig(HomeConfigKPIActivity.this.context);
                    binding.labelText.setText("编辑");
                    editing = false;
                }
            });
            sad.show();
        } else {
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }

    /**
     * 数据回调
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof ConfigKpiBean) {
            ConfigKpiBean info = (ConfigKpiBean) object;
            // Replaces the grid's contents with the saved selection. A null list keeps the current
            // grid.
            ArrayList<KPIBean> mcsGridItems = info.getMcsGridItems();

            if (mcsGridItems != null) {
                selectedKpis.clear();
                selectedKpis.addAll(mcsGridItems);
                kpiBlockAdapter.notifyDataSetChanged();
            }

        } else if (object instanceof ConfigKpiAllBean) {

            ConfigKpiAllBean info = (ConfigKpiAllBean) object;
            // The list is cleared before parsing, so a parse error leaves it empty or only partly
            // filled. The error is just logged.
            kpiItems.clear();

            try {
                // gridReports is parsed as a JSON array, and each object becomes one KpiItem built
                // from its JSON text.
                JSONArray jsonArray = new JSONArray(info.getGridReports());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    KpiItem k = new KpiItem(jsonObject.toString());
                    kpiItems.add(k);
                }
                kpiAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Any other response, such as the reply to a save, triggers a reload of both lists.
            presenter.loadKpiConfig(context);
            presenter.loadKpiAll(context);
        }

    }

    public void bindListeners() {
        // Runs when a KPI in the expandable list is tapped. A checked KPI is taken out of the grid
        // and an unchecked one is appended. The method returns false on the limit case, on an
        // exception or when the selection list is null, and true otherwise.
        kpiAdapter.setListener(new KpiExpandableAdapter.OnKpiEditListener() {

            @Override
            public boolean onKpiEdit(KPIBean data) {

                if (selectedKpis != null) {
                    try {
                        boolean isChecked = data.isChecked();
                        if (isChecked) {
                            // 由选中状态变为取消选中
                            if (selectedKpis.size() > 1) {

                                // Matches by itemId and removes only the first match, then
                                // unchecks the bean. If nothing matches, the bean stays checked
                                // and true is still returned.
                                for (int i = 0; i < selectedKpis.size(); i++) {
                                    if (data.getItemId() == selectedKpis.get(i).getItemId()) {
                                        selectedKpis.remove(i);
                                        kpiBlockAdapter.notifyDataSetChanged();
                                        data.setChecked(false);
                                        break;
                                    }
                                }
                            } else {

                                Toast.makeText(HomeConfigKPIActivity.this, getResources().getString(R.string.info_one),
                                        Toast.LENGTH_LONG).show();
                                return true;
                            }
                        } else {
                            // At twelve or more selected KPIs, a toast shows the limit of 12 and
                            // false is returned. Below twelve, the bean is appended to the end of
                            // the grid and checked.
                            if (selectedKpis.size() >= 12) {
                                Toast.makeText(HomeConfigKPIActivity.this, getResources().getString(R.string.error_7) + 12
                                                + getResources().getString(R.string.error_ge), Toast.LENGTH_SHORT)
                                        .show();
                                return false;
                            } else {
                                selectedKpis.add(data);
                                kpiBlockAdapter.notifyDataSetChanged();
                                data.setChecked(true);

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                } else {
                    return false;
                }

                return true;
            }
        });

        // Keeps the expandable list in step when a KPI is removed through the grid adapter.
        kpiBlockAdapter.setListener(new KPIBlockAdapter.OnItemRemovedListener() {

            @Override
            public void onItemRemoved(KPIBean item) {

                try {
                    if (item != null) {

                        // Items with itemId 0 are ignored, so nothing in the expandable list is
                        // unchecked for them.
                        if (item.getItemId() == 0) {
                            return;
                        }
                        // The break ends only the inner loop. So in each group, the first bean
                        // with the same positive itemId is unchecked, and the whole list is then
                        // refreshed.
                        for (int i = 0; i < kpiItems.size(); i++) {
                            for (int j = 0; j < kpiItems.get(i).indexs.size(); j++) {
                                KPIBean kpi = kpiItems.get(i).indexs.get(j);
                                if (kpi != null && kpi.getItemId() > 0 && item.getItemId() == kpi.getItemId()) {
                                    kpi.setChecked(false);
                                    break;

                                }

                            }

                        }
                        kpiAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * init views from the layout
     */
    public void initView() {

        // The label switches editing. Leaving editing saves the grid exactly like the dialog's
        // confirm button. Entering editing enables drag and sets the edit flag on every KPI in
        // both lists, then refreshes both adapters.
        binding.labelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {

                    itemCallback.setDragEnabled(false);
                    ArrayList<KPIBean> items = kpiBlockAdapter.getItems();
                    if (items != null && !kpiBlockAdapter.getItems().isEmpty()) {
                        String ids = "";
                        for (int i = 0; i < kpiBlockAdapter.getItems().size(); i++) {
                            ids += kpiBlockAdapter.getItems().get(i).getSetId() + "|"
                                    + kpiBlockAdapter.getItems().get(i).getItemId() + ",";
                        }
                        ids = ids.substring(0, ids.length() - 1);

                        presenter.loadKpi(context, ids);
                    } else {
                        presenter.loadKpi(context, "");
                    }

                    binding.labelText.setText("编辑");
                    editing = false;
                } else {
                    itemCallback.setDragEnabled(true);
                    // Every group's indexs list is walked, so every available KPI is marked
                    // editable, not just the selected ones.
                    for (int i = 0; i < kpiItems.size(); i++) {
                        for (int j = 0; j < kpiItems.get(i).indexs.size(); j++) {
                            KPIBean kpi = kpiItems.get(i).indexs.get(j);
                            kpi.setEdit(true);
                        }
                    }
                    kpiAdapter.notifyDataSetChanged();
                    for (int i = 0; i < selectedKpis.size(); i++) {
                        KPIBean kpi = selectedKpis.get(i);
                        kpi.setEdit(true);

                    }
                    kpiBlockAdapter.notifyDataSetChanged();
                    binding.labelText.setText("完成");
                    editing = true;

                }

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewExist);
        kpiBlockAdapter = new KPIBlockAdapter(this, selectedKpis, presenter);
        // Four columns, matching the span count given to SpaceItemDecoration with a 10 dp gap.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(kpiBlockAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4, dpToPx(this, 10)));

        // The callback drives drag reordering of the grid through the touch helper. It starts
        // disabled and is toggled only by entering or leaving editing.
        itemCallback = new DefaultItemCallback(kpiBlockAdapter);

        itemCallback.setDragEnabled(false);
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(itemCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        expandableListView = (ExpandableListView) findViewById(R.id.elvKpi);
        // Shares the presenter with the grid adapter, and is filled through kpiItems in onSuccess.
        kpiAdapter = new KpiExpandableAdapter(kpiItems, this, presenter);
        expandableListView.setAdapter(kpiAdapter);

    }

    @Override
    public ArrayMap<Integer, String> moduleConfig() {

        return null;
    }

    /**
     * 屏幕适配时转换单位
     */
    public int dpToPx(Context context, float dp) {
        // Converts dp to pixels and rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which the int cast turns into 28.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onClick(View v) {

    }
}
