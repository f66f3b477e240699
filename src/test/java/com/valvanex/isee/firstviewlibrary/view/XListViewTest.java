/*
 * Simulates drags on a two-row XListView to check its pull-to-refresh and load-more callbacks. A
 * downward drag refreshes and an upward drag loads more. Each fires once, and repeats are ignored
 * until stopRefresh or stopLoadMore; a footer click also loads more. The counters are fields
 * because the anonymous listener updates them.
 */
package com.valvanex.isee.firstviewlibrary.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
    int refreshes;
    int loads;

    @Test
    public void pullingDownRefreshesAndPullingUpLoadsMoreOnceUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // Enables load more, which the upward drags and the footer click rely on.
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The second drag comes while the first refresh is running, so the count stays at 1 until
        // stopRefresh.
        drag(list, 100, 600);
        drag(list, 100, 600);
        assertEquals(1, refreshes);
        list.stopRefresh();
        drag(list, 100, 600);
        assertEquals(2, refreshes);

        drag(list, 600, 100);
        drag(list, 600, 100);
        assertEquals(1, loads);
        list.stopLoadMore();
        // After stopLoadMore, a footer click loads again without any drag.
        list.mFooterView.performClick();
        assertEquals(2, loads);
    }

    /**
     * Feeds down, move and up straight to onTouchEvent at x 10; from 100 to 600 is a 500-pixel
     * pull down, and the reverse is a pull up.
     */
    private static void drag(XListView list, float fromY, float toY) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
