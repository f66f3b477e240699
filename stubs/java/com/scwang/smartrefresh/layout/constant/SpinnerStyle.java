// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a header moves with the content (the project uses Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
