/*
 * Lets the user reorder their reports and save that order. loadData asks ReportPresenter for the
 * "manual" list. onSuccess fills reportItems from a ReportOwnInfo and refreshes the RecyclerView;
 * any other payload closes the screen with RESULT_OK. Drag and swipe start off; the adapter's
 * touch callbacks turn them on at ACTION_DOWN and off again on release. "完成" saves straight away,
 * while "取消" asks first and then either saves or closes.
 */
package com.hc.isee.report.activity;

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

import com.hc.isee.base.BaseActivity;
import com.hc.isee.report.adapter.MyReportAdapter;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.report.bean.ReportOwnInfo;
import com.hc.isee.target.MyItemCallback;
import com.hc.isee.target.MyItemTouchHelper;
import com.hc.isee.view.NoLastLineRecycleViewDivider;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.StatusBar.StatusBarColorUtil;
import com.valvanex.isee.R;

import app.report.presenter.ReportPresenter;
import app.target.listener.TouchCallback;
import app.target.listener.TouchHelperHook;

import java.util.ArrayList;
import java.util.List;

// 报表管理
public class ReportContractingActivity extends BaseActivity implements TouchCallback
{

    public RecyclerView recyclerView;
    public MyReportAdapter reportAdapter;

    public TextView headerLeft;
    public TextView headerCenter;
    public TextView headerRight;

    public ReportPresenter presenter;

    public TextView nameView;  // 报表名称

    public TouchHelperHook touchHelper;
    public MyItemCallback itemCallback;
    public List<ReportItemInfo> reportItems;

    @Override
    public AbstractMvpPersenter createPresenter()
    {
        presenter = new ReportPresenter();
        return presenter;
    }

    @Override
    public void init()
    {
        // initView builds the adapter on this list, and onSuccess refills it in place, so the
        // adapter sees the new rows.
        reportItems = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        StatusBarColorUtil.setColor(this, Color.parseColor("#1B82D1"));
        setContentView(R.layout.activity_contractmain);
        initHeader();
        initView();
    }


    @Override
    public void loadData()
    {
        // 加载关注的报表
        startProgressDialog();
        // The presenter's result comes back through onSuccess.
        presenter.requestReports(this, "manual", false);
    }

    @Override
    public ArrayMap<Integer, String> moduleConfig()
    {
        return null;
    }

    @Override
    public void onSuccess(Object data)
    {
        // The payload type decides the path: a report list fills the screen, and anything else is
        // treated as the reply to saveCustomSort.
        if (data instanceof ReportOwnInfo)
        {
            stopProgressDialog();
            ReportOwnInfo own = (ReportOwnInfo) data;
            // Clear and add in place rather than reassign, so the adapter keeps the same list
            // object.
            reportItems.clear();
            reportItems.addAll(own.getReportLists());
            reportAdapter.notifyDataSetChanged();

        } else
        {
            // Return RESULT_OK to the caller and close once the save reply arrives.
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void initHeader()
    {
        headerLeft = findViewById(R.id.title_bar_left);
        headerLeft.setTextColor(ContextCompat.getColor(context, R.color.base_color_white));
        headerLeft.setText("取消");
        headerLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 取消时弹出提示框
                final SweetAlertDialog st = new SweetAlertDialog(ReportContractingActivity.this, 0);
                // Confirm saves the order, and the screen closes when the save reply reaches
                // onSuccess. Cancel closes at once without saving.
                st.setTitleText(getResources().getString(R.string.dialog_title));
                st.setContentText(getResources().getString(R.string.dialog_save_info));
                st.setConfirmText(getResources().getString(R.string.dialog_sure));
                st.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.dismiss();
                        submitReports();
                    }
                });
                st.setCancelText(getResources().getString(R.string.dialog_cancel));
                st.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                });
                st.show();

            }
        });

        headerCenter = findViewById(R.id.title_bar_center);
        headerCenter.setText("我的报表");

        headerRight = findViewById(R.id.title_bar_right);
        headerRight.setTextColor(ContextCompat.getColor(context, R.color.base_color_white));
        headerRight.setText("完成");
        headerRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saves the current order; the screen closes in onSuccess once the save reply
                // arrives.
                submitReports();

            }
        });
    }

    public final void submitReports()
    {
        // Take the adapter's current order, which reflects any drags.
        reportItems = reportAdapter.getReports();

        String reportIds = "";
        // Join the row ids with commas and no trailing comma. For example, ids 7, 3 and 9 give
        // "7,3,9", and an empty list leaves reportIds with no ids.
        if (!reportItems.isEmpty())
        {
            for (int index = 0; index < reportItems.size() - 1; index++)
            {
                reportIds += (reportItems.get(index).getReportRowId() + ",");
            }

            reportIds += (reportItems.get(reportItems.size() - 1).getReportRowId());
        }

        // 保存自定义排序
        presenter.saveCustomSort(ReportContractingActivity.this, reportIds);
    }

    public final void initView()
    {
        nameView = findViewById(R.id.tvName);
        nameView.setText("报表名称");

        recyclerView = findViewById(R.id.recyclerView);

        reportAdapter = new MyReportAdapter(this, reportItems);
        reportAdapter.setTouchListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reportAdapter);
        // A 1-pixel divider in light grey, drawn between rows but not after the last one.
        recyclerView.addItemDecoration(new NoLastLineRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#E9E9E9")));

        itemCallback = new MyItemCallback(reportAdapter);
        // Drag starts off and is enabled only while the adapter reports a touch (see onTouch).
        itemCallback.setLongPressDragEnabled(false);
        ItemTouchHelper itemTouchHelper = new MyItemTouchHelper(itemCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The hook wraps the touch helper so swipe can be turned on and off along with drag.
        touchHelper = new TouchHelperHook(itemTouchHelper);
        touchHelper.setSwipeEnabled(false);
    }

    @Override
    public void onTouch(MotionEvent event)
    {
        // Only ACTION_DOWN enables drag and swipe; onRelease disables them again.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if (touchHelper != null && itemCallback != null)
                {
                    itemCallback.setLongPressDragEnabled(true);
                    touchHelper.setSwipeEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onRelease()
    {
        // The null checks cover touches that arrive before initView has created the callback and
        // hook.
        if (touchHelper != null && itemCallback != null)
        {
            itemCallback.setLongPressDragEnabled(false);
            touchHelper.setSwipeEnabled(false);
        }
    }


}
