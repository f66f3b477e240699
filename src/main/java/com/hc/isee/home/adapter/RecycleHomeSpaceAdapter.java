/*
 * Shows level-space cards, each filled from the first four entries of its bean's index list. Each
 * card has a background picture that switches to a focused version for the selected card. Tapping
 * a card notifies the listener, moves the selection and rebinds the whole list, so the old and new
 * cards swap pictures. A card whose bean has an address explanation shows that text in the one
 * shared popup when its picture icon is tapped.
 */
package com.hc.isee.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.isee.home.bean.HomeSpaceBean;
import com.hc.isee.home.bean.NameValueBean;
import com.valvanex.baseres.view.popup.CustomPopupWindow;
import com.valvanex.isee.R;

import java.util.ArrayList;

/**
 *
 * 首页层级空间适配器
 */

public class RecycleHomeSpaceAdapter extends RecyclerView.Adapter<RecycleHomeSpaceAdapter.SpaceViewHolder>{

    public ArrayList<HomeSpaceBean> items;

    public Context context;

    public SpaceItemListener listener;

    public CustomPopupWindow popupWindow;

    /**
     * Index of the card drawn with the focused picture. It starts at the num passed to the
     * constructor and changes only when a card is tapped while a listener is set.
     */
    public int selectedPosition;

    public RecycleHomeSpaceAdapter(Context context, ArrayList<HomeSpaceBean> items, int num) {
        this.items = items;
        this.context = context;
        this.selectedPosition = num;
        popupWindow=new CustomPopupWindow(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SpaceViewHolder holder, int position) {
        HomeSpaceBean bean = items.get(position);
        // Index list positions are fixed: 0 fills title and number, 1 the room pair, 2 the
        // percentage pair and 3 the value pair. Each entry must be a NameValueBean and the list
        // must hold at least four. Otherwise the exception is caught below and the rest of this
        // bind is skipped, leaving the holder with whatever an earlier bind set.
        try {
            holder.title.setText(((NameValueBean) bean.getIndexList().get(0)).getName());
            holder.number.setText(((NameValueBean) bean.getIndexList().get(0)).getValue());
            holder.valueName.setText(((NameValueBean) bean.getIndexList().get(3)).getName());
            holder.value.setText(((NameValueBean) bean.getIndexList().get(3)).getValue());
            holder.percentage.setText(((NameValueBean) bean.getIndexList().get(2)).getValue());
            holder.percentageName.setText(((NameValueBean) bean.getIndexList().get(2)).getName());
            holder.roomName.setText(((NameValueBean) bean.getIndexList().get(1)).getName());
            holder.room.setText(((NameValueBean) bean.getIndexList().get(1)).getValue());
            // Set or cleared on every bind so that a recycled picture icon never shows another
            // bean's explanation.
            if (bean.getAddressExplain() != null && !"".equals(bean.getAddressExplain())){
                holder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        View cusView= LayoutInflater.from(context).inflate(R.layout.layout_popup_view,null);
                        TextView statisticsCourse = cusView.findViewById(R.id.tvContent);
                        statisticsCourse.setText(bean.getAddressExplain());
                        statisticsCourse.setMovementMethod(ScrollingMovementMethod.getInstance());
                        popupWindow.setView(cusView,statisticsCourse);
                        popupWindow.show(v, Gravity.TOP);

                    }
                });
            } else {
                holder.picture.setOnClickListener(null);
            }
            // The selected card loads the focused picture and every other card loads the normal
            // one, so rebinding after a tap swaps both.
            if (position == selectedPosition) {
                com.bumptech.glide.Glide.with(context).load(bean.getPictureFocused()).into(holder.backgroundImage);
            }else {
                com.bumptech.glide.Glide.with(context).load(bean.getPicture()).into(holder.backgroundImage);
            }
            // Color.parseColor takes forms such as "#RRGGBB". A null or unparsable color throws
            // and is caught, which also skips the card click listener set next.
            holder.number.setTextColor(Color.parseColor(bean.getColor()));
            // The listener runs before the selection moves, so inside onItemClick selectedPosition
            // still holds the old card. notifyDataSetChanged then rebinds every row, not only the
            // two that change.
            holder.itemLayout.setOnClickListener(v -> {
                if (listener != null){
                    listener.onItemClick(holder.itemLayout, position);
                    selectedPosition=position;
                    notifyDataSetChanged();
                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SpaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.adapter_space, null);
        return new SpaceViewHolder(view);
    }

    public interface SpaceItemListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Until this is called, card taps neither notify anyone nor change the selection.
     */
    public void setListener(SpaceItemListener listener) {
        this.listener = listener;
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout itemLayout;
        public ImageView backgroundImage,picture;
        public TextView title,value,percentage,valueName,percentageName,number,roomName,room;

        public SpaceViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            value = (TextView) view.findViewById(R.id.tvValue);
            percentage = (TextView) view.findViewById(R.id.tvPer);
            valueName = (TextView) view.findViewById(R.id.tvValueName);
            percentageName = (TextView) view.findViewById(R.id.tvPerName);
            number = (TextView) view.findViewById(R.id.tvNumber);
            backgroundImage = (ImageView) view.findViewById(R.id.ivBg);
            itemLayout = (FrameLayout) view.findViewById(R.id.llItem);
            roomName = (TextView) view.findViewById(R.id.tvRoomName);
            room = (TextView) view.findViewById(R.id.tvRoom);
            picture = (ImageView) view.findViewById(R.id.image);
        }
    }

}
