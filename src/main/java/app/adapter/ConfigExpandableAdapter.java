/*
 * Drives an ExpandableListView in which each GridBean is a group header, and every group has
 * exactly one child row holding a non-scrolling grid of that group's FunctionItem settings. Each
 * time a child is rendered, the grid gets a new EditableGridAdapter over the group's live settings
 * list. Tapping a grid cell goes to the OnConfigItemListener: items in edit state go to
 * onItemEdit, and a true result makes the whole list redraw; all other items go to onItemClick3.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hc.isee.home.bean.FunctionItem;
import com.hc.isee.home.bean.GridBean;
import com.valvanex.baselib.view.NoScrollGridView;
import com.valvanex.isee.R;

import java.util.List;

public class ConfigExpandableAdapter extends BaseExpandableListAdapter {
    public List<GridBean> groups;
    public Context context;
    public LayoutInflater inflater;
    public OnConfigItemListener listener;

    public ConfigExpandableAdapter(List<GridBean> groups, Context context) {
        this.groups = groups;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, however many settings it has, because that single child is
        // the whole grid.
        return 1;
    }

    @Override
    public GridBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public FunctionItem getChild(int groupPosition, int childPosition) {
        // getChildrenCount returns 1, so childPosition is 0 here and this returns the group's
        // first setting; the settings list must not be empty when this is called.
        return groups.get(groupPosition).getSettings().get(childPosition);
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
        // Ids are plain positions, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GridBean item = getGroup(groupPosition);
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            // Group rows and child rows use different layouts, but both store a ViewHolder2 that
            // fills only the fields its layout has.
            convertView = inflater.inflate(R.layout.item_config_group, null);
            viewHolder = new ViewHolder2();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbCheck);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }

        viewHolder.title.setText(item.getName());
        // The group checkbox is hidden on every render.
        viewHolder.checkBox.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recycleview_config, null);
            viewHolder = new ViewHolder2();
            viewHolder.grid = (NoScrollGridView) convertView.findViewById(R.id.rv_config);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // A new adapter on each render keeps the grid in step with the current settings list
        // without a separate notify call.
        EditableGridAdapter adapter = new EditableGridAdapter(context, groups.get(groupPosition).getSettings());
        viewHolder.grid.setAdapter(adapter);
        // The click listener is replaced on every render, so a recycled child view reports its
        // current groupPosition.
        viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read again at click time, so the tap acts on the current list
                // contents.
                FunctionItem item = groups.get(groupPosition).getSettings().get(position);
                if (item.isEdit()) {
                    // With no listener set, edit taps do nothing; only a true return from
                    // onItemEdit triggers a redraw.
                    if (listener != null && listener.onItemEdit(item, groupPosition, position)) {
                        notifyDataSetChanged();
                    }
                } else {
                    if (listener != null)
                        listener.onItemClick3(item, groupPosition, position);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setListener(OnConfigItemListener listener) {
        this.listener = listener;
    }

    /**
     * onItemEdit returns true when the data changed and the list should redraw; pos1 is the group
     * index and pos2 is the index within the grid.
     */
    public interface OnConfigItemListener {
        public boolean onItemEdit(FunctionItem item, int pos1, int pos2);

        public void onItemClick3(FunctionItem item, int pos1, int pos2);
    }


    /**
     * Holder shared by group and child rows; each row fills only the fields its layout provides.
     */
    public static class ViewHolder2 {
        public NoScrollGridView grid;
        public CheckBox checkBox;
        public TextView title;
    }
}
