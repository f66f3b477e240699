/*
 * Lets an adapter supply sticky header views: an id for each item position, plus creation and
 * binding of a header view holder of type T.
 */
package com.valvanex.baseres.view.StickyHeaderRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
