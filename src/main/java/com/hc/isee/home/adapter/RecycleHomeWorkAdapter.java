/*
 * Binds a list of KeyworkBean cards into a RecyclerView using one layout and no click handling;
 * each bind copies the bean's text fields into its row.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.KeyworkBean;
import com.valvanex.isee.R;

import java.util.List;

/**
 *
 * 首页客户看板KPI适配器
 */

public class RecycleHomeWorkAdapter extends RecyclerView.Adapter<RecycleHomeWorkAdapter.WorkViewHolder>{

    public List<KeyworkBean> items;


    /**
     * Keeps the caller's list by reference, so later changes to it show after a notify call.
     */
    public RecycleHomeWorkAdapter(Context context,List<KeyworkBean> items,int num) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WorkViewHolder holder, int position) {
        KeyworkBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        holder.percentage.setText(bean.getPercentage());
        holder.percentageSubtitle.setText(bean.getPercentageSubtitle());
        // Joins subtitle and value with one space into a single view, so "Total" and "120" give
        // "Total 120". A null part is written as the text null by string concatenation.
        holder.valueText.setText(bean.getValueSubtitle() + " " + bean.getValue());
        holder.supplementEstimation.setText(bean.getSupplementEstimation());
        holder.supplementEstimationTitle.setText(bean.getSupplementEstimationTitle());

    }

    @Override
    public WorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, as in the other home adapters, so RecyclerView supplies the
        // row's layout params.
        View view = View.inflate(parent.getContext(), R.layout.adapter_key_work, null);
        return new WorkViewHolder(view);
    }

    /**
     * The id mapping differs from the custom adapter's: tv_value2 holds supplementEstimation and
     * tv_value_name2 holds its title.
     */
    public class WorkViewHolder extends RecyclerView.ViewHolder {
        public TextView title,percentage,percentageSubtitle,valueText,supplementEstimation,supplementEstimationTitle;

        public WorkViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_name);
            percentage = (TextView) view.findViewById(R.id.tv_value);
            percentageSubtitle = (TextView) view.findViewById(R.id.tv_value_name);
            valueText = (TextView) view.findViewById(R.id.tv_name2);
            supplementEstimation = (TextView) view.findViewById(R.id.tv_value2);
            supplementEstimationTitle = (TextView) view.findViewById(R.id.tv_value_name2);
        }
    }
}
