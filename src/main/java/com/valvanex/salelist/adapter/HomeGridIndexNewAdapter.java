/*
 * Adapts a list of ItemBean entries to grid cells, each showing a name, an icon loaded with Glide
 * from a fixed server base plus the item's Android icon path, and a count badge. Cells are
 * recycled through a ViewHolder kept in the view's tag. The list passed in is held by reference,
 * so getDataList returns that same list.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.bean.ItemBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeGridIndexNewAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ItemBean> indexList;

    public HomeGridIndexNewAdapter(Context context, ArrayList<ItemBean> indexList) {
        this.context = context;
        this.indexList = indexList;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.indexList.size();
    }

    public ItemBean getItem(int i) {
        return this.indexList.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public ArrayList<ItemBean> getDataList() {
        return this.indexList;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A cell is inflated only when no recycled view is offered; the holder keeps the view
        // lookups for later binds.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.sale_item_home_sale_item, viewGroup, false);
            viewHolder.ivicon = view.findViewById(R.id.iv_icon);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_info = view.findViewById(R.id.iv_newinfo_2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ItemBean itemBean = this.indexList.get(i);
        viewHolder.tv_name.setText(itemBean.getName());
        // A total of 0 hides the badge but keeps its space; any other total, e.g. 5, is shown as
        // the text "5".
        if (itemBean.getTotal() == 0) {
            viewHolder.tv_info.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_info.setVisibility(View.VISIBLE);
            viewHolder.tv_info.setText(itemBean.getTotal() + "");
        }
        // The icon request is made on every bind, so a recycled cell's previous icon is replaced
        // by this item's.
        Glide.with(this.context)
                .load("http://203.0.113.10:9090/mcs/" + itemBean.getAndroidIcon())
                .into(viewHolder.ivicon);
        return view;
    }

    public class ViewHolder {
        public ImageView ivicon;
        public TextView tv_info;
        public TextView tv_name;
    }
}
