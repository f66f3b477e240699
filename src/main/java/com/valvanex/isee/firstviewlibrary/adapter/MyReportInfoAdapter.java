package com.valvanex.isee.firstviewlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvanex.isee.firstviewlibrary.R;
import com.valvanex.isee.firstviewlibrary.activity.MyReportInfoAct;
import com.valvanex.isee.firstviewlibrary.bean.ReportInfo;

import java.util.ArrayList;

/**
 * 报表列表：报表名和收藏星标，点星标切换收藏
 */
public class MyReportInfoAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ReportInfo> list;

    public MyReportInfoAdapter(Context context, ArrayList<ReportInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ReportInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.fv_item_myreportinfo, parent, false);
        ReportInfo item = list.get(position);
        ((TextView) v.findViewById(R.id.tv_title)).setText(item.reportName);
        TextView favorite = v.findViewById(R.id.tv_favorite);
        favorite.setText(item.favorite == 1 ? "★" : "☆");
        favorite.setOnClickListener(view -> ((MyReportInfoAct) context).favour(item));
        return v;
    }
}
