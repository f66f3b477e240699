/*
 * Supplies a two-level expandable list in which each group and each child is an ItemBean drawn
 * with an icon, a name and a count badge. The groups list and the items list run in parallel, so
 * items.get(g) holds the children of groups.get(g). Group and child rows use different layouts but
 * share one ViewHolder type and the same binding steps. The icon is loaded with Glide from a fixed
 * server prefix plus the bean's relative path, and the badge is hidden at zero and capped at
 * "99+". Ids are plain positions, and hasStableIds reports false.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvanex.salelist.R;
import com.valvanex.salelist.bean.ItemBean;

import java.util.ArrayList;

public class RightListNewAdapter extends BaseExpandableListAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ItemBean> groups;
    /**
     * There must be one inner list per entry in groups, because getChildrenCount and getChildView
     * index this list by group position.
     */
    public ArrayList<ArrayList<ItemBean>> items;
    public boolean isSale = false;


    public String logId = "";

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String dataMonth = "";

    public void setDataMonth(String dataMonth) {
        this.dataMonth = dataMonth;
    }

    public RightListNewAdapter(ArrayList<ItemBean> groups, ArrayList<ArrayList<ItemBean>> items, Context
            context) {
        this.groups = groups;
        this.items = items;
        this.context = context;
        this.isSale = false;
        // The inflater comes from the layout inflater system service, the same source
        // LayoutInflater.from uses.
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * False tells the list it cannot use these position-based ids to track items across data
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ItemBean info = groups.get(groupPosition);

        // A new row gets its child views looked up once and stored in the tag. A recycled row
        // takes its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sale_item_right_list, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_dai);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_dai);
            holder.tv_phone_1 = (TextView) convertView.findViewById(R.id.iv_newinfo_dai);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getAndroidIcon must not be null, since equals is called on it. An empty value clears the
        // image so a recycled row does not keep the previous icon.
        if (!info.getAndroidIcon().equals("")) {
            Glide.with(context).load("http://203.0.113.10:9090/mcs/" + info.getAndroidIcon()).into(holder.iv_icon);
        } else {
            Glide.with(context).clear(holder.iv_icon);
        }

        // Badge rule: a total of 0 hides the badge but keeps its space, 1 to 99 shows the number
        // (7 shows "7"), and anything above 99 shows "99+" (150 shows "99+").
        if (info.getTotal() == 0) {
            holder.tv_phone_1.setVisibility(View.INVISIBLE);
        } else if (info.getTotal() > 99) {
            holder.tv_phone_1.setVisibility(View.VISIBLE);
            holder.tv_phone_1.setText("99+");
        } else {
            holder.tv_phone_1.setVisibility(View.VISIBLE);
            holder.tv_phone_1.setText(info.getTotal() + "");
        }

        holder.tv_phone.setText(info.getName());


        return convertView;
    }

    /**
     * 列表view视图
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The child bean is looked up through the parallel items list by group and then child
        // position.
        final ItemBean info = items.get(groupPosition).get(childPosition);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sale_item_right_list_child, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_dai);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_dai);
            holder.tv_phone_1 = (TextView) convertView.findViewById(R.id.iv_newinfo_dai);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Same icon rule as the group rows: an empty path clears the view, and any other path is
        // loaded from the server prefix.
        if (!info.getAndroidIcon().equals("")) {
            Glide.with(context).load("http://203.0.113.10:9090/mcs/" + info.getAndroidIcon()).into(holder.iv_icon);
        } else {
            Glide.with(context).clear(holder.iv_icon);
        }

        // Same badge rule as the group rows: hidden at 0, the number up to 99, then "99+".
        if (info.getTotal() == 0) {
            holder.tv_phone_1.setVisibility(View.INVISIBLE);
        } else if (info.getTotal() > 99) {
            holder.tv_phone_1.setVisibility(View.VISIBLE);
            holder.tv_phone_1.setText("99+");
        } else {
            holder.tv_phone_1.setVisibility(View.VISIBLE);
            holder.tv_phone_1.setText(info.getTotal() + "");
        }

        holder.tv_phone.setText(info.getName());

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if items has no inner list at this group position.
        return items.get(groupPosition).size();
    }

    @Override
    public ItemBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ItemBean getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children in different groups share the same ids.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports selectable, so child clicks reach the list's child click listener.
        return true;
    }

    /**
     * Returns the live nested list, not a copy.
     */
    public ArrayList<ArrayList<ItemBean>> getItems() {
        return items;
    }

    /**
     * 定义数据item
     */

    public static class ViewHolder {
        /**
         * Group and child rows both use this holder, but only iv_icon, tv_phone and tv_phone_1 are
         * filled in.
         */
        public TextView tvTime;
        public TextView tv_reward;
        public TextView tv_type;
        public TextView tvName;
        public TextView tvIcon;
        public TextView tv_choose;
        public TextView tv_phone;
        public TextView tv_phone_1;

        public ImageView iv_icon;

        private ViewHolder() {
        }
    }
}
