/*
 * Callback for single and double clicks on the item at a position.
 */
package com.valvanex.baseres.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDoubleClick(View view, int position);
}
