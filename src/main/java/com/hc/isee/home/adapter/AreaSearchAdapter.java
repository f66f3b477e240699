/*
 * Shows a list of AreaIdBean rows in a RecyclerView, each row holding only the area name passed
 * through StrUtil.findSearch with a fixed blue color and the current searchText. The adapter keeps
 * the caller's list by reference, so that list's contents decide what is shown.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.AreaIdBean;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.isee.R;

import java.util.List;

public class AreaSearchAdapter extends RecyclerView.Adapter<AreaSearchAdapter.ViewHolder> {

    public List<AreaIdBean> items;
    public String searchText = "";



    public AreaSearchAdapter(Context context, List<AreaIdBean> list) {
        items = list;
    }

    /**
     * Only stores the text; rows already on screen keep their old rendering until they are bound
     * again.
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


        AreaIdBean user = items.get(i);

        // The same color and searchText go to every row, so all rows are rendered against one
        // search term.
        viewHolder.name.setText(StrUtil.findSearch(Color.parseColor("#1B82D1"), user.getAreaName(), searchText));

    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_acc_search, viewGroup, false);
        return new ViewHolder(item);
    }



    /**
     * Returns the position itself, so each row has its own view type, while onCreateViewHolder
     * ignores the type and inflates the same layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tvName);

        }



    }
}
