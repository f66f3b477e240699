/*
 * Renders contact search results, one row per string-keyed map, showing the person's name with an
 * optional station, the company name and an avatar loaded with Glide. Rows are recycled through a
 * ViewHolder kept in the view's tag. Every bind reads "companyName", "personName", "staName" and
 * "personUrl" with toString, so each map must hold all four.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvanex.salelist.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageLinkManSearchAdapter extends BaseAdapter {

    public final LayoutInflater mInflater;
    public final ArrayList<HashMap<String, Object>> mInfos;

    public final Context mContext;

    public String picName;
    public ArrayList<Bitmap> bms = new ArrayList<Bitmap>();

    public MessageLinkManSearchAdapter(Context context, ArrayList<HashMap<String, Object>> results, String picName) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mInfos = results;
        this.mContext = context;
        this.picName = picName;
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public RelativeLayout rl_item;
        public TextView tv_fenjuName;
        public TextView tv_comName;
        public ImageView iv_person_icon;

        private ViewHolder() {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, Object> item = getItem(position);
        ViewHolder viewHolder = null;
        // Views are looked up once when a row is inflated and reused through the tag afterwards.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sale_adapter_linkman_search, parent, false);
            viewHolder.tv_fenjuName = (TextView) convertView.findViewById(R.id.tv_search_manName);
            viewHolder.tv_comName = (TextView) convertView.findViewById(R.id.tv_search_manCom);
            viewHolder.iv_person_icon = (ImageView) convertView.findViewById(R.id.iv_search_man);
            viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_comName.setText(item.get("companyName").toString());
        // A non-empty station is appended after one space in parentheses, e.g. "X" and "Y" give "X
        // (Y)"; otherwise only the name is shown.
        if (!item.get("staName").toString().equals("")) {
            viewHolder.tv_fenjuName.setText(item.get("personName").toString() + " (" + item.get("staName").toString() + ")");
        } else {
            viewHolder.tv_fenjuName.setText(item.get("personName").toString());
        }
        // An empty personUrl clears the avatar shown by a reused row.
        if (!item.get("personUrl").toString().equals("")) {
            // The avatar path from the map is appended to the fixed server base.
            Glide.with(mContext).load("http://203.0.113.10:9090/mcs/" + item.get("personUrl").toString()).into(viewHolder.iv_person_icon);
        } else {
            Glide.with(mContext).clear(viewHolder.iv_person_icon);
        }
        return convertView;

    }

}
