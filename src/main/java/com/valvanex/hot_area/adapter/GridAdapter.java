/*
 * Feeds a grid of hot-area cards, each HotData item giving a background image, six text entries
 * with optional styles, and a description. getView reuses rows through ViewHolder and records each
 * new row's default text style, so a later item without a style can reset it. It also loads the
 * background with Glide and wires a shared popup that shows the item's description when the row's
 * notice3 icon is clicked. The item list is the caller's own list, so the caller changes it and
 * then calls notifyDataSetChanged.
 */
package com.valvanex.hot_area.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.bean.HotData;
import com.valvanex.baseres.bean.tabgrid.Text;
import com.valvanex.baseres.view.popup.CustomPopupWindow;
import com.valvanex.hot_area.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public List<HotData> indexList;
	public Context context;
	/**
	 * Text view inside the single popup; each row's click overwrites its text before the popup is
	 * shown.
	 */
	public TextView tvContent;
    public CustomPopupWindow leftTopWindow;

	public GridAdapter(Context context, List<HotData> indexList) {
		this.context = context;
		this.indexList = indexList;
		inflater=LayoutInflater.from(context);
		leftTopWindow = new CustomPopupWindow(context);
		// One popup view is built here and shared by all rows, not one per row.
		final View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_view, null);
		tvContent = view.findViewById(R.id.tvContent);
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		ViewGroup.LayoutParams layoutParams = tvContent.getLayoutParams();
		// Height and width are fixed from dimension resources; text longer than the box scrolls
		// inside it through the movement method set above.
		layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.sw_110px);
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.sw_250px);
		tvContent.setLayoutParams(layoutParams);
		leftTopWindow.setView(view, tvContent);
	}

	@Override
	public int getCount() {
		return indexList.size();
	}

	@Override
	public HotData getItem(int position) {
		return indexList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder=null;
		// A new row is inflated and its views are looked up once; a recycled row takes them back
		// from its tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
			// With a null parent, the layout_ attributes on the row's root element in the XML are
			// not applied.
			convertView = inflater.inflate(R.layout.hotarea_item_tab, null);
            viewHolder.value1 = convertView
					.findViewById(R.id.tvValue1);
            viewHolder.value2 = convertView
					.findViewById(R.id.tvValue2);
            viewHolder.value3 = convertView
					.findViewById(R.id.tvValue3);
            viewHolder.value4 = convertView
					.findViewById(R.id.tvValue4);
            viewHolder.value5 = convertView
					.findViewById(R.id.tvValue5);
            viewHolder.value6 = convertView
					.findViewById(R.id.tvValue6);
            viewHolder.item=convertView.findViewById(R.id.rlItem);
			viewHolder.notice = convertView.findViewById(R.id.iv_notice);
			viewHolder.notice2 = convertView.findViewById(R.id.iv_notice2);
			viewHolder.notice3 = convertView.findViewById(R.id.iv_notice3);
			// Defaults are captured from the freshly inflated views, before any item styles them,
			// so restoreDefaultStyle can undo another item's style on a recycled row.
			saveDefaultStyle(viewHolder.value1);
			saveDefaultStyle(viewHolder.value2);
			saveDefaultStyle(viewHolder.value3);
			saveDefaultStyle(viewHolder.value4);
			saveDefaultStyle(viewHolder.value5);
			saveDefaultStyle(viewHolder.value6);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Each item must hold at least six entries in getDatas(); with fewer, get(5) throws
		// IndexOutOfBoundsException.
		final HotData indexBean = indexList.get(position);
		final LinearLayout bgItem = viewHolder.item;
		bgItem.setTag(R.id.rlItem, indexBean);
        // The background is set asynchronously, once the bitmap is ready, on the LinearLayout
        // captured for this row, if the row still shows this item.
        Glide.with(context).asBitmap().load(indexBean.getBgImage()).into(new SimpleTarget<Bitmap>() {

			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				// This is a reference comparison: if a row showing item A is reused for item B
				// before A's bitmap arrives, the tag is B and A's bitmap is discarded.
				if (bgItem.getTag(R.id.rlItem) != indexBean) {
					return;
				}
				BitmapDrawable drawable = new BitmapDrawable(resource);
				bgItem.setBackground(drawable);
			}
		});

        // Entries 0 to 5 of getDatas() fill value1 to value6 in order, and each is styled the same
        // way.
        viewHolder.value1.setText(indexBean.getDatas().get(0).getText());
		// A null style restores the row's default colour, size and bold. A non-null colour must be a string
		// Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException. Size
		// is applied only when above 0, in scaled pixels.
		if(indexBean.getDatas().get(0).getTextStyle()!=null){
			if(indexBean.getDatas().get(0).getTextStyle().getTextColor()!=null) {
				viewHolder.value1.setTextColor(Color.parseColor(indexBean.getDatas().get(0).getTextStyle().getTextColor()));
			}
			if(indexBean.getDatas().get(0).getTextStyle().getTextSize()>0) {
				viewHolder.value1.setTextSize(indexBean.getDatas().get(0).getTextStyle().getTextSize());
			}
			// Bold is always set from a present style, so false clears bold left on a recycled
			// row, whereas a null colour or a size of 0 or less keeps whatever the view already
			// shows.
			viewHolder.value1.getPaint().setFakeBoldText(indexBean.getDatas().get(0).getTextStyle().isBold());
		} else {
			restoreDefaultStyle(viewHolder.value1);
		}
		viewHolder.value2.setText(indexBean.getDatas().get(1).getText());
		if(indexBean.getDatas().get(1).getTextStyle()!=null){
			if(indexBean.getDatas().get(1).getTextStyle().getTextColor()!=null) {
				viewHolder.value2.setTextColor(Color.parseColor(indexBean.getDatas().get(1).getTextStyle().getTextColor()));
			}
			if(indexBean.getDatas().get(1).getTextStyle().getTextSize()>0) {
				viewHolder.value2.setTextSize(indexBean.getDatas().get(1).getTextStyle().getTextSize());
			}
			viewHolder.value2.getPaint().setFakeBoldText(indexBean.getDatas().get(1).getTextStyle().isBold());
		} else {
			restoreDefaultStyle(viewHolder.value2);
		}
		viewHolder.value3.setText(indexBean.getDatas().get(2).getText());
		if(indexBean.getDatas().get(2).getTextStyle()!=null){
			if(indexBean.getDatas().get(2).getTextStyle().getTextColor()!=null) {
				viewHolder.value3.setTextColor(Color.parseColor(indexBean.getDatas().get(2).getTextStyle().getTextColor()));
			}
			if(indexBean.getDatas().get(2).getTextStyle().getTextSize()>0) {
				viewHolder.value3.setTextSize(indexBean.getDatas().get(2).getTextStyle().getTextSize());
			}
			viewHolder.value3.getPaint().setFakeBoldText(indexBean.getDatas().get(2).getTextStyle().isBold());
		} else {
			restoreDefaultStyle(viewHolder.value3);
		}
		viewHolder.value4.setText(indexBean.getDatas().get(3).getText());
		if(indexBean.getDatas().get(3).getTextStyle()!=null){
			if(indexBean.getDatas().get(3).getTextStyle().getTextColor()!=null) {
				viewHolder.value4.setTextColor(Color.parseColor(indexBean.getDatas().get(3).getTextStyle().getTextColor()));
			}
			if(indexBean.getDatas().get(3).getTextStyle().getTextSize()>0) {
				viewHolder.value4.setTextSize(indexBean.getDatas().get(3).getTextStyle().getTextSize());
			}

			viewHolder.value4.getPaint().setFakeBoldText(indexBean.getDatas().get(3).getTextStyle().isBold());
		} else {
			restoreDefaultStyle(viewHolder.value4);
		}
		viewHolder.value5.setText(indexBean.getDatas().get(4).getText());
		if(indexBean.getDatas().get(4).getTextStyle()!=null){
			if(indexBean.getDatas().get(4).getTextStyle().getTextColor()!=null) {
				viewHolder.value5.setTextColor(Color.parseColor(indexBean.getDatas().get(4).getTextStyle().getTextColor()));
			}
			if(indexBean.getDatas().get(4).getTextStyle().getTextSize()>0) {
				viewHolder.value5.setTextSize(indexBean.getDatas().get(4).getTextStyle().getTextSize());
			}

			viewHolder.value5.getPaint().setFakeBoldText(indexBean.getDatas().get(4).getTextStyle().isBold());
		} else {
			restoreDefaultStyle(viewHolder.value5);
		}
		viewHolder.value6.setText(indexBean.getDatas().get(5).getText());
		if(indexBean.getDatas().get(5).getTextStyle()!=null){
			if(indexBean.getDatas().get(5).getTextStyle().getTextColor()!=null) {
				viewHolder.value6.setTextColor(Color.parseColor(indexBean.getDatas().get(5).getTextStyle().getTextColor()));
			}
			if(indexBean.getDatas().get(5).getTextStyle().getTextSize()>0) {
				viewHolder.value6.setTextSize(indexBean.getDatas().get(5).getTextStyle().getTextSize());
			}

			viewHolder.value6.getPaint().setFakeBoldText(indexBean.getDatas().get(5).getTextStyle().isBold());
		} else {
			restoreDefaultStyle(viewHolder.value6);
		}

		// The listener is replaced on every bind, so a recycled icon shows this position's
		// description and not that of the item it showed before.
		viewHolder.notice3.setOnClickListener(v -> {
			tvContent.setText(indexBean.getDesc());
			leftTopWindow.show(v, Gravity.TOP);
		});

		//设置图标显示
		if (StrUtil.isNotEmpty(indexBean.getDesc())) {
			// INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
			// shift between items.
			viewHolder.notice3.setVisibility(View.VISIBLE);
		} else {
			viewHolder.notice3.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * setTag with a key requires an application resource id, so the text view ids serve as keys
	 * for colour, pixel size and bold. These keyed tags are separate from the holder, which is
	 * stored in the row's plain tag.
	 */
	private void saveDefaultStyle(TextView tv) {
		tv.setTag(R.id.tvValue1, tv.getTextColors());
		tv.setTag(R.id.tvValue2, tv.getTextSize());
		tv.setTag(R.id.tvValue3, tv.getPaint().isFakeBoldText());
	}

	/**
	 * saveDefaultStyle must have run on this view first; otherwise the Float cast gets null and
	 * unboxing throws NullPointerException.
	 */
	private void restoreDefaultStyle(TextView tv) {
		tv.setTextColor((ColorStateList) tv.getTag(R.id.tvValue1));
		// getTextSize gave pixels, so the unit must be PX: a 14sp default at scale 2 was saved as
		// 28, and setTextSize(28) without a unit would mean 28sp.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv.getTag(R.id.tvValue2));
		tv.getPaint().setFakeBoldText((Boolean) tv.getTag(R.id.tvValue3));
	}

    /**
     * Stored as the row's plain tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder{
    	public TextView value1;
    	public TextView value2;
    	public TextView value3;
    	public TextView value4;
    	public TextView value5;
    	public TextView value6;
    	public ImageView notice;
		public ImageView notice2;
		public ImageView notice3;
    	public LinearLayout item;
    }
}
