package com.hc.isee.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.adapter.RecycleBin;

/**
 * A {@link PagerAdapter} that offers a complete view recycling mechanism and
 * removes the need to implement the
 * {@link #instantiateItem(ViewGroup, int)} and
 * {@link #destroyItem(ViewGroup, int, Object)} methods.
 */
public abstract class BaseRecyclingPagerAdapter extends PagerAdapter {
    /**
     * Holds views taken off screen, grouped by view type; instantiateItem takes from it and
     * destroyItem puts views back.
     */
    public final RecycleBin viewCache;

    public BaseRecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    public BaseRecyclingPagerAdapter(RecycleBin viewCache) {
        this.viewCache = viewCache;
        // This runs in the constructor, before any subclass fields are set, so an override of
        // getViewTypeCount must not depend on subclass state.
        this.viewCache.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Number of distinct types getItemViewType may return, not counting -1.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * @return The type of View to get
     * @see #getView(int, View, ViewGroup)
     */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the View itself, because instantiateItem returns the view it
        // added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int type = getItemViewType(position);

        View reusableView = null;

        // A type of -1 keeps a position out of recycling: no cached view is offered here, and
        // destroyItem drops the view.
        if (type != -1)
            reusableView = viewCache.getScrapView(position, type);

        View view = getView(position, reusableView, container);

        // getView must return a view with no parent, because addView rejects a child that is
        // already attached.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);

        // The type is read again at destroy time, so if the data changed meanwhile, the view is
        // cached under the position's new type.
        final int type = getItemViewType(position);
        if (type != -1) {
            viewCache.addScrapView(view, position, type);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * Create a new {@link View} for the pager
     *
     * <p>
     * Consider inflating a new View via <code>LayoutInflater.from(container.getContext())...</code>
     * by default or use one passed in <code>reusableView</code>, when available.
     *
     * @param position
     * @param reusableView an existing {@link View} to reuse
     * @param container
     * @return a {@link View} for the pager
     */
    public abstract View getView(int position, View reusableView, ViewGroup container);
}
