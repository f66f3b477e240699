/*
 * List adapter for message rows. Each row shows a title and content, both passed with the current
 * keyword to StrUtil.findSearch, plus a time, a type icon loaded by Picasso and a badge count. Row
 * views are reused through the ViewHolder2 stored as the row's tag, so every bind sets every
 * field. setKeyword and setData change the state the rows are built from, and setData also asks
 * the list to redraw.
 */
package app.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import com.hc.isee.message.bean.MessageItemInfo;
import com.squareup.picasso.Picasso;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.isee.R;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageItemInfo> {

    public MessageAdapter(Context mContext, List<MessageItemInfo> mItemInfoList) {
        super(mContext, mItemInfoList);

    }

    public void setKeyword(String key) {
        // filterText is inherited. setKeyword triggers no redraw, so a new keyword shows only when
        // rows are bound again, for example after setData.
        filterText = key;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        MessageItemInfo messageItemInfo = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder2();
            // Inflated with attachToRoot set to false so that the list adds the row itself.
            convertView = inflater.inflate(R.layout.message_item, parent, false);
            holder.content = (TextView) convertView.findViewById(R.id.message_content);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.message_type_icon);
            holder.time = (TextView) convertView.findViewById(R.id.message_time);
            holder.title = (TextView) convertView.findViewById(R.id.message_title);
            holder.typeCount = (TextView) convertView.findViewById(R.id.message_type_count);
            holder.typeCount99 = (TextView) convertView.findViewById(R.id.message_type_count99);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        holder.title.setText(StrUtil.findSearch(Color.parseColor("#1B82D1"), messageItemInfo.getTitle(), filterText));
        holder.time.setText(messageItemInfo.getTime());

        if (messageItemInfo.getContent() != null) {
            holder.content.setText(StrUtil.findSearch(Color.parseColor("#1B82D1"), messageItemInfo.getContent(), filterText));
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous item's
            // content.
            holder.content.setText("");
        }

        // The badge picks one of two count views. A value of 0 or less hides both, 1 to 9 uses
        // typeCount, and anything above 9 uses typeCount99, so a badge of 12 shows "12" there.
        // Each branch sets both visibilities so that a recycled row drops its old badge.
        int badge = messageItemInfo.getBadge();
        if (badge <= 0) {
            holder.typeCount99.setVisibility(View.GONE);
            holder.typeCount.setVisibility(View.GONE);
        }else if (badge > 9) {
            holder.typeCount99.setVisibility(View.VISIBLE);
            holder.typeCount.setVisibility(View.GONE);
            holder.typeCount99.setText(messageItemInfo.getBadge() + "");
        } else {
            holder.typeCount99.setVisibility(View.GONE);
            holder.typeCount.setVisibility(View.VISIBLE);
            holder.typeCount.setText(messageItemInfo.getBadge() + "");
        }

        Picasso.with(context).load(messageItemInfo.getSrc()).into(holder.typeIcon);
        return convertView;
    }

    public void setData(List<MessageItemInfo> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public class ViewHolder2 {
        public ImageView typeIcon;
        public TextView title;
        public TextView time;
        public TextView content;
        public TextView typeCount;
        public TextView typeCount99;
    }
}
