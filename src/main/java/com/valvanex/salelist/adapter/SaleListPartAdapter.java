/*
 * Backs an editable list of NameValueBean rows. Each row shows the bean's value as a fixed label,
 * and shows its key in a number field, a text field or a date label, chosen by the value type.
 * Typing or picking a date writes the new key straight back into the shared list, which getData
 * hands to the caller, and the delete label removes its row. Each edit field carries its current
 * position in its tag, so the one watcher per view always updates whichever row the view is bound
 * to.
 */
package com.valvanex.salelist.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.bean.NameValueBean;
import com.valvanex.salelist.bean.SearchParamBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 销售清单 适配器
 *
 */
public class SaleListPartAdapter extends BaseAdapter {
	public ArrayList<NameValueBean> data;
	public LayoutInflater inflater;
	public Context context;
	public int year;
	public int monthOfYear;
	public int dayOfMonth;
	public EditText selectEdit;
	public ArrayList<SearchParamBean> topics;
	public PopupWindow topicPop;

	public EditText pEdit;

	/**
	 * 配件清单
	 * @param context
	 * @param datas
	 */
	public SaleListPartAdapter(Context context,ArrayList<NameValueBean> datas) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.data = datas;
		// Today's date is read once here and becomes the initial selection of every date picker
		// this adapter opens.
		Calendar ca = Calendar.getInstance();
		year = ca.get(Calendar.YEAR);//获取年份
		monthOfYear = ca.get(Calendar.MONTH);//获取月份
		dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);//获取日
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public NameValueBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		// Remembers whether the view was just inflated, so the text watcher below is added only
		// once per view; adding it on each rebind would stack watchers.
		final boolean isNewView = convertView == null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.sale_item_salelist,null);
			vh.edit_proportion = (EditText)convertView.findViewById(R.id.edit_proportion);
			vh.edit_price = (TextView)convertView.findViewById(R.id.edit_price);
			vh.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			vh.edit_proportion.setTag(position);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
			// The tag is refreshed before setText below because setText fires the watcher, which
			// reads this tag to know which row to write into.
			vh.edit_proportion.setTag(position);
		}
		final NameValueBean entity = data.get(position);

		if("number".equals(entity.getValueType())){
			vh.tv_date.setVisibility(View.GONE);
			vh.edit_proportion.setVisibility(View.VISIBLE);
			vh.edit_proportion.setText(entity.getKey());
			vh.edit_proportion.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}else if("date".equals(entity.getValueType())){
			vh.edit_proportion.setVisibility(View.GONE);
			vh.tv_date.setVisibility(View.VISIBLE);
			vh.tv_date.setText(entity.getKey());
		}else{
			vh.tv_date.setVisibility(View.GONE);
			vh.edit_proportion.setVisibility(View.VISIBLE);
			vh.edit_proportion.setText(entity.getKey());
			vh.edit_proportion.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		vh.edit_price.setVisibility(View.VISIBLE);
		vh.edit_price.setText(entity.getValue());

		//选择日期
		vh.tv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DatePickerDialog dialog = new DatePickerDialog(context,
						new DatePickerDialog.OnDateSetListener() {
							int setCount = 0;
							@Override
							public void onDateSet(DatePicker datePicker, int year,
												  int month, int day) {
								// The picker's month is zero based, so 1 is added. For month index
								// 2 and day 5 the branches give year + "-03-05", padding each part
								// under 10 with a leading zero.
								month = month + 1;
								String showDate = "";
								if(month<10&&day<10) {
									showDate = year + "-" + "0" + month + "-" + "0" + day;
								}else if(month<10&&day>=10) {
									showDate = year + "-" + "0" + month + "-" + day;
								}else if(month>=10&&day>=10){
									showDate = year + "-" + month + "-" + day;
								}else if(month>=10&&day<10){
									showDate = year + "-" + month + "-" + "0" + day;
								}
								// Only the first onDateSet call on this listener updates the label
								// and the row's key; any later call on the same listener is
								// ignored.
								if (setCount == 0) {
									vh.tv_date.setText(showDate);
									data.get(position).setKey(showDate);
									setCount++;
								}

							}
						}, year, monthOfYear, dayOfMonth);
				dialog.show();
			}
		});

		//添加监听动态获取
		if (isNewView) vh.edit_proportion.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int p = (int) vh.edit_proportion.getTag();
				// Blank or whitespace-only input is not stored, so clearing the field keeps the
				// row's previous key.
				if(!vh.edit_proportion.getText().toString().trim().equals("")){
					data.get(p).setKey(vh.edit_proportion.getText().toString().trim());
				}
			}
		});

		//删除某一条数据
		vh.tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes the row at the position captured when this view was last bound, then
				// refreshes so the remaining rows rebind with their shifted positions.
				data.remove(position);
				notifyDataSetChanged();
				selectEdit = null;
			}
		});

		return convertView;
	}
	public class ViewHolder {
		public EditText edit_proportion;
		public EditText edit_saleId;
		public TextView edit_price;
		public TextView tv_delete;
		public TextView tv_date;

		private ViewHolder() {
		}
	}
	public void setSearchDatas(ArrayList<SearchParamBean> datas) {
		topics = datas;
	}

	/**
	 * Appends to the same list the adapter displays, then redraws.
	 */
	public void addItem(NameValueBean item){
		data.add(item);
		notifyDataSetChanged();
		selectEdit = null;
	}
	public ArrayList<NameValueBean> getData(){
		return data;
	}
}
