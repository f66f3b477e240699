package com.hc.isee.target;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Adds nothing to ItemTouchHelper; all behaviour comes from the Callback passed in.
 */
public class MyItemTouchHelper extends ItemTouchHelper {
    /**
     * Creates an ItemTouchHelper that will work with the given Callback.
     * <p>
     * You can attach ItemTouchHelper to a RecyclerView via
     * {@link #attachToRecyclerView(RecyclerView)}.
     *
     * @param callback The Callback which controls the behavior of this touch helper.
     */
    public MyItemTouchHelper(Callback callback) {
        super(callback);
    }
}
