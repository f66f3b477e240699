/*
 * Shows KPIBean entries in a RecyclerView grid, each labelled with its item type followed by its
 * label, and supports an edit mode, drag reordering and deletion. Tapping an entry outside edit
 * mode opens its URL through OpenUtil.openH5 and records two access keys through the KpiPresenter.
 * Deleting is allowed only while more than one entry remains, and the removed entry goes to the
 * listener. Drag events from DragCallback scale the dragged view and reorder the same list that
 * getItems returns.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.KPIBean;
import com.hc.isee.util.OpenUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;

import app.adapter.DragCallback;
import app.home.presenter.KpiPresenter;

import java.util.ArrayList;
import java.util.Collections;

public class KPIBlockAdapter extends RecyclerView.Adapter<KPIBlockAdapter.ViewHolder> implements DragCallback {

    /**
     * Stays empty if the constructor gets null; otherwise it is the caller's list, shared by
     * reference.
     */
    public ArrayList<KPIBean> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public OnItemRemovedListener listener;
    /**
     * Used only in the click handler to record access to the opened entry.
     */
    public KpiPresenter tracker;

    public KPIBlockAdapter(Context context, @NonNull ArrayList<KPIBean> kpiBeans, KpiPresenter tracker) {
        this.context = context;
        this.tracker = tracker;
        this.inflater = LayoutInflater.from(context);
        if (kpiBeans != null) {
            items = kpiBeans;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_kpigrid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        KPIBean item = items.get(position);
        // Item type and label are joined with no separator.
        holder.text.setText(item.getItemType() + item.getLabel());
        holder.deleteButton.setImageResource(R.mipmap.ic_block_delete);
        // The delete button's visibility follows the item's isEdit flag as it was at bind time.
        if (item.isEdit()){
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else{
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position, which a drag may have changed since binding.
                int position = holder.getAdapterPosition();
                if (!items.get(position).isEdit()){
                    // Opens the entry's URL for the current User with a fixed blue color and both
                    // flags false.
                    OpenUtil.openH5(User.getInstance(), context, items.get(position).getUrl(), "#1B82D1", false, false);
                    // Access is recorded twice per tap: once under the set id and item id joined
                    // by a pipe, and once under the entry's access id.
                    tracker.recordAccess(context, items.get(position).getSetId() + "|" + items.get(position).getItemId());
                    tracker.recordAccess(context, items.get(position).getAccessId());
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The last remaining entry can never be removed; with one entry left a long toast
                // is shown instead. With more entries, removal happens only when that entry is in
                // edit mode, and otherwise the tap does nothing.
                if (items.size() >1){
                    if (items.get(position).isEdit()){
                        KPIBean removeRes = items.remove(position);
                        if (listener != null) listener.onItemRemoved(removeRes);
                        // Rebinds all rows so positions and delete buttons match the shortened
                        // list.
                        notifyDataSetChanged();
                    }
                }else{
                    Toast.makeText(context,"至少保留一个指标",Toast.LENGTH_LONG).show();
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
        // Shrinks the dragged view to 80%; onItemCleared puts it back to full size.
        source.itemView.setScaleX(0.8f);
        source.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, int fromPosition, int toPosition) {
        // Adjacent swaps carry the entry step by step; moving from 4 to 2 swaps (4,3) then (3,2),
        // so the entry ends at 2 and the old entries at 2 and 3 shift up to 3 and 4.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items,i, i+1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i-1);
            }
        }

        // Matches the list change with a single move notification instead of a full rebind.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder source) {
        source.itemView.setScaleX(1.0f);
        source.itemView.setScaleY(1.0f);
    }

    /**
     * Returns the live list, so callers see the current order and any removals.
     */
    public ArrayList<KPIBean> getItems() {
        return items;
    }

    public void setListener(OnItemRemovedListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;
        public ImageView deleteButton;
        public RelativeLayout container;

        public ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv);
            text = (TextView) view.findViewById(R.id.text);
            deleteButton = (ImageView) view.findViewById(R.id.btn);
            container = (RelativeLayout) view.findViewById(R.id.item);
        }
    }

    public interface OnItemRemovedListener {
        void onItemRemoved(KPIBean item);
    }
}
