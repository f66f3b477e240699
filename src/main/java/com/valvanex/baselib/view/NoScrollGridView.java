/*
 * A GridView measured with an almost unbounded height, so it lays out every row inside a scrolling
 * container.
 */
package com.valvanex.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    /*
      重写onMeasure方法，设置MeasureSpec.AT_MOST模式
      参见ScrollView嵌套GridView的解决方法
      使它能够完整显示，不会被挤压而导致滚动
  */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 stays within the size bits of a MeasureSpec, leaving the two mode bits for
        // AT_MOST.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
