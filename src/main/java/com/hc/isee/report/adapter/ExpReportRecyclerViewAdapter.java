/*
 * Shows favourite reports as a two-level list: each group gives one header row and, when its
 * expanded flag is set, one row per report after it. RecyclerView positions are flat, so
 * getItemStatus walks the groups to turn a position into a view type (0 header, 1 report), a group
 * index and a report index, and both getItemViewType and onBindViewHolder rely on it. setGroups or
 * setGroupsAndRemove must run before the list is shown, because they fill the expanded list that
 * getItemCount and getItemStatus read. Report rows pass their clicks to the ReportPresenter, and
 * the more button passes the row to the WeSwipe helper.
 */
package com.hc.isee.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.report.bean.DataListTree;
import com.hc.isee.report.bean.ItemStatus;
import com.hc.isee.report.bean.ReportItemInfo;
import com.hc.isee.util.OpenUtil;
import com.squareup.picasso.Picasso;
import com.valvanex.baseres.view.helper.WeSwipe;
import com.valvanex.baseres.view.helper.WeSwipeHelper;
import com.valvanex.isee.R;

import app.report.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的我的报表适配器
 */

public class ExpReportRecyclerViewAdapter extends RecyclerView.Adapter{

    /**
     * Group tree; each entry supplies the set name for its header row and the reports listed under
     * it.
     */
    public List<DataListTree<String, ReportItemInfo>> groups;
    /**
     * One flag per group, matched to groups by index; expandAll rebuilds it with every flag true.
     */
    public List<Boolean> expanded;
    public Context context;
    /**
     * Used by the more button of each report row, so setSwipe must be called before such a click.
     */
    public WeSwipe swipe;
    /**
     * Receives access and click recording and favourite removal from report rows.
     */
    public ReportPresenter listener;

    public ExpReportRecyclerViewAdapter(Context context, ReportPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSwipe(WeSwipe swipe) {
        this.swipe = swipe;
    }

    public void setGroups(List<DataListTree<String, ReportItemInfo>> groups) {
        this.groups = groups;
        expandAll();
        notifyDataSetChanged();
    }
    /**
     * Replaces the data after one row was removed at the given flat position. count adds one
     * header plus all reports for each group, e.g. groups of 2 and 3 reports give 1+2+1+3 = 7, so
     * 6 rows from that position on are marked changed.
     */
    public void setGroupsAndRemove(List<DataListTree<String, ReportItemInfo>> groups,int position) {
        this.groups = groups;
        int count=0;
        for(int i=0;i< groups.size();i++){
            count++;
            count += groups.get(i).getReports().size();
        }
        expandAll();
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,count-1);
        notifyDataSetChanged();
    }

    /**
     * Builds a new flag list sized to the current groups, so it must follow every change of
     * groups; groups must be non-null here.
     */
    public final void expandAll(){
        expanded = new ArrayList<Boolean>();

        for (int i=0;i<groups.size();i++){
            expanded.add(true);
        }
    }

    @Override
    public int getItemViewType(int position){

        ItemStatus itemStatus = getItemStatus(position);

        return itemStatus.getViewType();
    }

