/*
 * Turns a list of DataBean rows into grid cells, each showing four text fields and a background
 * that marks the selected cell. getView inflates a cell once and keeps its views in a ViewHolder
 * tag for reuse. It then resets each field to the cell's original color and boldness before
 * applying the row's optional style, so a reused cell does not keep another row's look. The list
 * is held by reference, so the owner's changes appear after notifyDataSetChanged.
 */
package com.valvanex.isee.tabgrid.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvanex.baseres.bean.tabgrid.DataBean;
import com.valvanex.isee.tabgrid.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    public Context context;
    /**
     * This is the same list instance the caller passed in, and getCount and getItem read it
     * directly.
     */
    public List<DataBean> indexList;
    public LayoutInflater inflater;
    /**
     * Defaults to 0, so the first cell shows as selected until setSelectPosition is called. A
     * value outside the list highlights no cell.
     */
    public int selectPosition;

    public GridAdapter(Context context, List<DataBean> indexList){
        this.context = context;
        this.indexList = indexList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return indexList.size();
    }

    @Override
    public DataBean getItem(int position) {
        return indexList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new cell, whose views are looked up once. Otherwise the
        // holder stored in its tag is reused.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tabgrid_item_tab,null);
            holder.value1 = convertView.findViewById(R.id.tvValue1);
            // The color and fake-bold flag are read from value1 only, before any style is applied,
            // and later reset all four fields.
            holder.defaultColor = holder.value1.getTextColors();
            holder.defaultBold = holder.value1.getPaint().isFakeBoldText();
            holder.value2 = convertView.findViewById(R.id.tvValue2);
            holder.value3 = convertView.findViewById(R.id.tvValue3);
            holder.value4 = convertView.findViewById(R.id.tvValue4);
            holder.item = convertView.findViewById(R.id.rlItem);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        DataBean dataBean = indexList.get(position);

        holder.value1.setText(dataBean.getValue1().getText());
        // Resetting first keeps a reused cell from showing the previous row's color or bold state
        // when this row has no style.
        holder.value1.setTextColor(holder.defaultColor);
        holder.value1.getPaint().setFakeBoldText(holder.defaultBold);
        // Each style part is optional. A null color keeps the default, and a size of 0 or less
        // leaves the current size. When a style exists, isBold always sets the flag.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (null != dataBean.getValue1().getTextStyle()){
            if (null != dataBean.getValue1().getTextStyle().getTextColor()){
                holder.value1.setTextColor(Color.parseColor(dataBean.getValue1().getTextStyle().getTextColor()));
            }
            if (dataBean.getValue1().getTextStyle().getTextSize() > 0){
                holder.value1.setTextSize(dataBean.getValue1().getTextStyle().getTextSize());
            }
            holder.value1.getPaint().setFakeBoldText(dataBean.getValue1().getTextStyle().isBold());
        }
        holder.value2.setText(dataBean.getValue2().getText());
        holder.value2.setTextColor(holder.defaultColor);
        holder.value2.getPaint().setFakeBoldText(holder.defaultBold);
        if (null != dataBean.getValue2().getTextStyle()){
            if (null != dataBean.getValue2().getTextStyle().getTextColor()){
                holder.value2.setTextColor(Color.parseColor(dataBean.getValue2().getTextStyle().getTextColor()));
            }
            if (dataBean.getValue2().getTextStyle().getTextSize() > 0){
                holder.value2.setTextSize(dataBean.getValue2().getTextStyle().getTextSize());
            }
            holder.value2.getPaint().setFakeBoldText(dataBean.getValue2().getTextStyle().isBold());
        }
        holder.value3.setText(dataBean.getValue3().getText());
        holder.value3.setTextColor(holder.defaultColor);
        holder.value3.getPaint().setFakeBoldText(holder.defaultBold);
        if (null != dataBean.getValue3().getTextStyle()){
            if (null != dataBean.getValue3().getTextStyle().getTextColor()){
                holder.value3.setTextColor(Color.parseColor(dataBean.getValue3().getTextStyle().getTextColor()));
            }
            if (dataBean.getValue3().getTextStyle().getTextSize() > 0){
                holder.value3.setTextSize(dataBean.getValue3().getTextStyle().getTextSize());
            }
            holder.value3.getPaint().setFakeBoldText(dataBean.getValue3().getTextStyle().isBold());
        }
        holder.value4.setText(dataBean.getValue4().getText());
        holder.value4.setTextColor(holder.defaultColor);
        holder.value4.getPaint().setFakeBoldText(holder.defaultBold);
        if (null != dataBean.getValue4().getTextStyle()){
            if (null != dataBean.getValue4().getTextStyle().getTextColor()){
                holder.value4.setTextColor(Color.parseColor(dataBean.getValue4().getTextStyle().getTextColor()));
            }
            if (dataBean.getValue4().getTextStyle().getTextSize() > 0){
                holder.value4.setTextSize(dataBean.getValue4().getTextStyle().getTextSize());
            }
            holder.value4.getPaint().setFakeBoldText(dataBean.getValue4().getTextStyle().isBold());
        }
        // Example: with selectPosition 2, cell 2 gets tabgrid_item_select and every other cell
        // gets tabgrid_item.
        if (position == selectPosition){
            holder.item.setBackgroundResource(R.mipmap.tabgrid_item_select);
        }else{
            holder.item.setBackgroundResource(R.mipmap.tabgrid_item);
        }
        return convertView;
    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged to redraw.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
    }

    public class ViewHolder{
        public TextView value1;
        public ColorStateList defaultColor;
        public boolean defaultBold;
        public TextView value2;
        public TextView value3;
        public TextView value4;
        public RelativeLayout item;
    }
}
