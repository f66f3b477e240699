/*
 * Binds LabelListBean entries to RecyclerView rows showing the label name, its order count and an
 * icon from a fixed server base, and forwards row taps to a listener set through
 * setOnItemClickListener. Rows are inflated in onCreateViewHolder, their child views are looked up
 * once in ViewHolder, and they are filled and given a click handler in onBindViewHolder. The list
 * is held by reference, so getItemCount follows the caller's list.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.bean.LabelListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * @Description 销售商城首页
 */
public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {
    public Context context;
    public ArrayList<LabelListBean> mList;

    public RecycleAdapter(Context context, ArrayList<LabelListBean> labelList) {
        this.mList = labelList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView name;
        public TextView value;
        public RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.iv_img);
            name = (TextView) view.findViewById(R.id.tv_name);
            value = (TextView) view.findViewById(R.id.tv_value);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }

    }

    /**
     * Null until set, and while null taps are ignored; it is read at tap time, so a listener set
     * after binding still gets clicks.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //进行事件绑定
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final LabelListBean labelListBean = mList.get(i);
        viewHolder.name.setText(labelListBean.getLabelName());
        viewHolder.value.setText(labelListBean.getOrderCount());
        Glide.with(context).load("http://203.0.113.10:9090/mcs/" + labelListBean.getIcon()).into(viewHolder.img);
        // Each bind replaces the row's click handler, and the handler reports the position i
        // captured at bind time together with the row's rl_item view.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {

                    mOnItemClickListener.onItemClick(viewHolder.rl_item, i);
                }
            }
        });
    }

    @Override
    public RecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With no parent given, the layout_width and layout_height of the layout's root are not
        // applied, so the row gets the layout manager's default layout params.
        View view = View.inflate(viewGroup.getContext(), R.layout.sale_item_salehome, null);
        return new ViewHolder(view);
    }
}
