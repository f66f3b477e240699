/*
 * Shows AreaIdBean rows with a leading icon picked by position: a start icon on the first row, an
 * end icon on the last row, and a middle icon on the others. The row whose area name equals
 * selectedName is drawn in blue and is reported to the OnItemSelectListener from inside getView.
 * Rows are recycled through a ViewHolder2 kept in the view tag. The owner must set the listener
 * before any matching row is drawn.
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

import com.hc.isee.home.bean.AreaIdBean;
import com.valvanex.isee.R;

import java.util.List;

public class AreaSelectAdapter extends BaseAdapter {
    public List<AreaIdBean> areas;
    public LayoutInflater inflater;
    /**
     * Matched against area names, not ids, so two areas with the same name are both highlighted.
     */
    public String selectedName;

    /** 总结: getView 时候， 最好使用 convertView的方式去复用View， 去处多次创建对象的问题 */
    public AreaSelectAdapter(Context context, List<AreaIdBean> areas) {
        this.areas = areas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the name; the list is not redrawn here.
     */
    public void setSelectedName(String name){
        this.selectedName = name;
    }

    /** 返回item的个数 */
    @Override
    public int getCount() {
        return areas.size();
    }

    /** 根据position 返回item数据 */
    @Override
    public AreaIdBean getItem(int position) {
        return areas.get(position);
    }

    /** 返回item的id */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 获取item的view */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder2 viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            // 从xml中解析获得view
            v = inflater.inflate(R.layout.address_listiew_item_textview, null);
            // 获取里面子控件， 放在volder中进行保存
            viewHolder.setIcon((ImageView) v.findViewById(R.id.ivItem));
            viewHolder.setName((TextView) v.findViewById(R.id.tvTextName));
            viewHolder.setContainer((RelativeLayout) v.findViewById(R.id.rl_item));
            // 把volder保存到view上
            v.setTag(viewHolder);
        } else {
            // 如果之前有holder存过， 就不需要再去执行耗时的找组件的操作了。
            // 直接拿holder就行
            viewHolder = (ViewHolder2) convertView.getTag();
            v = convertView;
        }

        AreaIdBean bean = areas.get(position);
        viewHolder.getName().setText(bean.getAreaName());
        // equals is called on the bean's name, so every bean needs a non-null area name.
        if(bean.getAreaName().equals(selectedName)){
            viewHolder.getName().setTextColor(Color.parseColor("#1B82D1"));
            // The listener is called while the row is being drawn, so it fires every time the
            // matching row is rendered, not just once, and it always receives 0 as the id. There
            // is no null check here, so setOnItemSelectListener must be called first.
            itemSelectListener.onItemSelected(v,position,0);
        }else{
            viewHolder.getName().setTextColor(Color.parseColor("#333333"));
        }
        // Visibility is set again on every call because recycled views may have been changed
        // before.
        viewHolder.getIcon().setVisibility(View.VISIBLE);
        // Position 0 is tested first, so a one-row list shows the start icon even though that row
        // is also the last. For example, with three rows: row 0 gets start, row 1 gets middle, and
        // row 2 gets an end icon.
        if (position == 0) {
            viewHolder.getIcon().setImageResource(R.mipmap.icon_start);
        } else if (position == getCount() - 1) {
            // On the last row, a name containing "请选择" gives the unchosen end icon; any other name
            // gives the chosen end icon.
            if (bean.getAreaName().contains("请选择")) {
                viewHolder.getIcon().setImageResource(R.mipmap.icon_end_unchoose);
            } else {
                viewHolder.getIcon().setImageResource(R.mipmap.icon_end_choose);
            }
        } else {
            viewHolder.getIcon().setImageResource(R.mipmap.icon_middle_choose);
        }

        return v;
    }

    /**
     * Called from getView whenever the selected row is drawn.
     */
    public OnItemSelectListener itemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener){
        this.itemSelectListener = listener;
    }

    /**
     * Takes the same (view, position, id) arguments as AdapterView's callback; this adapter always
     * passes 0 as the id.
     */
    public interface OnItemSelectListener{
        void onItemSelected(View view,int position,long id);
    }

    /**
     * Caches one row's icon, name and container views so getView can reuse them.
     */
    public class ViewHolder2 {
        public ImageView icon;
        public TextView name;
        public RelativeLayout container;

        public ImageView getIcon() {
            return icon;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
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
