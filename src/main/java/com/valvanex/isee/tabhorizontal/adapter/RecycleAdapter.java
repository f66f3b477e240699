/*
 * Shows a list of DataBean entries as rows of four styled text fields, and highlights one selected
 * row with a different background. onBindViewHolder copies each entry's text and optional style
 * onto its row. It also installs a click handler that reports a single or double click to the
 * registered listener, then moves the selection to the clicked row and rebinds every row. Double
 * clicks are detected against a static timestamp shared by all instances.
 */
package com.valvanex.isee.tabhorizontal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.baseres.base.OnItemClickListener;
import com.valvanex.baseres.bean.tabgrid.DataBean;
import com.valvanex.isee.tabhorizontal.R;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

    /**
     * Backing list, read directly for the count and for binding; changes to it show only after a
     * notify call.
     */
    public List<DataBean> mList;
    public Context context;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted row; starts at the first row and changes only on a click while a
     * listener is set.
     */
    public int selectPosition = 0;


    public RecycleAdapter( Context context, List<DataBean> data) {
        this.mList = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each of value1 to value4 must be non-null, since its text is read without a check.
        DataBean mData = mList.get(position);
        holder.value1.setText(mData.getValue1().getText());
        if(mData.getValue1().getTextStyle() != null) {
            if(mData.getValue1().getTextStyle().getTextColor() != null) {
                // The color string must be in a form Color.parseColor accepts, for example
                // "#FF0000".
                holder.value1.setTextColor(Color.parseColor(mData.getValue1().getTextStyle().getTextColor()));
            }
            // A size of zero or below keeps the layout's own size; setTextSize treats the value as
            // scaled pixels.
            if(mData.getValue1().getTextStyle().getTextSize() > 0) {
                holder.value1.setTextSize(mData.getValue1().getTextStyle().getTextSize());
            }
            holder.value1.getPaint().setFakeBoldText(mData.getValue1().getTextStyle().isBold());
        }

        holder.value2.setText(mData.getValue2().getText());
        if(mData.getValue2().getTextStyle() != null) {
            if(mData.getValue2().getTextStyle().getTextColor() != null) {
                holder.value2.setTextColor(Color.parseColor(mData.getValue2().getTextStyle().getTextColor()));
            }
            if(mData.getValue2().getTextStyle().getTextSize() > 0) {
                holder.value2.setTextSize(mData.getValue2().getTextStyle().getTextSize());
            }
            holder.value2.getPaint().setFakeBoldText(mData.getValue2().getTextStyle().isBold());
        }

        holder.value3.setText(mData.getValue3().getText());
        if(mData.getValue3().getTextStyle() != null) {
            if(mData.getValue3().getTextStyle().getTextColor() != null) {
                holder.value3.setTextColor(Color.parseColor(mData.getValue3().getTextStyle().getTextColor()));
            }
            if(mData.getValue3().getTextStyle().getTextSize() > 0) {
                holder.value3.setTextSize(mData.getValue3().getTextStyle().getTextSize());
            }
            holder.value3.getPaint().setFakeBoldText(mData.getValue3().getTextStyle().isBold());
        }

        holder.value4.setText(mData.getValue4().getText());
        if(mData.getValue4().getTextStyle() != null) {
            if(mData.getValue4().getTextStyle().getTextColor() != null) {
                holder.value4.setTextColor(Color.parseColor(mData.getValue4().getTextStyle().getTextColor()));
            }
            if(mData.getValue4().getTextStyle().getTextSize() > 0) {
                holder.value4.setTextSize(mData.getValue4().getTextStyle().getTextSize());
            }
            holder.value4.getPaint().setFakeBoldText(mData.getValue4().getTextStyle().isBold());
        }

        // Compares against the bound position, so after the rebind in the click handler only the
        // clicked row gets the select background.
        if(position == selectPosition){
            holder.item.setBackgroundResource(R.mipmap.tabhorizontal_item_select);
        }else {
            holder.item.setBackgroundResource(R.mipmap.tabhorizontal_item);
        }


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, and the selection does not move
                // either.
                if (mOnItemClickListener != null) {
                    long currentTime  = System.currentTimeMillis();
                    long taskTime = currentTime - lastClickTime;
                    // Example: clicks at 10000 ms and 10300 ms give a gap of 300, which is below
                    // 500, so the second click is a double click. The first click after start is
                    // compared against 0 and counts as single. Because lastClickTime is static,
                    // two quick clicks on different rows or adapters also count as a double click.
                    if (taskTime < DOUBLE_TIME){
                        mOnItemClickListener.onDoubleClick(holder.item, position);
                    }else {
                        mOnItemClickListener.onItemClick(holder.item, position);
                    }
                    selectPosition = position;
                    lastClickTime = currentTime;
                    // Rebinds all rows so the previously and newly selected rows both redraw their
                    // backgrounds.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last handled click, shared by every adapter instance.
     */
    public static long lastClickTime;
    /**
     * Largest gap in milliseconds between two clicks for the second one to count as a double
     * click.
     */
    public static final long DOUBLE_TIME = 500;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        inflate = View.inflate(viewGroup.getContext(), R.layout.tabhorizontal_item, null);
        return new ViewHolder(inflate);
    }

    /**
     * Looks up the four text views and the clickable container once per row view, so binding does
     * not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView value1, value2, value3, value4;
        public RelativeLayout item;

        public ViewHolder(View view) {
            super(view);
            value1 = view.findViewById(R.id.tvValue1);
            value2 = view.findViewById(R.id.tvValue2);
            value3 = view.findViewById(R.id.tvValue3);
            value4 = view.findViewById(R.id.tvValue4);

            item = view.findViewById(R.id.rl_item);
        }
    }
}
