/*
 * Binds a list of TradeListBean items to grid cells. Each cell shows the item's log name and an
 * icon that Glide loads from the server base address plus the item's icon path, while the info
 * label stays hidden. Recycled cells reuse a ViewHolder stored in the view tag.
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
import com.valvanex.salelist.base.Configs;
import com.valvanex.salelist.bean.TradeListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 主页GridView适配器
 */
public class SaleHomeGridAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<TradeListBean> indexList;
	public LayoutInflater inflater;


	/**
	 * The passed list is stored by reference, not copied, so later changes to it appear once the
	 * grid refreshes.
	 */
	public SaleHomeGridAdapter(Context context, ArrayList<TradeListBean> datas) {
		this.context = context;
		this.indexList = datas;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return indexList.size();
	}

    public ArrayList<TradeListBean> getDataList() {
        return indexList;
    }

	@Override
	public TradeListBean getItem(int position) {
		return indexList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only a freshly inflated cell needs its child views looked up; a recycled convertView
		// already carries its holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sale_item_home_sale_new_item, parent, false);
			holder.ivicon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_info =  (TextView) convertView.findViewById(R.id.iv_newinfo_2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeListBean data = indexList.get(position);
		holder.tv_name.setText(data.getLogName());
		holder.tv_info.setVisibility(View.INVISIBLE);
		// For an icon value of img/a.png, the loaded address is Configs.URL followed by img/a.png,
		// so icon paths are expected to be relative to that base.
		Glide.with(context).load(Configs.URL + data.getIcon()).into(holder.ivicon);

		return convertView;

	}

	public class ViewHolder {
		public ImageView ivicon;
		public TextView tv_name;
		public TextView tv_info;

	}


}
