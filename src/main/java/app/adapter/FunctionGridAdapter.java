/*
 * Fills a grid of FunctionItem cells with an icon and a name, where the name text is built by
 * StrUtil.findSearch from the item name, the current keyword and a blue colour. When edit mode is
 * off, the last position shows a fixed "more" icon instead of its own; every other cell loads its
 * androidIcon through Glide with centerCrop and an error fallback. setEditMode and setKeyword only
 * store state, so the owner must refresh the grid afterwards.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hc.isee.home.bean.FunctionItem;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.isee.R;

import java.util.ArrayList;

public class FunctionGridAdapter extends BaseAdapter {
    /** Remember our context so we can use it when constructing views. */
    public Context context;
    public ArrayList<FunctionItem> items;
    public LayoutInflater inflater;
    /**
     * When false, the last position is drawn as the "more" cell.
     */
    public boolean editMode;
    /**
     * Starts empty and is passed to findSearch unchanged on every render.
     */
    public String keyword = "";

    public FunctionGridAdapter(Context context, ArrayList<FunctionItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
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
        ViewHolder2 viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            // 从xml中解析获得view
            v = inflater.inflate(R.layout.layout_grid_item_v2, null);
            // 获取里面子控件， 放在volder中进行保存
            viewHolder.setIcon((ImageView) v.findViewById(R.id.iv));
            viewHolder.setName((TextView) v.findViewById(R.id.text));
            viewHolder.setButton((ImageView) v.findViewById(R.id.btn));
            viewHolder.setContainer((RelativeLayout) v.findViewById(R.id.item));
            // 把volder保存到view上
            v.setTag(viewHolder);
        } else {
            // 如果之前有holder存过， 就不需要再去执行耗时的找组件的操作了。
            // 直接拿holder就行
            viewHolder = (ViewHolder2) convertView.getTag();
            v = convertView;
        }

        FunctionItem item = items.get(position);
        // 刷新时， 只刷新数据就行
        viewHolder.getName().setText(StrUtil.findSearch(Color.parseColor("#1B82D1"), item.name, keyword));
        // With five items and editMode false, position 4 shows icon_more while positions 0 to 3
        // load their own icons; with editMode true, all five load their own icons. The last cell's
        // name is still set from its own item.
        if (position == items.size() - 1 && !editMode) {  //更多
            // Clearing first cancels any pending Glide load for this recycled view, so it cannot
            // later overwrite the "more" icon.
            com.bumptech.glide.Glide.with(context).clear(viewHolder.getIcon());
            viewHolder.getIcon().setImageResource(R.mipmap.icon_more);
        } else {
            // The options are rebuilt on every call; centerCrop and the error image apply only to
            // loaded icons.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().error(R.mipmap.icon_error);
            com.bumptech.glide.Glide.with(context).load(item.androidIcon).apply(options).into(viewHolder.getIcon());
        }
        return v;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Caches one cell's views; getView reads only the icon and the name.
     */
    public class ViewHolder2 {
        public ImageView icon;
        public ImageView button;
        public TextView name;
        public RelativeLayout container;

        public ImageView getIcon() {
            return icon;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }

        public void setButton(ImageView button) {
            this.button = button;
        }

        public TextView getName() {
            return name;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public void setContainer(RelativeLayout container) {
            this.container = container;
        }
    }

}
