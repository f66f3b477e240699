package com.valvanex.isee.chartmap.markview;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.valvanex.isee.chartmap.R;

/**
 * Marker with a date line and a list (one row per series); the CallBack fills both for the
 * highlighted x.
 */
public class NewMarkerView extends MarkerView {

    public interface CallBack {
        /**
         * index is the x of the highlighted entry (x values start at 1), value its y as text.
         */
        void onCallBack(float index, String value);
    }

    private final ListView listView;
    private final TextView tvDate;
    private CallBack callBack;

    public NewMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        listView = findViewById(R.id.marker_list);
        tvDate = findViewById(R.id.marker_date);
    }

    public ListView getListView() {
        return listView;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (callBack != null) {
            callBack.onCallBack(e.getX(), String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }
}
