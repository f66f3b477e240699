/*
 * Lets the user reorder their own targets and save the order. loadData asks the presenter for the
 * targets, and onOwnLoaded puts them in selectedItems and refreshes the RecyclerView. Rows can be
 * dragged up or down only between a touch-down reported to onTouch and the following onRelease.
 * Saving, from the done button or from the confirm choice of the cancel dialog, sends the ids in
 * their current order to the presenter. onSuccess then closes the screen with RESULT_OK.
 */
package com.hc.isee.target.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.target.listener.TargetListener;
import app.target.listener.TouchCallback;
import app.target.listener.TouchHelperHook;
import app.main.feature.target.presenter.TargetContractingPresenter;
import com.hc.isee.base.BaseActivity;
import com.hc.isee.target.MyItemCallback;
import com.hc.isee.target.MyItemTouchHelper;
import com.hc.isee.target.adapter.MyTargetAdapter;
import com.hc.isee.target.bean.RankBean;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.target.bean.TargetOwnInfo;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import java.util.ArrayList;
import java.util.List;

public class TargetContractingActivity extends BaseActivity implements TouchCallback, TargetListener {

    public RecyclerView recyclerView;
    public MyItemCallback itemCallback;
    public TouchHelperHook dragController;
    public MyTargetAdapter adapter;
    /**
     * Created in init and handed to the adapter in initView, so init must run first. onOwnLoaded
     * clears and refills this same list, while saveSelection replaces it with the adapter's list.
     */
    public List<TargetItemInfo> selectedItems;
    public TargetContractingPresenter presenter;
    public TextView leftButton;
    public TextView titleView;
    public TextView rightButton;

    @Override
    public ArrayMap<Integer, String> moduleConfig() {
        return null;
    }

    @Override
    public void init() {
        selectedItems = new ArrayList<>();
    }

    @Override
    public AbstractMvpPersenter createPresenter() {
        presenter = new TargetContractingPresenter();
        return presenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        setContentView(R.layout.activity_contractmain);
        initHeader();
        initView();
    }

    public final void initHeader() {
        leftButton = findViewById(R.id.title_bar_left);
        leftButton.setTextColor(ContextCompat.getColor(context, R.color.base_color_white));
        leftButton.setText("取消");
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Leaving asks first: confirm runs the same save as the done button, and cancel closes the
        // screen without saving.
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SweetAlertDialog dialog = new SweetAlertDialog(TargetContractingActivity.this, 0);
                dialog.setTitleText(TargetContractingActivity.this.getResources().getString(R.string.dialog_title));
                dialog.setContentText(TargetContractingActivity.this.getResources().getString(R.string.dialog_save_info));
                dialog.setConfirmText(TargetContractingActivity.this.getResources().getString(R.string.dialog_sure));
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        saveSelection();
                    }
                });
                dialog.setCancelText(TargetContractingActivity.this.getResources().getString(R.string.dialog_cancel));
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog kDialog) {
                        kDialog.dismiss();
                        // No result is set on this path, unlike in onSuccess.
                        finish();
                    }
                });
                dialog.show();
            }
        });

        titleView = findViewById(R.id.title_bar_center);
        titleView.setText("我的指标");

        rightButton = findViewById(R.id.title_bar_right);
        rightButton.setTextColor(ContextCompat.getColor(context, R.color.base_color_white));
        rightButton.setText("完成");
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveSelection();
            }
        });
    }

    @Override
    public void loadData() {
        startProgressDialog();
        // The progress dialog opened here is closed in onOwnLoaded.
        presenter.loadOwnTargets(this, "manual");
    }

    /**
     * 业务成功处理
     *
     * @param response
     */
    @Override
    public void onSuccess(Object response) {
        // RESULT_OK is set before finish so that the caller receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void initView() {
        TextView textView = findViewById(R.id.tvName);
        textView.setText("指标名称");

        recyclerView = findViewById(R.id.recyclerView);

        adapter = new MyTargetAdapter(this, selectedItems);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        NoLastLineRecycleViewDivider divider = new NoLastLineRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#E9E9E9"));
        recyclerView.addItemDecoration(divider);

        itemCallback = new MyItemCallback(adapter);
        // Dragging starts off; onTouch turns it on at touch-down and onRelease turns it off again.
        itemCallback.setLongPressDragEnabled(false);

        ItemTouchHelper helper = new MyItemTouchHelper(itemCallback);
        helper.attachToRecyclerView(recyclerView);

        // The hook wraps the same helper and starts with swipe off; onTouch and onRelease switch
        // it together with the drag flag of the callback.
        dragController = new TouchHelperHook(helper);
        dragController.setSwipeEnabled(false);
    }

    public final void saveSelection() {
        List<TargetItemInfo> list = adapter.getItems();
        // The adapter's current list holds the user's new order, so it becomes the selection to
        // save.
        selectedItems = list;

        // comma-separated index ids in the current order
        String str = "";
        // Joins the ids with commas and no trailing comma. For example, ids 3, 7 and 9 give
        // "3,7,9", and a single id gives just that id. With no items nothing is appended.
        if (!selectedItems.isEmpty()) {
            for (int i = 0; i < selectedItems.size() - 1; i++) {
                str = str + selectedItems.get(i).getIndexId() + ",";
            }

            str = str + selectedItems.get(selectedItems.size() - 1).getIndexId();
        }

        this.presenter.saveOwnTargets(this, str);
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Only touch-down turns dragging on; other actions are ignored here, and onRelease turns
        // it off.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both are assigned only in initView, so a touch that arrives earlier changes nothing.
            if (dragController != null && itemCallback != null) {
                itemCallback.setLongPressDragEnabled(true);
                dragController.setSwipeEnabled(true);
            }
        }
    }

    @Override
    public void onRelease() {
        if (dragController != null && itemCallback != null) {
            itemCallback.setLongPressDragEnabled(false);
            dragController.setSwipeEnabled(false);
        }
    }

    @Override
    public void onOwnLoaded(TargetOwnInfo info) {
        stopProgressDialog();
        // Replaces the contents rather than the list object, so the list the adapter was built
        // with is refilled before the adapter is notified.
        selectedItems.clear();
        selectedItems.addAll(info.getIndexList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick2(TargetItemInfo model, int position) {

    }

    @Override
    public void onRankLoaded(List<RankBean> model) {

    }
}
