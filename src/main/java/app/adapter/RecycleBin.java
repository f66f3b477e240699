/*
 * Keeps detached views per view type, keyed by the adapter position each view last showed, so a
 * later request can reuse a view. setViewTypeCount must run first, because it creates the scrap
 * maps that getScrapView and addScrapView read. With a single type, both methods use
 * currentScrapViews directly; with several types they index scrapViewsByType by type.
 */
package app.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    public SparseArray<View>[] scrapViewsByType;

    public SparseArray<View> currentScrapViews;

    public View[] activeViews = new View[0];

    public int viewTypeCount;

    /**
     * Rebuilding replaces all earlier scrap maps, which drops every view stored so far.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        scrapViewsByType = scrapViews;
    }

    public View getScrapView(int position, int type) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapViews, position);
        } else if (type >= 0 && type < scrapViewsByType.length) {
            return retrieveFromScrap(scrapViewsByType[type], position);
        }
        return null;
    }

    /**
     * With more than one type, type must lie in 0 to viewTypeCount - 1 to index the array.
     */
    public void addScrapView(View scrap, int position, int type) {

        if (viewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
            scrapViewsByType[type].put(position, scrap);
        }

        // The accessibility delegate setter exists only from API level 14 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * Prefers the view stored under the exact position. Otherwise it takes the entry at the last
     * index, which is the highest key because a SparseArray keeps keys sorted. For example, with
     * keys {2, 5, 9}, a request for 5 returns that view, while a request for 4 returns the view
     * under 9. Either way the returned entry is removed.
     */
    public final View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i=0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }
}
