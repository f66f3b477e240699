/*
 * Shows a horizontally scrolling row of tabs, one per page of a bound ViewPager, and keeps the
 * selected tab and the pager's page in step. setViewPager registers the indicator as the pager's
 * page-change listener and builds tabs through holders from the ViewHolderCreator, which must be
 * set first. Each tab view carries its holder as its tag, and clicks and state updates find the
 * tab's index through that tag. Page changes run through onPageSelected into setCurrentTab, which
 * updates every holder and posts a scroll that centres the selected tab; bindViewPager binds and
 * then selects a starting tab.
 */
package com.hc.isee.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Extended to support custom view and listener.
 */
public class HcTabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Notified when the user taps the tab that is already selected.
     */
    public interface TabReselectedListener {
        void onTabReselected(int position);
    }

    /**
     * onTabSelected hears every page selection reported by the pager; onTabClick fires only when a
     * tap targets a tab other than the current one.
     */
    public interface JumpPager {
        void onTabSelected(int position);
        void onTabClick(int position);
    }

    /**
     * Interface for creating default view holders at runtime.
     */
    public abstract static class ViewHolderCreator {
        /**
         * Creates a new {@link TabViewHolder}.
         * @return Returns the created view holder.
         */
        public abstract TabViewHolder createHolder();
    }

    /**
     * A view holder interface that is used to bind each item in data set to an view.
     */
    public abstract static class TabViewHolder {

        /**
         * Creates view for tab.
         */
        public abstract View createView(LayoutInflater inflater, int idx);

        /**
         * Updates the tab for its selected state.
         * @param idx Index of the tab.
         * @param selected Whether selected or not.
         */
        public abstract void setSelectedState(int idx, boolean selected);

        /**
         * Position of this holder's tab in the container, set by populateTabs before createView is
         * called.
         */
        public int index;

        public final void setIndex(int idx) {
            index = idx;
        }

        public final int getIndex() {
            return index;
        }
    }

    /**
     * Shared by all tabs. The current item is read before setCurrentItem, so a tap on the page
     * already shown reports a reselect, and a tap on another page reports onTabClick. The pager's
     * own selection callback then brings the tab states up to date.
     */
    public final View.OnClickListener tabClickListener =
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabViewHolder holder = (TabViewHolder) v.getTag();
                int selectedIndex = viewPager.getCurrentItem();
                int index = holder.getIndex();
                viewPager.setCurrentItem(index);
                if (selectedIndex == index) {
                    if (reselectedListener != null) {
                        reselectedListener.onTabReselected(index);
                    }
                } else {
                    if (jumpPager != null) {
                        jumpPager.onTabClick(index);
                    }
                }
            }
        };

    public final LinearLayout tabContainer;
    public ViewPager viewPager;
    public ViewHolderCreator viewHolderCreator;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public TabReselectedListener reselectedListener;
    public JumpPager jumpPager;
    /**
     * -1 means nothing is selected yet, so updateTabStates marks no tab and the first
     * setCurrentTab, even to 0, is not skipped as a repeat.
     */
    public int selectedTabIndex = -1;
    /**
     * Compared with the page count in populateTabs; 4 unless changed by setVisibilityCount.
     */
    public int visibilityCount;

    /**
     * Pending centring scroll, kept so that a newer scroll or a detach can cancel it and an attach
     * can post it again; it clears itself once it runs.
     */
    public Runnable scrollRunnable;

    public HcTabPageIndicator(Context context) {
        this(context, null);
    }

    public HcTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);
        visibilityCount = 4;

        // Single child of the scroll view; all tabs go into it, so it can grow wider than the
        // screen and scroll.
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int windowWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-posts a centring scroll still pending, such as one removed in onDetachedFromWindow.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width stretches the tab row to at least the view's width; other modes let the
        // row keep its content width.
        final boolean lockedExpanded = widthSpecMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);
        int cnt = tabContainer.getChildCount();
        if (cnt > 1 && (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST)) {
            if (cnt > 2) {
                MeasureSpec.getSize(widthMeasureSpec);
            } else {
                int size = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        }
        // Width is compared across super.onMeasure so that, with an exact width, a size change
        // re-centres the selected tab against the new width.
        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();
        if (lockedExpanded && oldWidth != newWidth) {
            updateTabStates(selectedTabIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll callbacks are only forwarded; the indicator does nothing else with them.
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Reached when the pager's page changes, by a swipe or by setCurrentItem. JumpPager hears
        // it first, then setCurrentTab updates the tabs and tells pageChangeListener.
        if (jumpPager != null) {
            jumpPager.onTabSelected(position);
        }
        setCurrentTab(position);
    }

    public void setJumpPager(JumpPager jumpPager) {
        this.jumpPager = jumpPager;
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(TabReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setViewHolderCreator(ViewHolderCreator creator) {
        this.viewHolderCreator = creator;
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns without rebuilding tabs.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Unhooks the previous pager so that it stops calling this indicator.
            viewPager.setOnPageChangeListener(null);
        }
        // Tabs are built from the adapter's count, so a pager without an adapter is rejected
        // before any state changes.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        populateTabs();
    }

    public void setVisibilityCount(int visibilityCount) {
        this.visibilityCount = visibilityCount;
    }

    public void setCurrentTab(int position) {
        // Precondition: setViewPager or bindViewPager must have run first.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        // A repeated position returns early, so listeners and tab states are not updated twice.
        if (selectedTabIndex == position) {
            return;
        }

        // Stored before setCurrentItem because that call can re-enter through onPageSelected with
        // the same position; the check above then returns at once.
        selectedTabIndex = position;
        viewPager.setCurrentItem(position);
        if (pageChangeListener != null) {
            // The external listener learns of selections here, not from the pager, which reports
            // only to this indicator.
            pageChangeListener.onPageSelected(position);
        }

        updateTabStates(position);
    }


    public final void updateTabStates(int position) {
        final int tabCount = tabContainer.getChildCount();
        // Every holder receives its flag. With -1 or an index past the end, no tab is selected and
        // no scroll is posted.
        for (int i = 0; i < tabCount; ++i) {
            View child = tabContainer.getChildAt(i);
            TabViewHolder holder = (TabViewHolder) child.getTag();
            boolean isSelected = (i == position);
            holder.setSelectedState(i, isSelected);
            if (isSelected) {
                scrollToTab(position);
            }
        }
    }

    /**
     * Cancels any earlier pending scroll so only the latest selection is centred. The offset is
     * computed inside the posted runnable, after layout, as the tab's left edge minus half the
     * spare width: a 100px tab at left 300 in a 400px view gives 300 - (400 - 100) / 2 = 150,
     * which centres it.
     */
    public final void scrollToTab(int position) {
        final View tab = tabContainer.getChildAt(position);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                int scrollPos = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                scrollRunnable = null;
            }
        };
        post(scrollRunnable);
    }

    public void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // Old tabs are removed first, so each call rebuilds the whole row from the adapter's
        // current count.
        tabContainer.removeAllViews();
        int cnt = adapter.getCount();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < cnt; ++i) {
            TabViewHolder holder = viewHolderCreator.createHolder();
            // The index is set before createView so the holder knows its position while building
            // the view; the tag set below links the view back to it.
            holder.setIndex(i);
            View tab = holder.createView(inflater, i);
            tab.setFocusable(true);
            tab.setOnClickListener(tabClickListener);
            tab.setTag(holder);
            if (cnt > visibilityCount) {
                tabContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                tabContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Clamps a selection left past the end after the page count shrank; with zero pages this
        // gives -1, which selects nothing.
        if (selectedTabIndex >= cnt) {
            selectedTabIndex = cnt - 1;
        }

        // On first population selectedTabIndex is still -1, so nothing is selected here.
        // bindViewPager selects the tab afterwards. The pager is left alone: callers change its
        // adapter after this.
        updateTabStates(selectedTabIndex);
        // Requests a new layout so onMeasure runs with the new tab count.
        requestLayout();
    }

    public void bindViewPager(ViewPager viewPager, int currentIndex) {
        // Binding comes first because setCurrentTab throws without a pager; selecting afterwards
        // marks and centres the starting tab.
        setViewPager(viewPager);
        setCurrentTab(currentIndex);
    }

}
