/*
 * Shows CommunityBean rows in a RecyclerView using the same row layout as other search lists,
 * filling only the name through StrUtil.findSearch with a fixed blue color and the current
 * searchText. The caller's list is kept by reference and drives getItemCount and binding.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.CommunityBean;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.isee.R;

import java.util.List;

public class CommunitySearchAdapter extends RecyclerView.Adapter<CommunitySearchAdapter.ViewHolder> {

    public List<CommunityBean> items;
    public String searchText = "";


    public CommunitySearchAdapter(Context context, List<CommunityBean> list) {
        items = list;
    }

    /**
     * Only stores the text; visible rows keep their old rendering until they are bound again.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int i) {


        CommunityBean user = items.get(i);

        viewHolder.name.setText(StrUtil.findSearch(Color.parseColor("#1B82D1"), user.getName(), searchText));
        // The shared row layout also has a mobile field, which this list always hides, so only the
        // name shows.
        viewHolder.mobile.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_acc_search, viewGroup, false);
        return new ViewHolder(item);
    }



    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, though every type inflates the same layout.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView mobile;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tvName);
            // Looked up only so onBindViewHolder can hide it.
            mobile = (TextView) view.findViewById(R.id.tvMobile);

        }



    }
}
