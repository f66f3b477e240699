/*
 * Declares the callbacks reported as a RecyclerView item is picked up, moved between positions and
 * released.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface DragCallback {
    public void onItemSelected(RecyclerView.ViewHolder viewHolder);
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition);
    public void onItemCleared(RecyclerView.ViewHolder viewHolder);
}
