/*
 * Extends RecyclerView so that a tap on an item reports its adapter position and settling with the
 * last item visible asks for the next page. Taps are read by a GestureDetector fed from an item
 * touch listener that only watches events and never intercepts them. isLoadingData is set before
 * onLoadMore and cleared by setLoadMoreComplete or setNoMore, so no second page is requested until
 * then; isNoMore stops requests until reset.
 */
package com.valvanex.baseres.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持点击条目和滑到底部加载更多的 RecyclerView
 */
public class XRecyclerView extends RecyclerView {
    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    public boolean isLoadingData;
    public boolean isNoMore;
    public OnLoadingListener mLoadingListener;
    public OnItemClickListener mItemClickListener;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && mItemClickListener != null) {
                    int position = getChildAdapterPosition(child);
                    // NO_POSITION comes back for a child whose adapter position is not known, such
                    // as one being removed, so such taps are dropped.
                    if (position != NO_POSITION) {
                        mItemClickListener.onItemClick(position);
                    }
                }
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** 一页加载完成，可以再次加载更多 */
    public void setLoadMoreComplete() {
        isLoadingData = false;
    }

    /** true 表示没有更多数据，滑到底部不再加载 */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
    }

    /**
     * 停止滑动时最后一条已经可见就加载更多
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Runs only when scrolling settles; a GridLayoutManager passes the check because it is a
        // LinearLayoutManager, while other layout managers never load more.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // Example: with 20 items, last visible position 19 gives 19 >= 19 and loads; an empty
        // adapter never loads, even though nothing-visible gives -1.
        if (getAdapter().getItemCount() > 0 && lastVisible >= getAdapter().getItemCount() - 1) {
            // Set before calling the listener so another idle state during the load does not ask
            // for the same page again.
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface OnLoadingListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
