/*
 * List adapter for report rows that also routes subscribe taps. getView reuses row views through a
 * ViewHolder tag and highlights the search keyword in each name. When favoritable, it shows a
 * subscribe button whose tap asks the listener for the opposite state and passes this adapter so
 * the listener can refresh it. A row's shown state comes only from the item's isSubscribe, so it
 * changes once the item is updated and the list is redrawn. setKeyword and setData write
 * filterText and items, which BaseListAdapter holds.
 */
package app.report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.isee.report.bean.ReportItemInfo;
import com.squareup.picasso.Picasso;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.isee.R;

import app.adapter.BaseListAdapter;
import app.report.FavoriteListener;

import java.util.List;

/**
 * 报表列表 ( 全部报表、搜索 ): 名称中的关键字高亮；favoritable 时每行带 “订阅 / 已订阅” 按钮，
 * 点击后交给 listener，行的状态在接口成功后才改变
 */
public class FavoriteCallback extends BaseListAdapter<ReportItemInfo> {

    public final boolean favoritable;
    public final FavoriteListener listener;

    public FavoriteCallback(Context context, List<ReportItemInfo> items, boolean favoritable, FavoriteListener listener) {
        super(context, items);
        this.favoritable = favoritable;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReportItemInfo item = getItem(position);
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row takes its holder
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.report_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.report_list_item_name);
            holder.date = convertView.findViewById(R.id.report_list_item_date);
            holder.count = convertView.findViewById(R.id.report_list_item_count);
            holder.icon = convertView.findViewById(R.id.ivIcon);
            holder.subscribeButton = convertView.findViewById(R.id.report_list_subscribe_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // filterText is the keyword from setKeyword, and matches in the name are coloured blue.
        holder.name.setText(StrUtil.findSearch(Color.parseColor("#1B82D1"), item.getReportName(), filterText));
        holder.date.setText(item.getNewestDate());
        holder.count.setText(item.getReportViews() + "");
        Picasso.with(context).load(item.getPicture()).into(holder.icon);

        if (favoritable) {
            holder.subscribeButton.setVisibility(View.VISIBLE);
            // The state is captured when the row is drawn, so a tap asks for its opposite: a row
            // showing 已订阅 calls toggleFavorite(false, ...).
            final boolean subscribed = item.isSubscribe();
            holder.subscribeButton.setText(subscribed ? "已订阅" : "+ 订阅");
            holder.subscribeButton.setBackgroundResource(subscribed
                    ? R.drawable.corner_btn_blue_frame_src_light : R.drawable.corner_btn_blue_frame_src);
            holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.toggleFavorite(!subscribed, item, FavoriteCallback.this);
                }
            });
        }
        return convertView;
    }

    public void setKeyword(String keyword) {
        filterText = keyword;
    }

    /**
     * Copies data into the adapter's own list, then redraws.
     */
    public void setData(List<ReportItemInfo> data) {
        // If the adapter's own items list were passed in, clear would empty it before addAll ran,
        // leaving no rows.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView name;
        public TextView date;
        public TextView count;
        public ImageView icon;
        public TextView subscribeButton;
    }
}
