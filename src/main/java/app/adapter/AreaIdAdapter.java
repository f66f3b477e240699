/*
 * Feeds a ListView of AreaIdBean rows, showing each area name and marking the row whose area id
 * equals selectedId in blue with its choose icon visible, while all other rows are drawn dark grey
 * with the choose icon gone. The owner calls setSelectedId and then refreshes the list so getView
 * runs again. Each row view is inflated once, and its child views are cached in a ViewHolder2
 * stored as the view's tag, so recycled rows skip the lookups.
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

public class AreaIdAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; edits to this list show up only after the owner calls
     * notifyDataSetChanged.
     */
    public List<AreaIdBean> items;

    public  LayoutInflater inflater;
    /**
     * Null until set, and a null id matches no row, so nothing is highlighted at first.
     */
    public String selectedId;

    /** 总结: getView 时候， 最好使用 convertView的方式去复用View， 去处多次创建对象的问题 */
    public AreaIdAdapter(Context context, List<AreaIdBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the id; rows keep their old look until the list is redrawn.
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    /** 返回item的个数 */
    @Override
    public int getCount() {
        return items.size();
    }

    /** 根据position 返回item数据 */
    @Override
    public AreaIdBean getItem(int position) {
        return items.get(position);
    }

    /** 返回item的id */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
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
            viewHolder.setChooseIcon((ImageView) v.findViewById(R.id.ivChoose));
            // 把volder保存到view上
            v.setTag(viewHolder);
        } else {
            // 如果之前有holder存过， 就不需要再去执行耗时的找组件的操作了。
            // 直接拿holder就行
            viewHolder = (ViewHolder2) convertView.getTag();
            v = convertView;
        }

        AreaIdBean bean = items.get(position);
        viewHolder.getName().setText(bean.getAreaName());
        // equals is called on the bean's area id, so every bean needs a non-null area id.
        if(bean.getAreaId().equals(selectedId)){
            // Both branches set the colour and the icon visibility, because a recycled view still
            // carries the previous row's state.
            viewHolder.getName().setTextColor(Color.parseColor("#1B82D1"));
            viewHolder.getChooseIcon().setVisibility(View.VISIBLE);
        }else{
            viewHolder.getName().setTextColor(Color.parseColor("#333333"));
            viewHolder.getChooseIcon().setVisibility(View.GONE);

        }
        // The leading icon is hidden on every row, whatever its position.
        viewHolder.getIcon().setVisibility(View.GONE);

        return v;
    }

    /**
     * Returns the live list, so changing it changes what the adapter shows.
     */
    public List<AreaIdBean> getItems() {
        return items;
    }

    /**
     * Caches one row's child views; getView reads name, chooseIcon and icon from it.
     */
    public class ViewHolder2 {
        public ImageView icon;
        public ImageView chooseIcon;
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

        public ImageView getChooseIcon() {
            return chooseIcon;
        }

        public void setChooseIcon(ImageView chooseIcon) {
            this.chooseIcon = chooseIcon;
        }
    }

}
