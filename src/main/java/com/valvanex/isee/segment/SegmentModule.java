package com.valvanex.isee.segment;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvanex.baselib.bus.ModuleBus;
import com.valvanex.baselib.bus.ModuleEvent;
import com.valvanex.baselib.module.BaseModule;
import com.valvanex.baselib.module.ModuleContext;
import com.valvanex.baseres.base.OnSegmentChangedListener;
import com.valvanex.baseres.bean.segment.SegmentData;

/**
 * Segmented control for one groupId: one segment per SegmentData.datas entry, the selected one
 * highlighted; a tap selects it and tells the listener. Colours left 0 in SegmentData get the
 * app's blue and white.
 */
public class SegmentModule extends BaseModule {

    public int groupId;
    public ViewGroup viewGroup;
    public LinearLayout segmentView;
    public SegmentData segmentData;
    public OnSegmentChangedListener listener;
    public int selectedIndex;

    @ModuleEvent(eventType = "")
    public void getSegmentView(int groupId, SegmentData data, OnSegmentChangedListener listener) {
        if (this.groupId == groupId && data != null && data.getDatas() != null) {
            this.segmentData = data;
            this.listener = listener;
            this.selectedIndex = data.getmSelectedIndex();
            segmentView.removeAllViews();
            for (int i = 0; i < data.getDatas().length; i++) {
                final int index = i;
                TextView item = new TextView(moduleContext.getContext());
                item.setText(data.getDatas()[i]);
                item.setGravity(Gravity.CENTER);
                item.setPadding(data.getmSegmentPaddingHorizontal(), data.getmSegmentPaddingVertical(),
                        data.getmSegmentPaddingHorizontal(), data.getmSegmentPaddingVertical());
                if (data.getmTextSize() > 0) {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getmTextSize());
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index != selectedIndex) {
                            selectedIndex = index;
                            showSelection();
                            if (SegmentModule.this.listener != null) {
                                SegmentModule.this.listener.onSegmentChanged(index);
                            }
                        }
                    }
                });
                segmentView.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            showSelection();
        }
    }

    private void showSelection() {
        int selectedBg = color(segmentData.getmColorBackgroundSelected(), Color.parseColor("#1B82D1"));
        int normalBg = color(segmentData.getmColorBackgroundNormal(), Color.WHITE);
        int selectedText = color(segmentData.getmColorTextSelected(), Color.WHITE);
        int normalText = color(segmentData.getmColorTextNormal(), Color.parseColor("#1B82D1"));
        for (int i = 0; i < segmentView.getChildCount(); i++) {
            TextView item = (TextView) segmentView.getChildAt(i);
            item.setSelected(i == selectedIndex);
            item.setBackgroundColor(i == selectedIndex ? selectedBg : normalBg);
            item.setTextColor(i == selectedIndex ? selectedText : normalText);
        }
    }

    private static int color(int value, int unset) {
        return value != 0 ? value : unset;
    }

    @Override
    public void init(ModuleContext moduleContext, int groupId) {
        super.init(moduleContext, groupId);
        this.groupId = groupId;
        this.moduleContext = moduleContext;
        viewGroup = moduleContext.getParentView();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            segmentView = new LinearLayout(moduleContext.getContext());
            segmentView.setOrientation(LinearLayout.HORIZONTAL);
            viewGroup.addView(segmentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ModuleBus.getInstance().register(this);
    }
}
