/*
 * Renders target items as list rows showing the title with the search keyword highlighted, value,
 * unit, date, demander, read count and a signed, colored growth figure. Rows reuse inflated views
 * through a holder kept in the view's tag. When the adapter is subscribable, each row also shows a
 * subscribe button that passes the item and the requested new state to a SubscribeListener.
 * setItems and setKeyword change what the rows show.
 */
package app.target.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.target.listener.SubscribeListener;

import com.hc.isee.target.bean.TargetItemInfo;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.isee.R;

import java.util.List;

public class TargetListAdapter extends BaseListAdapter<TargetItemInfo> {

    /**
     * Growth text colors: red for zero or positive rates, green for negative ones.
     */
    public final int riseColor, fallColor;

    public final SubscribeListener listener;

    /**
     * Fixed for the adapter's lifetime, so either every row shows the subscribe button or none has
     * its visibility changed from the inflated layout.
     */
    public final boolean subscribable;

    public TargetListAdapter(Context context, List<TargetItemInfo> items, boolean subscribable, SubscribeListener listener) {
        super(context, items);
        this.riseColor = Color.parseColor("#ff3232");
        this.fallColor = Color.parseColor("#00C235");
        this.subscribable = subscribable;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TargetItemInfo item = getItem(position);
        final ViewHolder2 holder;
        // A null convertView means there is no view to reuse, so one is inflated and its child
        // views are cached in a holder; otherwise the holder comes from the tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.target_list_item, parent, false);
            holder.count = convertView.findViewById(R.id.target_list_item_count);
            holder.growth = convertView.findViewById(R.id.target_list_item_growth);
            holder.date = convertView.findViewById(R.id.target_list_item_date);
            holder.people = convertView.findViewById(R.id.target_list_item_people);
            holder.readCount = convertView.findViewById(R.id.target_read_count);
            holder.title = convertView.findViewById(R.id.target_list_item_name);
            holder.subscribeButton = convertView.findViewById(R.id.target_list_subscribe_btn);
            holder.unit = convertView.findViewById(R.id.target_list_item_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        final String unit = item.getValueUnit();
        holder.unit.setText(unit);
        // Highlights occurrences of filterText within the title in blue.
        final CharSequence searchTitle = StrUtil.findSearch(Color.parseColor("#1B82D1"), item.getIndexTitle(), filterText);
        holder.title.setText(searchTitle);
        holder.date.setText(item.getTime());
        holder.people.setText(item.getDemander());
        holder.readCount.setText(item.getCounts());
        // The rate is joined with its unit and the sign picks the color: 2.5 with "%" shows
        // "+2.5%" in red, -1.2 shows "-1.2%" in green, and 0.0 shows "+0.0%" in red.
        String growth = item.getIndexRate() + item.getRateUnit();
        if (growth.startsWith("-")) {
            holder.growth.setTextColor(fallColor);
        } else {
            growth = "+" + growth;
            holder.growth.setTextColor(riseColor);
        }
        holder.growth.setText(growth);
        holder.count.setText(item.getIndexValue() + "");

        // A new click listener is set on every bind, so a recycled row never acts on the item it
        // showed before. A subscribed item asks to unsubscribe by passing false, an unsubscribed
        // one asks to subscribe by passing true. The adapter does not change the item's state
        // itself.
        if (subscribable) {
            holder.subscribeButton.setVisibility(View.VISIBLE);
            if (item.isSubscription()) {
                holder.subscribeButton.setText("已订阅");
                holder.subscribeButton.setBackgroundResource(R.drawable.corner_btn_blue_frame_src_light);
                holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSubscribeClick(false, TargetListAdapter.this, item);
                    }
                });
            } else {
                holder.subscribeButton.setText("+ 订阅");
                holder.subscribeButton.setBackgroundResource(R.drawable.corner_btn_blue_frame_src);
                holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSubscribeClick(true, TargetListAdapter.this, item);
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Only stores the keyword; rows pick it up the next time they are bound, so the list must be
     * redrawn, for example through notifyDataSetChanged or setItems, before the highlight shows.
     */
    public void setKeyword(String keyword) {
        filterText = keyword;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the given list.
     * Passing that same list would leave it empty, because it is cleared first.
     */
    public void setItems(List<TargetItemInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Child views of one row, looked up once per inflated view.
     */
    public class ViewHolder2 {
        public TextView title;
        public TextView date;
        public TextView people;
        public TextView count;
        public TextView growth;
        public TextView readCount;
        public TextView subscribeButton;
        public TextView unit;
    }
}
