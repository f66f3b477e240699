/*
 * Callback that reports the index of a segment change.
 */
package com.valvanex.baseres.base;

/**
 * description：Tab点击回调
 */

public interface OnSegmentChangedListener {
    void onSegmentChanged(int index);
}
