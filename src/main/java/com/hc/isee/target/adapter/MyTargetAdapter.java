/*
 * Shows one list of TargetItemInfo rows that the user can reorder by dragging. Each row's drag
 * handle forwards its touch events to the TouchCallback. The DragCallback methods, called by the
 * drag helper, reorder the items list in step with the rows and report the drop through onRelease.
 * The list passed to the constructor is kept rather than copied, so a reorder also changes the
 * caller's list, and getItems returns it in its new order.
 */
package com.hc.isee.target.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.isee.R;

import app.target.listener.DragCallback;
import app.target.listener.TouchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTargetAdapter extends RecyclerView.Adapter<MyTargetAdapter.ViewHolder> implements DragCallback{

    private List<TargetItemInfo> items = new ArrayList<>();

    /**
     * Must be set before any drag handle is touched or any drag ends, because both paths call it
     * directly.
     */
    private TouchCallback listener;//触摸监听
    private final int increaseColor = Color.parseColor("#ff3232");
    private final int decreaseColor = Color.parseColor("#00C235");
    private LayoutInflater inflater;

    /**
     * A null list falls back to the empty list, so getItemCount then returns 0 instead of failing.
     */
    public MyTargetAdapter(Context context, @NonNull List<TargetItemInfo> items) {
        this.inflater = LayoutInflater.from(context);
        if (items != null) {
            this.items = items;
        }
    }

    public void setListener(TouchCallback listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_touchhelp, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TargetItemInfo itemInfo = items.get(position);

            holder.unitView.setText(itemInfo.getValueUnit());
            holder.nameView.setText(itemInfo.getIndexTitle());
            holder.dateView.setText(itemInfo.getTime());
            holder.peopleView.setVisibility(View.GONE);
            holder.readCountView.setText(itemInfo.getCounts());

            // Uses the same format as the other target lists: 5 with % shows +5%, and -3 with %
            // stays -3%.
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



        // Forwards every touch on the handle and returns false, so the event stays unconsumed for
        // other handlers.
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                listener.onTouch(motionEvent);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView dragHandle;
        private TextView countView;
        private TextView growthView;
        private TextView dateView;
        private TextView peopleView;
        private TextView readCountView;
        private TextView nameView;
        private TextView subscribeButton;
        private TextView unitView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.dragHandle = (ImageView) itemView.findViewById(R.id.iv_drag);
            countView = itemView.findViewById(R.id.target_list_item_count);
            growthView = itemView.findViewById(R.id.target_list_item_growth);
            dateView = itemView.findViewById(R.id.target_list_item_date);
            peopleView = itemView.findViewById(R.id.target_list_item_people);
            nameView = itemView.findViewById(R.id.target_list_item_name);
            subscribeButton = itemView.findViewById(R.id.target_list_subscribe_btn);
            unitView = itemView.findViewById(R.id.target_list_item_unit);
            readCountView = itemView.findViewById(R.id.target_read_count);
        }

    }

    /**
     * Picking up a row changes nothing here.
     */
    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder checkViewHolder, int oldPosition, int newPosition) {
        // Swaps neighbours one step at a time so the dragged item lands at newPosition and the
        // items in between shift by one; moving index 1 to 3 swaps (1,2) then (2,3), turning A B C
        // D into A C D B.
        if(oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; ++i) {
                Collections.swap(items, i, i + 1);
            }
        }else{
            for (int i = oldPosition; i > newPosition; --i) {
                Collections.swap(items, i, i - 1);
            }
        }
        // The RecyclerView animates the same move without rebinding the rows.
        notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder checkViewHolder) {
        // Rebinds all rows once the drag ends, which refreshes positions, then tells the touch
        // listener that the row was released.
        notifyDataSetChanged();
        listener.onRelease();
    }

    public List<TargetItemInfo> getItems() {
        return items;
    }
}
