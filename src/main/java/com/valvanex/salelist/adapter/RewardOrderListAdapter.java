/*
 * Binds a list of OrderListBean rows into recycled order views that show the project name, date,
 * client, phone, order number and step status. Each row has two actions. The task button opens a
 * web work-order page built from the row's order id and the SaleManager user id and session. It is
 * made invisible, though it keeps its space, when the row has no order id. The order button starts
 * SaleOrderDetailActivity for a result, passing the row's content, its trade order number and the
 * adapter's logId.
 */
package com.valvanex.salelist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.salelist.activity.SaleOrderDetailActivity;
import com.valvanex.salelist.bean.OrderListBean;
import com.valvanex.webviewlibrary.WebManager;

import java.util.ArrayList;

public class RewardOrderListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference. getData and getmInfos return this same list.
     */
    public ArrayList<OrderListBean> data;


    public boolean isSale = false;

    /**
     * Passed as the "logId" extra when the order-detail screen opens. It is read at tap time, so a
     * later setLogId also affects rows already on screen.
     */
    public String logId = "";

    public void setLogId(String logId) {
        this.logId = logId;
    }


    /**
     * 构造方法，确定数据源及适配器对应的当前上下文
     *
     * @param cont
     * @param dataList
     */
    public RewardOrderListAdapter(Context cont, ArrayList<OrderListBean> dataList, boolean sale) {
        this.inflater = LayoutInflater.from(cont);
        this.context = cont;
        this.data = dataList;
        this.isSale = sale;
    }

    /**
     * get the data count.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * get the data object.
     *
     * @param position
     */
    @Override
    public OrderListBean getItem(int position) {
        return data.get(position);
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
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        final OrderListBean info = data.get(position);

        // Child views are looked up once per inflated row and kept in the tag, then reused when
        // the list recycles the view.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(
                    R.layout.sale_activity_order_list_new, null);

            holder.tvName = (TextView) view.findViewById(R.id.tv_name_vale);
            holder.tvOrder = (TextView) view.findViewById(R.id.tv_order_value);
            holder.tvClient = (TextView) view.findViewById(R.id.tv_client_value);
            holder.tvPhone = (TextView) view.findViewById(R.id.tv_phone_value);
            holder.tvStatus = (TextView) view.findViewById(R.id.tv_status_value);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_date);
            holder.btnTask = view.findViewById(R.id.tv_task_detail);
            holder.btnOrder = view.findViewById(R.id.tv_order_detial);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // INVISIBLE rather than GONE keeps the other button in the same place whether or not an
        // order id exists.
        if (info.getOrderId() == null) {
            holder.btnTask.setVisibility(View.INVISIBLE);
        } else {
            holder.btnTask.setVisibility(View.VISIBLE);
        }

        // Both listeners are replaced on every bind, so they capture the current row and not the
        // one the recycled view showed before.
        holder.btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URL carries orderId, userId and session as query values. The user id is also
                // given to openWebview as its fourth argument.
                String url = "http://203.0.113.10:9090/mcs/hmarket/#/workorder-detail?orderId=" + info.getOrderId() + "&userId=" + SaleManager.getSaleManager().getUserId() + "&session=" + SaleManager.getSaleManager().getSession();
                WebManager.getInstance().openWebview(context, url, SaleManager.getSaleManager().getTitleBarColor(), SaleManager.getSaleManager().getUserId());
            }
        });

        holder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to the hosting Activity with request code 100. The context
                // must be an Activity, or the cast in this listener throws.
                Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                intent.putExtra("detail", info.getContent());
                intent.putExtra("tradeOrderNum",info.getTradeOrderNum());
                intent.putExtra("logId", logId);

                ((Activity) context).startActivityForResult(intent, 100);
            }
        });

        // Text is set on every bind, so recycled rows never keep the previous row's values.
        holder.tvName.setText(info.getProjectName());
        holder.tvTime.setText(info.getCreateDate());
        holder.tvClient.setText(info.getKhmc());
        holder.tvPhone.setText(info.getYwhm());
        holder.tvOrder.setText(info.getSjOrderNum());
        holder.tvStatus.setText(info.getStepStatus());

        return view;
    }

    /**
     * 定义数据item
     */

    public class ViewHolder {
        public TextView tvTime;
        public TextView tvName;
        public TextView tvStatus, tvOrder, tvClient, tvPhone, btnOrder, btnTask;
        public LinearLayout ll_order;

        private ViewHolder() {
        }
    }



    /**
     * Both getters return the live list that was passed to the constructor.
     */
    public ArrayList<OrderListBean> getmInfos() {
        return data;
    }

    public ArrayList<OrderListBean> getData() {
        return data;
    }
}
