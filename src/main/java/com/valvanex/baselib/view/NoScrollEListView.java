/*
 * An ExpandableListView that measures to its full content height, so a scrolling parent can show
 * all of its rows.
 */
package com.valvanex.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * description：不可滑动的ExpandableListView
 */

public class NoScrollEListView extends ExpandableListView {
    public NoScrollEListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
重写onMeasure方法，设置MeasureSpec.AT_MOST模式
参见ScrollView嵌套GridView的解决方法
使它能够完整显示，不会被挤压而导致滚动
*/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits of a MeasureSpec; the top
        // two bits carry the AT_MOST mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
