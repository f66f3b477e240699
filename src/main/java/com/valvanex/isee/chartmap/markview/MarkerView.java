package com.valvanex.isee.chartmap.markview;

import android.content.Context;

/**
 * Marker of this module's charts: a view inflated from layoutResource that the chart refreshes
 * with the value it highlights.
 */
public class MarkerView extends com.github.mikephil.charting.components.MarkerView {

    public MarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