    @Override
    public int getItemCount(){
        // No flags means no groups, so the list has no rows.
        if(expanded.size() == 0){
            return 0;
        }
        int count=0;

        for (int i=0;i< groups.size();i++){
            //一级条目一定显示
            count++;

            //展开的情况下二级也显示
            if(expanded.get(i)){
                count += groups.get(i).getReports().size();
            }
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for view types other than 0 and 1; getItemStatus only produces those two.
        RecyclerView.ViewHolder holder = null;
        View view;

        //一级条目
        if(viewType == 0){
            view = LayoutInflater.from(context).inflate(R.layout.item_report_group, parent, false);
            holder = new GroupItemViewHolder(view);
        }else if(viewType == 1){
            //二级条目
            view = LayoutInflater.from(context).inflate(R.layout.report_list_item, parent, false);
            holder = new SubItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ItemStatus itemStatus = getItemStatus(position);

        // Both row types look up their group first: for a header it is the group itself, for a
        // report row the group that owns the report.
        final DataListTree<String, ReportItemInfo> dataListTree = groups.get(itemStatus.getGroupItemIndex());

        if(itemStatus.getViewType() == 0){
            //一级标题
            GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) holder;

            groupItemViewHolder.nameView.setText(dataListTree.getReportSetName());

            // The divider is hidden above the first group so the list does not open with a
            // separator.
            if(itemStatus.getGroupItemIndex() == 0){
                groupItemViewHolder.lineView.setVisibility(View.GONE);
            }else{
                groupItemViewHolder.lineView.setVisibility(View.VISIBLE);
            }
        }else if(itemStatus.getViewType() == 1){
            //二级标题
            SubItemViewHolder subItemViewHolder = (SubItemViewHolder) holder;

            final ReportItemInfo report = dataListTree.getReports().get(itemStatus.getSubItemIndex());

            subItemViewHolder.nameView.setText(report.getReportName());
            subItemViewHolder.dateView.setText(report.getNewestDate());
            subItemViewHolder.countView.setText(report.getReportViews()+"");
            subItemViewHolder.moreView.setVisibility(View.VISIBLE);
            // Hands this row's holder to the swipe helper to open it.
            subItemViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipe.openItem(holder);
                }
            });
            // Records the access and the click through the presenter, in that order, before the
            // report is opened.
            subItemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.recordAccess(context,report.getAccessId());
                    listener.recordReportClick(context,report.getReportRowId());
                    OpenUtil.openReport(context,report);
                }
            });

            // Unfavourites the report, passing the flat position this row was bound at, which
            // counts header rows as well.
            subItemViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setFavorite(context,false,report,position);
                }
            });

            // Picasso loads the report picture into the icon without blocking the bind.
            Picasso.with(context).load(report.getPicture()).into(subItemViewHolder.iconView);
        }
    }


    /**
     * Header row holder; it implements the swipe callback like report rows, with itemLayout as the
     * swiped view.
     */
    public class GroupItemViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        public TextView nameView;
        public LinearLayout itemLayout;
        public TextView lineView;

        public GroupItemViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvName);
            lineView = itemView.findViewById(R.id.tvLine);
            itemLayout = itemView.findViewById(R.id.llItem);
        }

        @Override
        public float getSwipeWidth() {
            return 0;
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

    /**
     * Report row holder; itemLayout is returned for both swipe callbacks and the delete view's
     * width is the swipe distance.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

        public TextView countView;
        public TextView dateView;
        public TextView nameView;
        public TextView subscribeButton;
        public ImageView iconView;
        public ImageView moreView;
        public RelativeLayout itemLayout;
        public TextView deleteView;


        public SubItemViewHolder(View itemView) {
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
            // A measured width, so it is zero until the row has been laid out.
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

    /**
     * At the start of each pass count is the flat position of group i's header. If count equals
     * position the row is that header; if count has passed position the row is a report of group
     * i-1, at position minus the first report position of that group. With groups of 2 and 3
     * reports, position 1 stops at i=1 with count 3, giving group 0, report 1-(3-2)=0.
     */
    public final ItemStatus getItemStatus(int position) {

        int count=0;
        int i=0;
        ItemStatus itemStatus = new ItemStatus();

        //判断当前条目序号
        for (;i< expanded.size();i++){

            //如果当前条目为标题
            if(count == position){
                itemStatus.setViewType(0);
                itemStatus.setGroupItemIndex(i);
                break;
            }

            //已越过目标位置，目标是上一组的二级条目
            if(count > position){

                //如果是标题需要-1
                itemStatus.setViewType(1);
                itemStatus.setGroupItemIndex(i-1);
                int subItemIndex = position - (count - groups.get(i-1).getReports().size());
                itemStatus.setSubItemIndex(subItemIndex);
                break;
            }
            count++;

            //展开的情况下二级也显示
            if(expanded.get(i)){
                count += groups.get(i).getReports().size();
            }
        }
        //条目序号在最底下的情况
        if(i >= expanded.size()){
            itemStatus.setViewType(1);
            itemStatus.setGroupItemIndex(i-1);
            int subItemIndex = position - (count - groups.get(i-1).getReports().size());
            itemStatus.setSubItemIndex(subItemIndex);
        }
        return itemStatus;

    }
}
