// Stand-in for SmartRefreshLayout 1.x's RefreshKernel: handed to a header in onInitialized; the project's header uses none of it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
