/*
 * Drives an ExpandableListView of KpiItem groups, each with one child row holding a non-scrolling
 * grid of its KPIBean entries drawn by KpiGridAdapter. Group headers show titleHome and a chevron
 * that follows the expanded state. Tapping an entry in edit state asks the OnKpiEditListener and
 * redraws if it returns true. Otherwise the entry's access is recorded twice through the
 * KpiPresenter, and then its url is opened as an H5 page for the current User.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.presenter.KpiPresenter;

import com.hc.isee.home.bean.KPIBean;
import com.hc.isee.home.bean.KpiItem;
import com.hc.isee.util.OpenUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.isee.R;

import java.util.List;

public class KpiExpandableAdapter extends BaseExpandableListAdapter {
    public List<KpiItem> items;
    public Context context;
    public LayoutInflater inflater;
    public OnKpiEditListener listener;
    /**
     * Used on every tap outside edit state, so it must not be null.
     */
    public KpiPresenter actionHandler;

    public KpiExpandableAdapter(List<KpiItem> items, Context context, KpiPresenter actionHandler) {
        this.items = items;
        this.context = context;
        this.actionHandler = actionHandler;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group; that child is the whole grid.
        return 1;
    }

    @Override
    public KpiItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public KPIBean getChild(int groupPosition, int childPosition) {
        // childPosition is always 0 here, so this returns the first KPI, and the group's indexs
        // list must not be empty.
        return items.get(groupPosition).indexs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        KpiItem item = getGroup(groupPosition);
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_homeconfig_group, null);
            viewHolder = new ViewHolder2();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbCheck);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ivState);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }

        viewHolder.title.setText(item.titleHome);
        viewHolder.checkBox.setVisibility(View.GONE);
        // Expanded groups show chevron_down and collapsed groups show chevron_up; both branches
        // are needed because views are recycled.
        if (isExpanded) {
            viewHolder.icon.setImageResource(R.mipmap.chevron_down);
        } else {
            viewHolder.icon.setImageResource(R.mipmap.chevron_up);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recycleview, null);
            viewHolder = new ViewHolder2();
            viewHolder.grid = (NoScrollGridView) convertView.findViewById(R.id.rv_kpi);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // A new adapter on every render keeps the grid in step with the group's current indexs
        // list.
        KpiGridAdapter adapter = new KpiGridAdapter(context, items.get(groupPosition).indexs);
        viewHolder.grid.setAdapter(adapter);
        viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry is read again at click time, so the tap uses the current data for the
                // captured group.
                KPIBean item = items.get(groupPosition).indexs.get(position);
                if (item.isEdit()) {
                    // With no listener set, edit taps do nothing; only a true result triggers a
                    // redraw.
                    if (listener != null && listener.onKpiEdit(item)) {
                        notifyDataSetChanged();
                    }
                } else {
                    // The first record joins the set id and item id with "|"; for example, set id
                    // s1 and item id 42 give "s1|42". The second call records the access id, and
                    // both are recorded before the page opens.
                    actionHandler.recordAccess(context, items.get(groupPosition).indexs.get(position).getSetId() + "|" + items.get(groupPosition).indexs.get(position).getItemId());
                    actionHandler.recordAccess(context, items.get(groupPosition).indexs.get(position).getAccessId());
                    OpenUtil.openH5(User.getInstance(), context, items.get(groupPosition).indexs.get(position).getUrl(), "#1B82D1", false, false);

                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setListener(OnKpiEditListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the KPI data changed and the list should redraw.
     */
    public interface OnKpiEditListener {
        public boolean onKpiEdit(KPIBean item);

    }

    /**
     * Holder shared by group and child rows; each row fills only the fields its layout has.
     */
    public static class ViewHolder2 {
        public ImageView icon;
        public CheckBox checkBox;
        public TextView title;
        public NoScrollGridView grid;
    }
}
