/*
 * Shows target groups as one flat RecyclerView list in which each group adds a header row and,
 * while expanded, one row per TargetItemInfo. setGroups or setGroupsAfterRemoval must run before
 * the list is laid out. Both replace groups and rebuild expanded with one true flag per group, and
 * getItemCount, getItemViewType and onBindViewHolder all read those two lists. getItemStatus turns
 * a flat position into a view type (0 header, 1 sub item) plus group and sub-item indexes, and
 * that result drives both view creation and binding. Sub rows open a KPI when tapped, reveal a
 * delete action through the WeSwipe helper, and pass deletions to the presenter.
 */
package com.hc.isee.target.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.report.bean.ItemStatus;
import com.hc.isee.target.bean.TargetItemInfo;
import com.hc.isee.target.bean.TargetListTree;
import com.hc.isee.util.OpenUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.view.helper.WeSwipe;
import com.valvanex.baseres.view.helper.WeSwipeHelper;
import com.valvanex.isee.R;

import app.main.feature.target.presenter.TargetContractingPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExpTargetRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Each tree supplies a header title and the list of items shown beneath that header.
     */
    private List<TargetListTree<String, TargetItemInfo>> groups;
    /**
     * Parallel to groups, with one flag per group; resetExpanded sets every entry to true and no
     * shown code sets one to false.
     */
    private List<Boolean> expanded;
    /**
     * Text color for growth rates that do not start with a minus sign; decreaseColor is used for
     * rates that do.
     */
    private final int increaseColor = Color.parseColor("#ff3232");
    private final int decreaseColor = Color.parseColor("#00C235");

    //右滑菜单相关定义
    private WeSwipe swipe;//右滑控件

    /**
     * Receives the delete requests made from sub rows.
     */
    private TargetContractingPresenter listener;

    public ExpTargetRecyclerViewAdapter(Context context, TargetContractingPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Header row; it reports zero swipe width, whereas sub rows report the width of their delete
     * button.
     */
    public class GroupItemViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        private TextView nameView;
        private TextView lineView;
        private LinearLayout itemLayout;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            lineView = itemView.findViewById(R.id.tvLine);
            itemLayout = itemView.findViewById(R.id.llItem);
        }

        @Override
        public View needSwipeLayout() {
            return itemLayout;
        }

        @Override
        public View onScreenView() {
            return itemLayout;
        }

        @Override
        public float getSwipeWidth() {
            return 0;
        }
    }


    /**
     * Sub row whose itemTextLayout is the view handed to the swipe helper, with the delete button
     * beside it.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        private TextView countView;
        private TextView growthView;
        private TextView dateView;
        private TextView peopleView;
        private TextView readCountView;
        private TextView nameView;
        private TextView subscribeButton;
        private TextView unitView;

        private ImageView moreIcon;
        private LinearLayout itemTextLayout;
        private TextView deleteButton;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.target_list_item_count);
            growthView = itemView.findViewById(R.id.target_list_item_growth);
            dateView = itemView.findViewById(R.id.target_list_item_date);
            peopleView = itemView.findViewById(R.id.target_list_item_people);
            readCountView = itemView.findViewById(R.id.target_read_count);
            nameView = itemView.findViewById(R.id.target_list_item_name);
            subscribeButton = itemView.findViewById(R.id.target_list_subscribe_btn);
            unitView = itemView.findViewById(R.id.target_list_item_unit);
            moreIcon = itemView.findViewById(R.id.tvMore);
            itemTextLayout = itemView.findViewById(R.id.item_text);
            deleteButton = itemView.findViewById(R.id.tv_delete);
        }

        @Override
        public View needSwipeLayout() {
            return itemTextLayout;
        }

        @Override
        public View onScreenView() {
            return itemTextLayout;
        }

        @Override
        public float getSwipeWidth() {
            return deleteButton.getWidth();
        }
    }

    @Override
    public int getItemCount() {
        // An empty expanded list yields no rows, so getItemStatus is never asked for a position
        // then; its trailing branch would otherwise look up group index -1.
        if (expanded.size() == 0) {
            return 0;
        }
        int count = 0;
        // Counts one row per header plus the items of each expanded group, so groups of sizes 2
        // and 3 give 1+2+1+3 = 7 rows.
        for (int i = 0; i < groups.size(); i++) {
            count++;
            if (expanded.get(i)) {
                count += groups.get(i).getData().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        ItemStatus status = getItemStatus(position);
        return status.getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemStatus status = getItemStatus(position);

        final TargetListTree<String, TargetItemInfo> group = groups.get(status.getGroupItemIndex());
        // view type 0: group header, 1: sub item
        if (status.getViewType() == 0) {
            GroupItemViewHolder groupHolder = (GroupItemViewHolder) holder;
            groupHolder.nameView.setText(group.getTitle());
            // The first header hides its divider line so that no separator appears above the first
            // group.
            if (status.getGroupItemIndex() == 0) {
                groupHolder.lineView.setVisibility(View.GONE);
            } else {
                groupHolder.lineView.setVisibility(View.VISIBLE);
            }
        } else if (status.getViewType() == 1) {

            SubItemViewHolder subHolder = (SubItemViewHolder) holder;
            final TargetItemInfo itemInfo = group.getData().get(status.getSubItemIndex());
            subHolder.unitView.setText(itemInfo.getValueUnit());
            subHolder.nameView.setText(itemInfo.getIndexTitle());
            subHolder.dateView.setText(itemInfo.getTime());
            subHolder.peopleView.setVisibility(View.GONE);
            subHolder.readCountView.setText(itemInfo.getCounts());
            subHolder.moreIcon.setVisibility(View.VISIBLE);
            subHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs setSwipe to have been called; it opens this row's swipe menu as if the
                    // row had been swiped.
                    swipe.openItem(holder);
                }
            });


            // Rate and unit are joined, then a plus sign is added when no minus sign leads; for
            // example 5 and % give +5%, while -3 and % stay -3%.
            String rate = itemInfo.getIndexRate() + itemInfo.getRateUnit();
            if (rate.startsWith("-")) {
                subHolder.growthView.setTextColor(decreaseColor);
            } else {
                rate = "+" + rate;
                subHolder.growthView.setTextColor(increaseColor);
            }
            subHolder.growthView.setText(rate);

            // The value is turned into a String before it reaches setText.
            subHolder.countView.setText("" + itemInfo.getIndexValue());
            subHolder.itemTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenUtil.openKpi(User.getInstance(), context, itemInfo);
                }
            });

            subHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured when this row was last bound, not one looked up
                    // at click time.
                    listener.deleteTarget(context, false, itemInfo, position);

                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // getItemViewType only produces 0 or 1, and any other type would return a null holder.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_report_group, parent, false);
            holder = new GroupItemViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.target_list_item, parent, false);
            holder = new SubItemViewHolder(view);
        }
        return holder;
    }

    public void setSwipe(WeSwipe swipe) {
        this.swipe = swipe;
    }

    /**
     * Replaces the data, expands every group and rebinds all rows.
     */
    public void setGroups(List<TargetListTree<String, TargetItemInfo>> groups) {
        this.groups = groups;
        resetExpanded();
        notifyDataSetChanged();
    }

    public void setGroupsAfterRemoval(List<TargetListTree<String, TargetItemInfo>> groups, int position) {
        this.groups = groups;
        int totalCount = 0;
        // Counts every header and every item whatever the expansion state; after resetExpanded
        // every group is expanded, so this equals getItemCount.
        for (int i = 0; i < groups.size(); i++) {
            totalCount++;
            totalCount += groups.get(i).getData().size();
        }
        resetExpanded();
        // Reports the removed row and the rows after it, then notifyDataSetChanged rebinds
        // everything, which also replaces the click listeners that hold bind-time positions.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, totalCount - 1);
        notifyDataSetChanged();
    }

    /**
     * Builds a new list so that its size always matches the current groups.
     */
    private void resetExpanded() {
        expanded = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            expanded.add(true);
        }
    }

    // Maps a flat adapter position to its group index and, for sub items, the index inside the group
    private ItemStatus getItemStatus(int position) {
        ItemStatus status = new ItemStatus();
        int flatPosition = 0;
        int groupIndex = 0;
        // Walks the headers, moving flatPosition past each header and its expanded items; with
        // sizes 2 and 3, position 3 matches at the second header, while position 2 is passed there
        // (flatPosition 3) and becomes group 0, sub item 2-(3-2)=1.
        for (; groupIndex < expanded.size(); groupIndex++) {
            if (flatPosition == position) {
                status.setViewType(0);
                status.setGroupItemIndex(groupIndex);
                break;
            } else if (flatPosition <= position) {
                flatPosition++;
                if (expanded.get(groupIndex)) {
                    flatPosition += groups.get(groupIndex).getData().size();
                }
            } else {
                status.setViewType(1);
                status.setGroupItemIndex(groupIndex - 1);
                status.setSubItemIndex(position - (flatPosition - groups.get(groupIndex - 1).getData().size()));
                break;
            }
        }
        // Running past the last group means the position lies among the last group's items;
        // position 4 ends with flatPosition 7, giving group 1, sub item 4-(7-3)=0.
        if (groupIndex >= expanded.size()) {
            status.setViewType(1);
            status.setGroupItemIndex(groupIndex - 1);
            status.setSubItemIndex(position - (flatPosition - groups.get(groupIndex - 1).getData().size()));
        }
        return status;
    }
}
