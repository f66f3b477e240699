/*
 * Shows target items as one flat list in which each row can be swiped to reveal a delete button.
 * The "more" icon opens that swipe menu through the WeSwipe helper. A tap on a row's text area
 * goes to the ItemClickListener, and the delete button asks the presenter to delete the target.
 * setSwipe and setItemClickListener must be called before the matching taps, because the click
 * handlers use those fields directly.
 */
package com.hc.isee.target.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.baseres.view.helper.WeSwipe;
import com.valvanex.baseres.view.helper.WeSwipeHelper;
import com.valvanex.isee.R;

import app.main.feature.target.presenter.TargetContractingPresenter;

import java.util.List;

public class RecycleTargetAdapter extends RecyclerView.Adapter<RecycleTargetAdapter.ViewHolder> {
    /**
     * This field is public and holds the caller's list by reference; getItemCount and binding read
     * it directly, so changes to it appear after a notify call.
     */
    public List<TargetItemInfo> items;
    private Context context;
    private TargetContractingPresenter listener;
    /**
     * Text color for rates without a leading minus sign; decreaseColor is used for the rest.
     */
    private final int increaseColor = Color.parseColor("#ff3232");
    private final int decreaseColor = Color.parseColor("#00C235");

    //右滑菜单定义
    private WeSwipe swipe;

    public RecycleTargetAdapter(Context context, List<TargetItemInfo> items, TargetContractingPresenter listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSwipe(WeSwipe swipe) {
        this.swipe = swipe;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with no parent, so the view receives no layout parameters from viewGroup.
        View v = View.inflate(viewGroup.getContext(), R.layout.target_list_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final TargetItemInfo itemInfo = items.get(position);
        holder.unitView.setText(itemInfo.getValueUnit());
        holder.nameView.setText(itemInfo.getIndexTitle());
        holder.dateView.setText(itemInfo.getTime());
        holder.peopleView.setVisibility(View.GONE);
        holder.readCountView.setText(itemInfo.getCounts());
        holder.moreIcon.setVisibility(View.VISIBLE);
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this row's swipe menu, which reveals the delete button without a swipe
                // gesture.
                swipe.openItem(holder);
            }
        });

        // Rate and unit are joined and a plus sign is added unless a minus sign leads; for example
        // 5 and % give +5%, while -3 and % stay -3%.
        String rate = itemInfo.getIndexRate() + itemInfo.getRateUnit();
        if (rate.startsWith("-")) {
            holder.growthView.setTextColor(decreaseColor);
        } else {
            rate = "+" + rate;
            holder.growthView.setTextColor(increaseColor);
        }
        holder.growthView.setText(rate);

        // The value is turned into a String before it reaches setText.
        holder.countView.setText("" + itemInfo.getIndexValue());


        holder.itemTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, which does not change
                // until the row is bound again.
                itemClickListener.onItemClick(view, position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bound item and its bind-time position to the presenter.
                listener.deleteTarget(context, false, itemInfo, position);
            }
        });


    }

    /**
     * Gives the swipe helper itemTextLayout as the view it handles and reports deleteButton's
     * width, which is 0 until the button has been laid out.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        private TextView countView;
        private TextView growthView;
        private TextView dateView;
        private TextView peopleView;
        private TextView readCountView;
        private TextView nameView;
        private TextView subscribeButton;
        private TextView unitView;
        private LinearLayout itemTextLayout;
        private TextView deleteButton;
        private ImageView moreIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.target_list_item_count);
            growthView = itemView.findViewById(R.id.target_list_item_growth);
            dateView = itemView.findViewById(R.id.target_list_item_date);
            peopleView = itemView.findViewById(R.id.target_list_item_people);
            readCountView = itemView.findViewById(R.id.target_read_count);
            nameView = itemView.findViewById(R.id.target_list_item_name);
            subscribeButton = itemView.findViewById(R.id.target_list_subscribe_btn);
            unitView = itemView.findViewById(R.id.target_list_item_unit);
            itemTextLayout = itemView.findViewById(R.id.item_text);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            moreIcon=itemView.findViewById(R.id.tvMore);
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

    /**
     * Callback for taps on a row's text area; it receives the tapped view and the row position.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
