package com.valvanex.isee.firstviewlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.data.MCmsgInfo;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

import java.util.ArrayList;

/**
 * 抢鲜看列表：主题、时间、发布单位、内容，未读的带红点
 */
public class MessageCenterAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<MCmsgInfo> list;

    public MessageCenterAdapter(Context context, ArrayList<MCmsgInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MCmsgInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Replaces the row; refresh redraws the list at once. */
    public void updateData(int position, MCmsgInfo entity, boolean refresh) {
        list.set(position, entity);
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public ArrayList<MCmsgInfo> getData() {
        return list;
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.fv_item_message_center, parent, false);
        MCmsgInfo info = list.get(position);
        ((TextView) v.findViewById(R.id.tv_title)).setText(StrUtil.isEmpty(info.topicName) ? "(无主题)" : info.topicName);
        ((TextView) v.findViewById(R.id.tv_time)).setText(StrUtil.getTimeStr(info.createDate));
        ((TextView) v.findViewById(R.id.tv_sender)).setText(info.sendUserName);
        ((TextView) v.findViewById(R.id.tv_value)).setText(info.content);
        v.findViewById(R.id.iv_unread).setVisibility(info.readed ? View.GONE : View.VISIBLE);
        return v;
    }
}
