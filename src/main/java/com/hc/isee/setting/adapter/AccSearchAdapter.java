/*
 * Shows account search results in a RecyclerView, one row per AccSearchBean with the name, mobile
 * number and an arrow icon that is always made visible. The name text is built by
 * StrUtil.findSearch from a fixed blue color, the bean's name and the current keyword, so
 * setKeyword has to be called before rows are bound for a new search term to take effect.
 */
package com.hc.isee.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.setting.bean.AccSearchBean;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.isee.R;

import java.util.List;

public class AccSearchAdapter extends RecyclerView.Adapter<AccSearchAdapter.ViewHolder> {
    /**
     * Stored as passed, not copied, so later changes to the caller's list are what getItemCount
     * and onBindViewHolder read.
     */
    public List<AccSearchBean> items;
    /**
     * Starts empty, so rows bound before setKeyword is called get an empty search term.
     */
    public String keyword = "";

    public AccSearchAdapter(Context context, List<AccSearchBean> items) {
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccSearchBean bean = items.get(position);
        holder.getNameView().setText(StrUtil.findSearch(Color.parseColor("#1B82D1"),bean.getName(),keyword));
        holder.getMobileView().setText(bean.getUserMobile());
        holder.getNextView().setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_acc_search, parent, false);
        return new ViewHolder(view);
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // viewType is ignored in onCreateViewHolder, so every type inflates the same
        // adapter_acc_search layout.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView mobileView;
        public ImageView nextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tvName);
            mobileView=itemView.findViewById(R.id.tvMobile);
            nextView=itemView.findViewById(R.id.ivNext);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getMobileView() {
            return mobileView;
        }

        public ImageView getNextView() {
            return nextView;
        }
    }

}
