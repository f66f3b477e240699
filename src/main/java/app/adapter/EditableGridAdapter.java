/*
 * Renders FunctionItem entries as grid cells with an icon loaded by Glide from androidIcon
 * (falling back to an error image), the item name, and an action button. Items in edit state show
 * the button on a pressed-colour background; other items hide the button and use a white
 * background. The button image shows delete when the item is selected and add otherwise.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hc.isee.home.bean.FunctionItem;
import com.valvanex.isee.R;

import java.util.ArrayList;

public class EditableGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * The same list object the caller passes in, so changes made elsewhere appear on the next
     * redraw.
     */
    public ArrayList<FunctionItem> items;
    public LayoutInflater inflater;

    public EditableGridAdapter(Context context, ArrayList<FunctionItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FunctionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            v = inflater.inflate(R.layout.layout_grid_item, null);
            viewHolder.name = (TextView) v.findViewById(R.id.text);
            viewHolder.button = (ImageView) v.findViewById(R.id.btn);
            viewHolder.icon = (ImageView) v.findViewById(R.id.iv);
            viewHolder.container = (RelativeLayout) v.findViewById(R.id.item);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
            v = convertView;
        }

        FunctionItem item = items.get(position);
        // Loading into a recycled ImageView replaces any earlier Glide request for that view, so a
        // slow load for a previous item cannot overwrite this one.
        com.bumptech.glide.Glide.with(context).load(item.androidIcon).error(R.mipmap.icon_error).into(viewHolder.icon);
        viewHolder.name.setText(item.name);
        if (item.isEdit) {
            viewHolder.button.setVisibility(View.VISIBLE);
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.bottom_bg_press));
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so cells in and out of edit
            // state stay the same size.
            viewHolder.button.setVisibility(View.INVISIBLE);
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.base_color_white));
        }
        // The button image is set even while the button is hidden, so it is already correct when
        // edit state turns on.
        if (item.isSelect()) {
            viewHolder.button.setImageResource(R.mipmap.ic_block_delete);
        } else {
            viewHolder.button.setImageResource(R.mipmap.ic_block_add);
        }
        return v;
    }

    public class ViewHolder2 {
        public TextView name;
        public ImageView button;
        public ImageView icon;
        public RelativeLayout container;
    }
}
