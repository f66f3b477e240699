/*
 * Binds commission topics into recycled rows that show the topic name, a date range, a count line
 * and two optional actions. A "get all" button appears only when logId is one of three fixed
 * values. It asks for confirmation in a SweetAlertDialog and then calls
 * SaleHomeActivity.batchReceiveOrder with the topic id. A description icon appears when the topic
 * has a non-empty desc, and tapping it shows the name and description in a dialog. Visibility is
 * decided on each bind from the current logId, so setLogId must run before the rows are drawn.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.salelist.activity.SaleHomeActivity;
import com.valvanex.salelist.bean.CommissionTopicBean;

import java.util.ArrayList;

public class SaleHomeFlagAdapter extends BaseAdapter {

    public final LayoutInflater mInflater;
    public final Context context;
    public ArrayList<CommissionTopicBean> groups;

    /**
     * Empty by default, which matches none of the fixed values checked in getView, so the "get
     * all" button stays hidden.
     */
    public String logId = "";

    public void setLogId(String logId) {
        this.logId = logId;
    }


    /**
     * The list is held by reference, and getItems returns this same list.
     */
    public SaleHomeFlagAdapter(Context context, ArrayList<CommissionTopicBean> items) {
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        groups = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return groups.size();
    }

    /**
     * get the data object.
     *
     * @param position
     */
    @Override
    public CommissionTopicBean getItem(int position) {
        return groups.get(position);
    }

    /**
     * get the item id.
     *
     * @param position
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        final CommissionTopicBean info = groups.get(position);

        if (view == null) { // 初始化
            view = mInflater.inflate(R.layout.sale_item_reward_father_list, null);
            holder = new ViewHolder();

            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            holder.tvIcon = (TextView) view.findViewById(R.id.tv_number);
            holder.ivState = (ImageView) view.findViewById(R.id.iv_next);
            holder.tv_choose = (TextView) view.findViewById(R.id.tv_choose_all);
            holder.ivDesc = (ImageView) view.findViewById(R.id.iv_desc);
            holder.tv_get_all = (TextView) view.findViewById(R.id.tv_get_all);

            view.setTag(holder); // 保存在view中
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvName.setText(info.getTopicName());
        // The range is the create date and the available date joined by a long dash, so "A" and
        // "B" show as "A——B".
        holder.tvTime.setText(info.getCreateDate() + "——" + info.getAvailableDate());

        // The count is wrapped in fixed characters, so a count of 12 shows as 共12条.
        holder.tvIcon.setText("共" + info.getCount() + "条");

        // The arrow icon is always hidden in this list.
        holder.ivState.setVisibility(View.INVISIBLE);

        // The listener is replaced on every bind, so the dialog acts on this row's topic.
        holder.tv_get_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping outside the dialog closes it, and cancel only dismisses it.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, 0);
                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.setTitleText(context.getResources().getString(R.string.sale_dialog_title))
                        .setContentText(context.getResources().getString(R.string.sale_info_getall))
                        .setConfirmText(context.getResources().getString(R.string.sale_dialog_sure))
                        .setCancelText(context.getResources().getString(R.string.dialog_cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            // Confirm passes the topic id as a string and an empty second argument
                            // to batchReceiveOrder, then closes the dialog. The context must be a
                            // SaleHomeActivity, or the cast throws.
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ((SaleHomeActivity) context).batchReceiveOrder(context, info.getTopicId() + "", "");
                                sDialog.dismiss();
                            }
                        }).show();
            }
        });

        // Set on every bind because a recycled row keeps its last visibility. logId must not be
        // null, since equals is called on it.
        if(logId.equals("520")||logId.equals("537")||logId.equals("538")){
            holder.tv_get_all.setVisibility(View.VISIBLE);
        }else{
            holder.tv_get_all.setVisibility(View.GONE);
        }

        // desc must not be null. An empty desc makes the icon INVISIBLE, which keeps its space in
        // the row.
        if (!info.getDesc().equals("")) {
            holder.ivDesc.setVisibility(View.VISIBLE);
        } else {
            holder.ivDesc.setVisibility(View.INVISIBLE);
        }

        // The dialog shows the topic name and the description on two lines, and confirm only
        // dismisses it.
        holder.ivDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, 0);

                sweetAlertDialog.setContentText("活动名称：" + info.getTopicName() + "\n活动说明：" + info.getDesc())
                        .setConfirmText(context.getResources().getString(R.string.sale_dialog_sure))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        }).show();
            }
        });
        // The select-all text is always removed from the layout in this list.
        holder.tv_choose.setVisibility(View.GONE);
        return view;
    }

    /**
     * 定义数据item
     */
    public static class ViewHolder {
        public TextView tvName;
        public TextView tvTime;
        public TextView tvIcon;
        public TextView tv_choose;
        public TextView tv_get_all;
        public ImageView ivState;
        public ImageView ivDesc;

        private ViewHolder() {
        }
    }

    /**
     * Returns the live list that was passed to the constructor.
     */
    public ArrayList<CommissionTopicBean> getItems() {
        return groups;
    }
}
