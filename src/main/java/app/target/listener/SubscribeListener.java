/*
 * Reports a subscribe-button click with the requested state, the adapter and the item.
 */
package app.target.listener;

import app.target.ui.TargetListAdapter;

import com.hc.isee.target.bean.TargetItemInfo;

public interface SubscribeListener {
    void onSubscribeClick(boolean subscribe, TargetListAdapter adapter, TargetItemInfo item);
}
