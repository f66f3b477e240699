/*
 * Renders home-page rows, each a list of CmntySpaceBean shown as fixed-width text cells. The first
 * columnCount cells of a row go into the left layout and the rest go into the right layout of a
 * horizontal scroll row. Every cell click opens the single adapter-wide url and records an access
 * under spaceTag through the hosting HomeSpaceFragment, so the fragment passed in must be that
 * type. Row 0 is styled apart from the others with a grey background and lighter text.
 */
package app.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hc.isee.home.bean.CmntySpaceBean;
import com.hc.isee.home.fragment.HomeSpaceFragment;
import com.hc.isee.util.OpenUtil;
import com.hc.isee.view.ListHorizontalScrollView;
import com.valvanex.baselib.util.DpUtil;
import com.valvanex.baseres.data.User;
import com.valvanex.isee.R;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

import java.util.List;

public class SpaceRowAdapter extends BaseAdapter{

	public LayoutInflater inflater;
	public List<List<CmntySpaceBean>> rows;
	public int columnCount = 1;
	public Fragment fragment;
	public String spaceTag;
	public String url;
	
	public int itemWidth;
	
	/**
	 * Fixes each cell's width at one fifth of the window width; for example, a 1080 px window
	 * gives 216 px cells.
	 */
	public SpaceRowAdapter(Fragment fragment, List<List<CmntySpaceBean>> rows, int column){
		inflater = LayoutInflater.from(fragment.getActivity());
		this.fragment = fragment;
		this.rows = rows;
		this.columnCount = column;

		itemWidth = DpUtil.getWindowWidth(fragment.getActivity()) / 5;
	}
	
	public void setSpaceTag(String spaceTag){
		this.spaceTag = spaceTag;
	}
	
	public void setUrl(String url){
		this.url = url;
	}
	
	public int getCount() {
		return rows.size();
	}

	public List<CmntySpaceBean> getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
    /**
     * A new row registers its scroll view with the fragment; a recycled row reuses the holder from
     * its tag.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
    	RowHolder holder;
    	if(convertView == null){
    		holder = new RowHolder();
    		convertView = inflater.inflate(R.layout.item_homepage_list, null);
    		ListHorizontalScrollView scroll = (ListHorizontalScrollView) convertView.findViewById(R.id.item_scroll_title);
    		scroll.setFragment(fragment);
    		
    		((HomeSpaceFragment) fragment).addScrollView(scroll);
    		
    		holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.llLeft);
    		holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
    		convertView.setTag(holder);
    	}else{
    		holder = (RowHolder) convertView.getTag();
    	}
    	
		// The background is set on every bind because recycled rows can move between position 0
		// and other positions.
		if (position == 0) {
			holder.leftLayout.setBackgroundColor(Color.parseColor("#F5F6F8"));
			holder.rightLayout.setBackgroundColor(Color.parseColor("#F5F6F8"));
		} else {
			holder.leftLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			holder.rightLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
    	

    	List<CmntySpaceBean> items = rows.get(position);
    	
    	
    	
    	// Old cells are removed before new ones are added, because a recycled row still holds the
    	// previous row's text views. Any exception is printed and the row keeps whatever cells
    	// were added before it.
    	try{
    		holder.leftLayout.removeAllViews();
        	holder.rightLayout.removeAllViews();
        	for(int i = 0; i < items.size(); i++){
        		TextView textView = new TextView(fragment.getActivity());

	            textView.setTextAppearance(fragment.getActivity(), R.style.top_view_item_text);
        		textView.setBackgroundResource(R.color.transparent);
	            textView.setGravity(Gravity.CENTER);
	            // The 48 dp height is converted to pixels, while the padding values are in raw
	            // pixels.
	            textView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, StrUtil.dip2px(fragment.getActivity(), 48.0F)));
	            textView.setPadding(10, 5, 10, 5);
	            textView.setText(items.get(i).getValue());
	            
	            textView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The click ignores which cell was tapped; nothing happens when url is
						// empty.
						if(com.valvanex.baselib.util.StrUtil.isNotEmpty(url)){
							OpenUtil.openH5(User.getInstance(), fragment.getActivity(), url, "#1B82D1", false, false);
							
							((HomeSpaceFragment) fragment).presenter.recordAccess(fragment.getActivity(), spaceTag);
						}
					}
				});
	            
	            if(position == 0){
	            	textView.setTextColor(fragment.getResources().getColorStateList(R.color.text_99));
	            }else {
	            	textView.setTextColor(fragment.getResources().getColorStateList(R.color.text_33));
	            }
	            
	            // With columnCount 1 and four items, item 0 goes into the left layout and items 1
	            // to 3 go into the right layout.
	            if(i < this.columnCount){
	            	holder.leftLayout.addView(textView);
	            }else{
	            	holder.rightLayout.addView(textView);
	            }
            }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	

        return convertView;
    }

    public class RowHolder{
    	public LinearLayout leftLayout;
    	public LinearLayout rightLayout;
    }
}
