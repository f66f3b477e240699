/*
 * Fills a grid with one cell per KPIBean and caches each cell's child views in a GridHolder stored
 * as the view's tag. Each cell shows the item's type joined to its label, plus an icon that is
 * visible only in edit mode and whose image follows the checked flag.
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

import com.hc.isee.home.bean.KPIBean;
import com.valvanex.isee.R;

import java.util.ArrayList;

/*
 * KPI单元格adapter
 */
public class KpiGridAdapter extends BaseAdapter{

	public LayoutInflater inflater;
	
	public ArrayList<KPIBean> items;
	
	public KpiGridAdapter(Context context, ArrayList<KPIBean> items){
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public KPIBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new cell is inflated and its children looked up once, while a recycled cell gets its
	 * holder back from the tag, so every view passed in as convertView must carry a GridHolder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridHolder holder;
		if(convertView == null){
			holder = new GridHolder();
			convertView = inflater.inflate(R.layout.layout_kpigrid_item, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.btn);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item);
			
			convertView.setTag(holder);
		}else{
			holder = (GridHolder) convertView.getTag();
		}
		
		KPIBean item = items.get(position);
		
		// Type and label are joined with no separator between them.
		holder.titleView.setText(item.getItemType() + item.getLabel());//字
		
		// Both branches set visibility on every bind because a recycled cell may still show the
		// icon from its previous item; INVISIBLE keeps the icon's space in the layout.
		if (item.isEdit()) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		
		// Checked items show the delete image and unchecked items show the add image.
		if (item.isChecked()) {
			holder.iconView.setImageResource(R.mipmap.ic_block_delete);
		}else{
			holder.iconView.setImageResource(R.mipmap.ic_block_add);
		}
		
		return convertView;
	}
	
	public class GridHolder{
		public TextView titleView;
		public ImageView iconView;
		public RelativeLayout itemLayout;
	}

}
