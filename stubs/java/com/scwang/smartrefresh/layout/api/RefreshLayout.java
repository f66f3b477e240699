// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the calls the project makes on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh(boolean success);

    boolean autoRefreshAnimationOnly();
}
