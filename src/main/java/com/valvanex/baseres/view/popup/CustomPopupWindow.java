package com.valvanex.baseres.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 说明气泡：显示在点击的控件上方或下方，点外面关闭
 */
public class CustomPopupWindow extends PopupWindow {
    public Context context;
    public TextView textView;

    public CustomPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * @param view     气泡内容
     * @param textView 内容里显示说明文字的控件
     */
    public void setView(View view, TextView textView) {
        this.textView = textView;
        setContentView(view);
    }

    /**
     * @param gravity Gravity.TOP 显示在控件上方，其他显示在下方
     */
    public void show(View anchor, int gravity) {
        if (isShowing()) {
            dismiss();
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        if (gravity == Gravity.TOP) {
            showAsDropDown(anchor, xOff, -(anchor.getHeight() + content.getMeasuredHeight()));
        } else {
            showAsDropDown(anchor, xOff, 0);
        }
    }
}
