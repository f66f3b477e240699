/*
 * Renders a contact list where each row is either a group header or a person, chosen by the map's
 * "itemType" value. Both layouts sit in one inflated row and the unused one is hidden, so a
 * recycled row switches kind just by visibility. Rows come from string-keyed maps: a header reads
 * "fenjuName", a person reads "personName", "staName" and "personUrl", and each of these must be
 * present because it is read with toString.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvanex.salelist.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageLinkManAdapter extends BaseAdapter {

    public final LayoutInflater mInflater;
    /**
     * Held by reference, so the rows shown follow whatever the owner puts in this list.
     */
    public final ArrayList<HashMap<String, Object>> mInfos;
    public final Context mContext;

    public MessageLinkManAdapter(Context context, ArrayList<HashMap<String, Object>> results) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mInfos = results;
        this.mContext = context;
    }

    public static class ViewHolder {
        public LinearLayout fenju_item;
        public LinearLayout child_item;
        public LinearLayout person_item;
        public TextView tv_fenjuName;
        public TextView tv_person_name;
        public TextView tv_comName;
        public ImageView iv_item_arrow;
        public ImageView iv_person_icon;

        private ViewHolder() {
        }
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, Object> item = getItem(position);
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and kept in the tag, then reused when the row
        // is recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sale_adapter_linkman_fenju, parent, false);

            viewHolder.fenju_item = (LinearLayout) convertView.findViewById(R.id.ll_fenju);
            viewHolder.child_item = (LinearLayout) convertView.findViewById(R.id.ll_fenju_item);
            viewHolder.person_item = (LinearLayout) convertView.findViewById(R.id.ll_fenju_man);
            viewHolder.tv_fenjuName = (TextView) convertView.findViewById(R.id.tv_fenju_name);
            viewHolder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_fenju_man_name);
            viewHolder.iv_item_arrow = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            viewHolder.iv_person_icon = (ImageView) convertView.findViewById(R.id.iv_person_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only itemType "1" is a header; any other value is shown as a person, and the key must be
        // present for equals to be called.
        if (item.get("itemType").equals("1")) {
            viewHolder.fenju_item.setVisibility(View.VISIBLE);
            viewHolder.person_item.setVisibility(View.GONE);
            viewHolder.tv_fenjuName.setText(item.get("fenjuName").toString());
            viewHolder.iv_item_arrow.setImageResource(R.mipmap.sale_icon_dis);
        }
        else {
            viewHolder.fenju_item.setVisibility(View.GONE);
            viewHolder.person_item.setVisibility(View.VISIBLE);
            viewHolder.tv_person_name.setText(item.get("personName").toString());
            // A non-empty station name is appended in parentheses with two spaces before it, e.g.
            // "X" and "Y" give "X  (Y)"; an empty one leaves just the name.
            if (!item.get("staName").toString().equals("")) {
                viewHolder.tv_person_name.setText(item.get("personName").toString() + "  (" + item.get("staName").toString() + ")");
            } else {
                viewHolder.tv_person_name.setText(item.get("personName").toString());
            }
            // When personUrl is empty the icon and any pending load are cleared. Otherwise the path
            // is appended to the fixed server base.
            if (!item.get("personUrl").toString().equals("")) {
                Glide.with(mContext).load("http://203.0.113.10:9090/mcs/" + item.get("personUrl").toString()).into(viewHolder.iv_person_icon);
            } else {
                Glide.with(mContext).clear(viewHolder.iv_person_icon);
            }
        }
        return convertView;
    }

}
