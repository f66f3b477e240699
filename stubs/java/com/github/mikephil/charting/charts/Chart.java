// Stand-in for MPAndroidChart's Chart: a plain view that keeps its data, legend, description,
// marker and selection listener; it draws nothing, so drawing and animation options are dropped.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps data, legend, description, marker and listener on a view that draws nothing; setData,
 * clear and highlight only store state, notify, and call invalidate.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private T data;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data, so the chart is empty again. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Highlights entry e of data set dataSetIndex: the marker shows it and the listener is told. */
    protected void highlight(Entry e, int dataSetIndex) {
        Highlight h = new Highlight(e.getX(), e.getY(), dataSetIndex);
        if (marker != null) {
            marker.refreshContent(e, h);
        }
        if (selectionListener != null) {
            selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /**
     * Does nothing here, while the library shows this text when the chart has no data.
     */
    public void setNoDataText(String text) {
    }

    public void setNoDataTextColor(int color) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setExtraTopOffset(float offset) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * Does nothing here, so no animation runs; the library animates the chart over the given
     * milliseconds.
     */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
    }

    public void animateY(int durationMillis) {
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
    }
}
