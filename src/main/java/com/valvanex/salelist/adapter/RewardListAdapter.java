/*
 * Binds a list of CustomerInfoBean rows into recycled item views. Each row has an optional
 * horizontal strip of icons, a commission line, a status line, and a column of key/value text
 * lines read from the row's JSON content. getView reuses a ViewHolder kept in the view's tag and
 * rebuilds the icon strip and text column on every bind. Tapping a row opens a web page: the row's
 * own URL, or else a work-order page built from the SaleManager session plus the adapter's topicId
 * and labelId. Those two fields are read at tap time, so they must be assigned before rows are
 * tapped.
 */
package com.valvanex.salelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valvanex.salelist.R;
import com.valvanex.salelist.SaleManager;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.bean.CustomerInfoBean;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;
import com.valvanex.webviewlibrary.WebManager;

import java.util.ArrayList;

import org.json.JSONArray;

public class RewardListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getData and getmInfos hand back this same list.
     */
    public ArrayList<CustomerInfoBean> data;
    /**
     * Set through setOnMyCompanyCheckBoxClick and read only by startCompanyCheckBoxClick, which
     * does nothing while this is null.
     */
    public onMyCompanyCheckBoxOnClickListener myCompanyCheckBoxClickListener;
    /**
     * When true, getView hides the commission text. When false, it shows the commission, or "--"
     * if the commission is empty.
     */
    public boolean isSale = false;
    /**
     * Read when a row is tapped and sent as the projectId query value of the work-order URL.
     */
    public String topicId;

    public String logId = "";

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Sent as the labelId query value of the work-order URL. It is empty by default, so the
     * parameter then goes out with no value.
     */
    public String labelId = "";

    public boolean isLabel = false;


    public void setLabel(boolean label) {
        isLabel = label;
    }


    /**
     * 构造方法，确定数据源及适配器对应的当前上下文
     *
     * @param cont
     * @param dataList
     */
    public RewardListAdapter(Context cont, ArrayList<CustomerInfoBean> dataList, boolean sale) {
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
    public CustomerInfoBean getItem(int position) {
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

    /**
     * Every field, listener and child view is rebound on each call, because a recycled view still
     * carries the previous row's text, icons and listeners.
     */
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        final CustomerInfoBean info = data.get(position);

        // A null view means no recycled row is available. The child views are looked up once and
        // stored in a ViewHolder set as the tag, so later binds skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(
                    R.layout.sale_item_reward_list_child_new, null);
            holder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            holder.tv_reward = (TextView) view
                    .findViewById(R.id.tv_reward_number);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_reward_type);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_more);
            holder.rl_child_item = (RelativeLayout) view.findViewById(R.id.rl_child_item);
            holder.cbChoose = view.findViewById(R.id.cbChoose);
            holder.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {


            // The icon strip scrolls horizontally and does not take part in nested scrolling with
            // the surrounding list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            holder.mRecyclerView.setHasFixedSize(true);

            holder.mRecyclerView.setNestedScrollingEnabled(false);

            holder.mRecyclerView.setLayoutManager(linearLayoutManager);

            // getIconList holds a JSON array of strings, so ["a.png","b.png"] gives
            // RecycleImageAdapter two items. A null or empty result hides the strip.
            ArrayList<String> iconList = (ArrayList<String>) JSON.parseArray(info.getIconList(), String.class);

            if (iconList != null && !iconList.isEmpty()) {
                holder.mRecyclerView.setVisibility(View.VISIBLE);
                RecycleImageAdapter recyclerViewAdapter = new RecycleImageAdapter(context, iconList);
                holder.mRecyclerView.setAdapter(recyclerViewAdapter);
            } else {
                holder.mRecyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // If parsing or setup throws, the strip is hidden so the row does not show another
            // row's icons.
            holder.mRecyclerView.setVisibility(View.GONE);
        }

        if (!isSale) {
            holder.tv_reward.setVisibility(View.VISIBLE);
            if (info.getCommission().equals("")) {
                holder.tv_reward.setText("--");
            } else {
                holder.tv_reward.setText(info.getCommission());
            }

        } else {
            holder.tv_reward.setVisibility(View.GONE);
        }
        // A null status hides the label. Any non-null status, even an empty one, is shown as it
        // is.
        if (info.getStatus() == null) {
            holder.tv_type.setVisibility(View.GONE);
        } else {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(info.getStatus());
        }

        // The listener is replaced on every bind, so it captures this row's info rather than the
        // row the recycled view showed before. After opening the page it reports the tap through
        // postPersonView, which needs the context to be a BaseActivity or the cast throws.
        holder.rl_child_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fallback URL combines the user id and session from SaleManager, the row's
                // logId and detailId, and the adapter's topicId and labelId.
                String url = "http://203.0.113.10:9090/mcs/hmarket/#/workorder-detail" +
                        "?userId=" + SaleManager.getSaleManager().getUserId() +
                        "&session=" + SaleManager.getSaleManager().getSession() +
                        "&logId=" + info.getLogId() +
                        "&orderId=" + info.getDetailId() +
                        "&projectId=" + topicId +
                        "&labelId=" + labelId +
                        "&orderOpenSource=market";

                WebManager.getInstance().setClosedShow(false);
                WebManager.getInstance().setApp(false);
                // A row URL that is null or empty falls back to the work-order URL built above.
                if (info.getUrl() != null && !"".equals(info.getUrl())) {
                    WebManager.getInstance().openWebview(context, info.getUrl(), SaleManager.getSaleManager().getTitleBarColor(), "");

                } else {
                    WebManager.getInstance().openWebview(context, url, SaleManager.getSaleManager().getTitleBarColor(), "");
                }
                ((BaseActivity) context).postPersonView(context, 5042, StrUtil.getPostViewStr(info.getDetailId() + ""));

            }
        });

        // INVISIBLE hides the checkbox but keeps its space in the layout.
        holder.cbChoose.setVisibility(View.INVISIBLE);
        // The column is cleared before parsing, so a row whose content fails to parse shows no
        // lines rather than the previous row's lines.
        holder.ll_item.removeAllViews();

        try {
            // Content is a JSON array of objects with "t", "k" and "v" keys, and only entries
            // whose t is "1" become a line "k:  v". For example,
            // [{"t":"1","k":"Size","v":"10"},{"t":"0","k":"x","v":"y"}] yields one line, "Size:
            // 10". A missing key throws before any line is added, so the column stays empty.
            JSONArray jsonArray = new JSONArray(info.getContent());
            ArrayList<String> list = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("t").equals("1")) {
                    list.add(jsonArray.getJSONObject(i).getString("k") + ":  " + jsonArray.getJSONObject(i).getString("v"));
                }
            }

            holder.ll_item.removeAllViews();

            for (int j = 0; j < list.size(); j++) {
                // Each line is a TextView built in code, with 14sp text and 5px padding on every
                // side.
                TextView textView = new TextView(context);
                textView.setText(list.get(j));
                textView.setTextSize(14);
                textView.setPadding(5, 5, 5, 5);
                textView.setTextColor(context.getResources().getColor(R.color.sale_manage_text_color));
                holder.ll_item.addView(textView);
            }
        } catch (Exception e) {

        }


        return view;
    }

    /**
     * 定义数据item
     */

    public class ViewHolder {
        public LinearLayout ll_item;
        public RelativeLayout rl_child_item;
        public TextView tvTime;
        public TextView tv_reward;
        public TextView tv_type;
        public TextView tvName;
        public TextView tvIcon;
        public TextView tv_phone;
        public TextView tv_phone_1;
        public CheckBox cbChoose;
        public RecyclerView mRecyclerView;

        /**
         * The constructor is private, so only this adapter creates holders.
         */
        private ViewHolder() {
        }
    }

    /**
     * Callback for a checkbox tap. It receives the checkbox and the row's detail id.
     */
    public interface onMyCompanyCheckBoxOnClickListener {
        void onMyCompanyCheckBoxClick(CheckBox checkBox, String detailId);
    }

    public void setOnMyCompanyCheckBoxClick(onMyCompanyCheckBoxOnClickListener l) {
        this.myCompanyCheckBoxClickListener = l;
    }


    private void startCompanyCheckBoxClick(CheckBox checkBox, String detailId) {
        if (null != myCompanyCheckBoxClickListener) {
            myCompanyCheckBoxClickListener.onMyCompanyCheckBoxClick(checkBox, detailId);
        }
    }

    /**
     * Both getters return the live list that was passed to the constructor.
     */
    public ArrayList<CustomerInfoBean> getmInfos() {
        return data;
    }

    public ArrayList<CustomerInfoBean> getData() {
        return data;
    }
}
