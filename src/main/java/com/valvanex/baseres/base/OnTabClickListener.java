/*
 * Callback that reports the index of a clicked tab.
 */
package com.valvanex.baseres.base;

public interface OnTabClickListener {
    void onTabClick(int index);
}
