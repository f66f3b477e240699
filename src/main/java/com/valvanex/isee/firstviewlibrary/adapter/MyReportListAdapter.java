package com.valvanex.isee.firstviewlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.bean.ReportSetInfo;

import java.util.ArrayList;

/**
 * 报表集列表
 */
public class MyReportListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ReportSetInfo> list;

    public MyReportListAdapter(Context context, ArrayList<ReportSetInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ReportSetInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.fv_item_myreport, parent, false);
        ((TextView) v.findViewById(R.id.tv_title)).setText(list.get(position).reportSetName);
        return v;
    }
}
