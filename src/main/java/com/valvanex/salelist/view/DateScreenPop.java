package com.valvanex.salelist.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvanex.salelist.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 时间筛选弹窗: the time filter columns of getTimeFilterCol ("result") in a list on the left,
 * the values of the chosen column in a grid on the right. Picking a value reports its column's
 * timeType and its timeValue with both positions, then closes.
 * <p>
 * "result" is a JSON array of columns:
 * [{"timeType":"month","name":"按月","values":[{"timeValue":"2024-05","name":"5月"}, ...]}, ...]
 */
public class DateScreenPop extends PopupWindow {
    public Context context;
    public SaleCallBack callBack;
    public JSONArray columns = new JSONArray();
    public int lvPosition;
    public int gvPosition;
    public ListView lvType;
    public GridView gvValue;
    public NameAdapter typeAdapter;
    public NameAdapter valueAdapter;

    public DateScreenPop(Context context, SaleCallBack callBack) {
        super(LayoutInflater.from(context).inflate(R.layout.sale_pop_date_screen, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.callBack = callBack;
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        lvType = (ListView) getContentView().findViewById(R.id.lv_time_type);
        gvValue = (GridView) getContentView().findViewById(R.id.gv_time_value);
        typeAdapter = new NameAdapter(true);
        valueAdapter = new NameAdapter(false);
        lvType.setAdapter(typeAdapter);
        gvValue.setAdapter(valueAdapter);
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new column shows its values; nothing is picked until a value is tapped.
                lvPosition = position;
                gvPosition = -1;
                typeAdapter.notifyDataSetChanged();
                valueAdapter.notifyDataSetChanged();
            }
        });
        gvValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gvPosition = position;
                valueAdapter.notifyDataSetChanged();
                JSONObject column = columns.optJSONObject(lvPosition);
                JSONObject value = values().optJSONObject(position);
                dismiss();
                callBack.success(column.optString("timeType"), value.optString("timeValue"), lvPosition, gvPosition);
            }
        });
    }

    /**
     * Takes the "result" text of getTimeFilterCol. Text that is no JSON array leaves the columns
     * as they were.
     */
    public void setData(String result) {
        try {
            columns = new JSONArray(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        typeAdapter.notifyDataSetChanged();
        valueAdapter.notifyDataSetChanged();
    }

    public void setLvPosition(int lvPosition) {
        this.lvPosition = lvPosition;
    }

    public void setGvPosition(int gvPosition) {
        this.gvPosition = gvPosition;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    /** The values of the column at lvPosition, empty when there is none. */
    public JSONArray values() {
        JSONObject column = columns.optJSONObject(lvPosition);
        JSONArray values = column == null ? null : column.optJSONArray("values");
        return values == null ? new JSONArray() : values;
    }

    /** Names of the columns (left) or of the current column's values (right); the picked one in blue. */
    public class NameAdapter extends BaseAdapter {
        public boolean isType;

        public NameAdapter(boolean isType) {
            this.isType = isType;
        }

        @Override
        public int getCount() {
            return isType ? columns.length() : values().length();
        }

        @Override
        public Object getItem(int position) {
            return isType ? columns.optJSONObject(position) : values().optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sale_item_report_select, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_value);
            tv.setText(((JSONObject) getItem(position)).optString("name"));
            boolean picked = position == (isType ? lvPosition : gvPosition);
            tv.setTextColor(picked ? ContextCompat.getColor(context, R.color.sale_btn_color_blue)
                    : ContextCompat.getColor(context, R.color.sale_text_6));
            return convertView;
        }
    }
}
