/*
 * Shows a flat list of favourite reports where each row has a more button and a delete view next
 * to its main layout. Binding wires three actions per row: more hands the row to WeSwipe to open
 * it, delete asks the ReportPresenter to unfavourite the report, and a tap on the row goes to the
 * OnItemClickListener2. swipe and itemClickListener come from setters and must be set before the
 * matching click happens.
 */
package com.hc.isee.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.report.bean.ReportItemInfo;
import com.squareup.picasso.Picasso;
import com.valvanex.baseres.view.helper.WeSwipe;
import com.valvanex.baseres.view.helper.WeSwipeHelper;
import com.valvanex.isee.R;

import app.report.presenter.ReportPresenter;

import java.util.List;

/**
 * 我的报表Recycler的适配器
 */
public class RecycleReportAdapter extends RecyclerView.Adapter<RecycleReportAdapter.ViewHolder>{

    /**
     * Held by reference, not copied, so the caller's changes show after a notify call.
     */
    public List<ReportItemInfo> reports;
    public Context context;
    public OnItemClickListener2 itemClickListener;
    public WeSwipe swipe;
    public ReportPresenter listener;

    public RecycleReportAdapter(Context context, List<ReportItemInfo> reports,ReportPresenter listener) {
        this.reports = reports;
        this.context = context;
        this.listener = listener;
    }

    public void setSwipe(WeSwipe swipe){
        this.swipe = swipe;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the layout's root are not
        // applied at inflation.
        View view = View.inflate(parent.getContext(), R.layout.report_list_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ReportItemInfo report = reports.get(position);
        holder.nameView.setText(report.getReportName());
        holder.dateView.setText(report.getNewestDate());
        holder.countView.setText(report.getReportViews() + "");
        holder.moreView.setVisibility(View.VISIBLE);
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe.openItem(holder);
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false as the favourite flag together with the report and the position
                // this row was bound at.
                listener.setFavorite(context,false,report,position);
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view and the bound position are reported; what the tap opens is left to
                // the listener.
                itemClickListener.onItemClick(v,position);
            }
        });
        Picasso.with(context).load(report.getPicture()).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }
    /**
     * Row tap callback, set through setItemClickListener.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swipe callback: itemLayout is returned as both the swiped layout and the on-screen view, and
     * the swipe distance is the delete view's width.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        public TextView countView;
        public TextView dateView;
        public TextView nameView;
        public TextView subscribeButton;
        public ImageView iconView;
        public ImageView moreView;
        public RelativeLayout itemLayout;
        public TextView deleteView;


        public ViewHolder(View itemView) {
            super(itemView);

            countView = (TextView) itemView.findViewById(R.id.report_list_item_count);
            dateView = (TextView) itemView.findViewById(R.id.report_list_item_date);
            nameView = (TextView) itemView.findViewById(R.id.report_list_item_name);
            subscribeButton = (TextView) itemView.findViewById(R.id.report_list_subscribe_btn);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            itemLayout = itemView.findViewById(R.id.item_text);
            deleteView = itemView.findViewById(R.id.tv_delete);
            moreView = itemView.findViewById(R.id.tvMore);
        }

        @Override
        public float getSwipeWidth() {
            // A measured width, so it is zero before the row is laid out.
            return deleteView.getWidth();
        }

        @Override
        public View needSwipeLayout() {
            return itemLayout;
        }

        @Override
        public View onScreenView() {
            return itemLayout;
        }
    }
}
