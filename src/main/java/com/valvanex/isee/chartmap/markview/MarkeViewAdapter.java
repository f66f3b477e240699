/*
 * Feeds a chart marker's ListView with one row per MarkViewBean: a colour swatch, a name and a
 * value. setData only swaps the list reference and does not notify observers, and getView reads
 * the bean at the given position from the current list.
 */
package com.valvanex.isee.chartmap.markview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvanex.baseres.bean.chart.MarkViewBean;
import com.valvanex.isee.chartmap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a chart marker: the series colour, its name and its value.
 */
public class MarkeViewAdapter extends BaseAdapter {

    private final Context context;
    private List<MarkViewBean> data = new ArrayList<>();

    public MarkeViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MarkViewBean> data) {
        // data must not be null, since getCount calls size on it; the list is kept as passed.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MarkViewBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row is filled again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chart_marker_item, parent, false);
        }
        MarkViewBean bean = data.get(position);
        // getColor must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        convertView.findViewById(R.id.marker_color).setBackgroundColor(Color.parseColor(bean.getColor()));
        ((TextView) convertView.findViewById(R.id.marker_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.marker_value)).setText(bean.getValue());
        return convertView;
    }
}
