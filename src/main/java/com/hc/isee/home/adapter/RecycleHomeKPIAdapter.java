/*
 * Shows KPI tiles in a RecyclerView, each with a name, a value, a label and a year-on-year figure
 * that is colored and signed by its type. The owner assigns the public fields items, context,
 * listener and selectedPosition directly. items and context must be set before the first count and
 * bind. A tap is passed to the listener as a single or double click, judged against one shared
 * click timestamp.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.KPIBean;
import com.valvanex.isee.R;

import java.util.ArrayList;

/**
 *
 * 首页客户看板指标适配器
 */

public class RecycleHomeKPIAdapter extends RecyclerView.Adapter<RecycleHomeKPIAdapter.KpiViewHolder>{

    public ArrayList<KPIBean> items;//存放KPI信息

    public Context context;

    public KpiItemListener listener;

    /**
     * Only this index draws as selected. After changing it, the owner must call a notify method so
     * that the old and new rows rebind.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so one timestamp is shared by every row and every instance of this adapter. A tap on
     * one tile followed within 500 ms by a tap on another counts as a double click on the second.
     */
    public static long lastClickTime = 0;
    @Override
    public void onBindViewHolder(@NonNull KpiViewHolder holder, int position) {
        KPIBean bean = items.get(position);
        holder.itemType.setText(bean.getItemType());
        holder.addOrArrive.setText(bean.getAddOrArrive());
        holder.label.setText(bean.getLabel());
        // Type "1" shows red with a plus sign, "-1" shows green with a minus sign, and anything
        // else, null included, shows the line color with the raw value. For example, type "-1"
        // with value "3.2%" gives a green "-3.2%".
        if ("1".equals(bean.getYearOnYearType())){
            holder.yearOnYear.setTextColor(ContextCompat.getColor(context, R.color.red_color));
            holder.yearOnYear.setText("+" + bean.getYearOnYear());
        }else if ("-1".equals(bean.getYearOnYearType())){
            holder.yearOnYear.setTextColor(ContextCompat.getColor(context, R.color.green_down));
            holder.yearOnYear.setText("-" + bean.getYearOnYear());
        }else {
            holder.yearOnYear.setTextColor(ContextCompat.getColor(context, R.color.line));
            holder.yearOnYear.setText(bean.getYearOnYear());
        }
        // Set both ways because a recycled holder may still carry the selected state from another
        // row.
        if (selectedPosition == position) {
            holder.itemLayout.setSelected(true);
        } else {
            holder.itemLayout.setSelected(false);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing and do not touch the timestamp.
                if (listener != null){
                    long clickTime = System.currentTimeMillis();
                    // two clicks within 500 ms count as a double click
                    if(clickTime - lastClickTime < 500L){
                        listener.onDoubleClick(holder.itemLayout, position);
                    }else {
                        listener.onItemClick(holder.itemLayout, position);
                    }
                    // Updated on every tap, so a third tap within 500 ms of the second is another
                    // double click.
                    lastClickTime = clickTime;
                }
            }
        });
    }

    @Override
    public KpiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.adapter_kpi, null);
        return new KpiViewHolder(view);
    }

    public class KpiViewHolder extends RecyclerView.ViewHolder {
        public TextView itemType,addOrArrive,yearOnYear,label;
        public RelativeLayout itemLayout;

        public KpiViewHolder(View view) {
            super(view);
            itemType = (TextView) view.findViewById(R.id.tv_name);
            addOrArrive = (TextView) view.findViewById(R.id.tv_name_value);
            yearOnYear = (TextView) view.findViewById(R.id.tv_name_kpi);
            label = (TextView) view.findViewById(R.id.tv_kpi_name);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    public interface KpiItemListener {
        public void onItemClick(View view, int pos);
        public void onDoubleClick(View view, int pos);
    }
}
