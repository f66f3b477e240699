/*
 * Connects ItemTouchHelper drag gestures to a DragCallback. Drag start, each move and drag end are
 * forwarded as onItemSelected, onItemMoved and onItemCleared. Swiping is fully disabled, and
 * long-press dragging stays off until setDragEnabled(true) is called.
 */
package com.hc.isee.home.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DragCallback;

public class DefaultItemCallback extends ItemTouchHelper.Callback {
    public DragCallback adapter;
    /**
     * Read by isLongPressDragEnabled, so drags cannot start until this is set to true.
     */
    public boolean dragEnabled = false;

    public DefaultItemCallback(DragCallback adapter) {
        this.adapter = adapter;

    }

    public void setDragEnabled(boolean dragEnabled){
        this.dragEnabled = dragEnabled;

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed in all four directions so items in a grid can move sideways too; a swipe
        // mask of zero means no swipe.
        int dragFlage = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlage, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move is applied, so it keeps sending further
        // moves during the same drag.
        adapter.onItemMoved(source, source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Fires only when a drag starts, because the idle state reported when the drag ends is
        // skipped here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The adapter's reset runs only when no layout pass is in progress; otherwise the call is
        // skipped.
        if (!recyclerView.isComputingLayout()) {
            adapter.onItemCleared(viewHolder);
        }
        super.clearView(recyclerView, viewHolder);
    }



}
