/*
 * Drives drag-to-reorder in a RecyclerView for a DragCallback. ItemTouchHelper asks this class
 * which directions are allowed (vertical drag only, never swipe) and whether long-press drag is
 * on. Moves, selections and the end of each drag are reported back to the DragCallback. Long-press
 * drag follows the dragEnabled flag, which callers switch while the screen runs.
 */
package com.hc.isee.target;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.target.listener.DragCallback;

public class MyItemCallback extends ItemTouchHelper.Callback {

    public DragCallback adapter;
    /**
     * Starts false, so a newly attached helper ignores long presses until
     * setLongPressDragEnabled(true) is called.
     */
    public boolean dragEnabled = false;

    /**
     * 设置是否可以长按拖拽
     * @param longPressDragEnabled true 可以拖拽
     */
    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        dragEnabled = longPressDragEnabled;
    }

    public MyItemCallback(DragCallback adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //侧滑
    }


    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        //上下移动item时回调
        adapter.onItemMoved(viewHolder, viewHolder.getAdapterPosition(),
                viewHolder1.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so the drag continues from
        // the new position.
        return true;
    }

    @Override
    //当长按了item的时候(状态改变的时候)
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts as a selection; the idle state that ends a drag is handled in
        // clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //不是空闲状态
            adapter.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //指定支持的方向,这里只考虑上下。
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are 0, so no swipe direction is allowed; isItemViewSwipeEnabled also returns
        // false.
        return makeMovementFlags(dragFlags, 0);


    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // While the RecyclerView is computing a layout, adapter change notifications are not
        // allowed, so onItemClear is skipped for that drag; the base cleanup still runs.
        if (!recyclerView.isComputingLayout()) {
            //整个拖拽动作结束
            adapter.onItemClear(viewHolder);
        }
        super.clearView(recyclerView, viewHolder);
    }
}
