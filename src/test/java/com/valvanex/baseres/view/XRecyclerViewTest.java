/*
 * Checks XRecyclerView's load-more gating with a three-row list and a listener that counts loads.
 * The first idle scroll state loads more. A second idle state is ignored while that load is
 * pending, until setLoadMoreComplete. setNoMore(true) then stops further loads.
 */
package com.valvanex.baseres.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.baseres.view.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {
    /**
     * Counts onLoadMore calls; it is a field because the anonymous listener cannot assign a local.
     */
    int loads;

    @Test
    public void reachingTheEndLoadsMoreOncePerPageAndNotAfterNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Anonymous subclass because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.setOnLoadingListener(new XRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        // Idling lets layout bind the rows before scroll states are fed in.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Scroll states are passed in directly rather than produced by scrolling; the second idle
        // state comes while the first load is pending, so the count stays at 1.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        // Marks the pending load finished, so the next idle state may load again.
        list.setLoadMoreComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
        // After no-more is set, idle states load nothing, and the count stays at 2.
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
    }
}
