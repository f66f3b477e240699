/*
 * Callbacks for a dragged RecyclerView item: picked up, moved from one adapter position to
 * another, then cleared.
 */
package app.target.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface DragCallback {
    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(RecyclerView.ViewHolder viewHolder, int fromAdapterPosition, int toAdapterPosition);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
