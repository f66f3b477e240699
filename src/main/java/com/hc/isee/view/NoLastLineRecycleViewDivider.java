/*
 * Item decoration that reserves a gap after every item except the last and paints a filled bar in
 * that gap. getItemOffsets and onDraw both use isLast, so the reserved gap and the drawn bar
 * agree. With orientation HORIZONTAL the gap lies below each item and the bar spans the parent's
 * width inside its padding. Any other value puts the gap to the right of each item, with the bar
 * spanning the height inside padding.
 */
package com.hc.isee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线，最后一条下面不画。orientation 为 HORIZONTAL 时是条目下方的横线，VERTICAL 时是条目右侧的竖线
 */
public class NoLastLineRecycleViewDivider extends RecyclerView.ItemDecoration {
    public int orientation;
    public int dividerHeight;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NoLastLineRecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // With 3 items only position 2 counts as last. A child that has no adapter position gets
        // -1, which is below itemCount - 1, so it is treated as not last.
        return parent.getChildAdapterPosition(view) >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Decoration insets lie outside the margins, so the bottom edge plus bottomMargin
                // is where the reserved gap begins; e.g. a child ending at 200 with margin 8 and
                // dividerHeight 2 gets a bar from 208 to 210.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
