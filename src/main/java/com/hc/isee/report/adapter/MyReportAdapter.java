/*
 * Lists reports in an order the user can change by dragging. The drag handle forwards its touch
 * events to a TouchCallback, the DragCallback methods move entries in the backing list as rows
 * move, and the callback's onRelease runs once the drag is cleared. getReports returns the same
 * list in its current order, so the caller can read the new arrangement.
 */
package com.hc.isee.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.report.bean.ReportItemInfo;
import com.squareup.picasso.Picasso;
import com.valvanex.isee.R;

import app.target.listener.TouchCallback;
import app.target.listener.DragCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ViewHolder> implements DragCallback {
    /**
     * Empty default kept when the constructor gets null; otherwise replaced by the caller's list,
     * so reordering changes that list itself.
     */
    public List<ReportItemInfo> reports =new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    /**
     * Called when the drag handle is touched and when a drag is cleared, so it must be set before
     * either happens.
     */
    public TouchCallback touchListener;

    public MyReportAdapter(Context ctx, @NonNull List<ReportItemInfo> reports){
        context=ctx;
        inflater=LayoutInflater.from(ctx);
        if(reports!= null) this.reports = reports;
    }


    @Override
    public MyReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView=inflater.inflate(R.layout.item_reporthelp,parent,false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyReportAdapter.ViewHolder holder,int position){
        ReportItemInfo report=reports.get(position);
        holder.nameView.setText(report.getReportName());
        holder.dateView.setText(report.getNewestDate());
        holder.countView.setText(report.getReportViews()+"");
        Picasso.with(context).load(report.getPicture()).into(holder.iconView);
        // Returns false after forwarding, so the touch is not consumed by this listener.
        holder.dragIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchListener.onTouch(event);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public void setTouchListener(TouchCallback callback){
        this.touchListener=callback;
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, int fromPosition,int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(reports, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(reports, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        notifyDataSetChanged();
        touchListener.onRelease();
    }

    public List<ReportItemInfo> getReports(){return reports;}

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView dragIcon;
        public TextView countView;
        public TextView dateView;
        public TextView nameView;
        public TextView subscribeButton;
        public ImageView iconView;



        public ViewHolder(View itemView) {
            super(itemView);

            dragIcon = (ImageView) itemView.findViewById(R.id.iv_drag);
            countView = (TextView) itemView.findViewById(R.id.report_list_item_count);
            dateView = (TextView) itemView.findViewById(R.id.report_list_item_date);
            nameView = (TextView) itemView.findViewById(R.id.report_list_item_name);
            subscribeButton = (TextView) itemView.findViewById(R.id.report_list_subscribe_btn);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);

        }
    }
}
