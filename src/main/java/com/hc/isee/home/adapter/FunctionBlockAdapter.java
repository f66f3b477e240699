/*
 * Shows FunctionItem tiles in a RecyclerView grid, with an edit mode set per item through isEdit.
 * In edit mode a tile shows a delete button and a pressed background, and deleting removes it from
 * the list and reports it to the listener. Outside edit mode a tap is reported through
 * onItemClick. As a DragCallback it receives drag events, for example from DefaultItemCallback,
 * that scale the dragged tile and reorder the same list that getItems returns.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.FunctionItem;
import com.valvanex.isee.R;

import app.adapter.DragCallback;

import java.util.ArrayList;
import java.util.Collections;

public class FunctionBlockAdapter extends RecyclerView.Adapter<FunctionBlockAdapter.ViewHolder> implements DragCallback {

    /**
     * Stays an empty list if the constructor gets null; otherwise it is replaced by the caller's
     * list, which is shared rather than copied.
     */
    public ArrayList<FunctionItem> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public OnItemActionListener listener;

    public FunctionBlockAdapter(Context context, @NonNull ArrayList<FunctionItem> functionItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (functionItems != null) {
            items = functionItems;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FunctionItem item = items.get(position);
        // Loads androidIcon with Glide, and shows icon_error when loading fails.
        com.bumptech.glide.Glide.with(context).load(item.androidIcon).error(R.mipmap.icon_error).into(holder.icon);
        holder.name.setText(item.name);
        // Edit state is read per item at bind time, so flipping isEdit takes effect only after the
        // row is bound again.
        if (item.isEdit){
            holder.deleteButton.setVisibility(View.VISIBLE);
            ((View)holder.container).setBackgroundColor(ContextCompat.getColor(context, R.color.bottom_bg_press));
        }else{
            holder.deleteButton.setVisibility(View.INVISIBLE);
            ((View)holder.container).setBackgroundColor(ContextCompat.getColor(context, R.color.base_color_white));
        }
        holder.deleteButton.setImageResource(R.mipmap.ic_block_delete);

        // The click uses the item captured at bind time but the holder's current adapter position,
        // which a drag may have changed since then.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isEdit){
                    if (listener != null){
                        listener.onItemClick(item,holder.getAdapterPosition());
                    }
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isEdit){
                    // Removes at the holder's current position so the right item goes even after
                    // drags, then rebinds every row with notifyDataSetChanged.
                    FunctionItem removeRes = items.remove(holder.getAdapterPosition());
                    if (listener != null) listener.onItemRemoved(removeRes);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder source) {
        // Shrinks the tile to 80% as a sign it is being dragged; onItemCleared restores it.
        source.itemView.setScaleX(0.8f);
        source.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, int fromPosition, int toPosition) {
        // Walks the item one slot at a time with adjacent swaps; moving from 1 to 3 swaps (1,2)
        // then (2,3), so the item lands at 3 and the old items at 2 and 3 shift down to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items,i, i+1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i-1);
            }
        }

        // Reports the same from/to pair that the list moved, so RecyclerView animates one item
        // instead of rebinding.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder source) {
        source.itemView.setScaleX(1.0f);
        source.itemView.setScaleY(1.0f);
    }

    /**
     * Returns the live list, so its order reflects all drags and removals made so far.
     */
    public ArrayList<FunctionItem> getItems() {
        return items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView deleteButton;
        public RelativeLayout container;

        public ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv);
            name = (TextView) view.findViewById(R.id.text);
            deleteButton = (ImageView) view.findViewById(R.id.btn);
            container = (RelativeLayout) view.findViewById(R.id.item);
        }
    }

    public interface OnItemActionListener{
        void onItemRemoved(FunctionItem item);
        void onItemClick(FunctionItem item,int position);
    }

}
