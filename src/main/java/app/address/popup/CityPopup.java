/*
 * Shows the areas returned by the remote /getZoneSwitch endpoint for a city id and highlights any
 * row whose id equals the stored selection. refreshAreas decides whether the previous selection
 * survives. It then calls requestAreas, which loads the rows asynchronously behind a progress
 * dialog. The popup and its inner adapter hold one ArrayList, so the list is cleared and refilled
 * in place before each notifyDataSetChanged. A row click selects that row, copies its name into
 * its short name, and reports it through onCitySelected.
 */
package app.address.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.AreaIdBean;
import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.isee.R;

import java.util.ArrayList;

import app.address.listener.AreaSelectListener;
import network.RequestException;

import org.json.JSONObject;

public class CityPopup implements AdapterView.OnItemClickListener {

    public ArrayList<AreaIdBean> areas;
    public CityAreaAdapter adapter;
    public Context context;
    public String provinceId;
    public String cityId;
    public ListView listView;
    public SweetAlertDialog progressDialog = null;
    public AreaSelectListener listener;
    /**
     * Id of the highlighted row, read by the adapter's getView; while it is null, no row is
     * highlighted.
     */
    public String selectedAreaId;

    public CityPopup(Context context, AreaSelectListener listener) {
        this.areas = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        createView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is stored before the listener call and the redraw, so the redraw highlights the
        // clicked row; the bean below is the list's own element, so its new short name stays on
        // the stored row too.
        this.selectedAreaId = areas.get(position).getAreaId();

        AreaIdBean areaIdBean = areas.get(position);
        areaIdBean.setShortName(areaIdBean.getAreaName());

        if (listener != null) {
            listener.onCitySelected(areaIdBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Both ids must be non-null because equals is called on them. Example: with last ids P1 and
     * C1, refreshAreas(P1, C2, null) clears the selection and requests areaId C2, while
     * refreshAreas(P1, C1, A7) keeps the ids and stores A7 as the selection.
     */
    public void refreshAreas(String provinceId, String cityId, String selectedId) {
        if (!provinceId.equals(this.provinceId) || !cityId.equals(this.cityId)) {
            selectedAreaId = null;
        }
        if (StrUtil.isNotEmpty(selectedId)) {
            selectedAreaId = selectedId;
        }
        requestAreas(cityId);
        // The new ids are saved only after the comparison, so the next call compares against
        // these; the reply to the request arrives later.
        this.cityId = cityId;
        this.provinceId = provinceId;
    }

    public void clearAreas() {
        // Because the adapter shares this list, this empties the ListView; selectedAreaId is left
        // as it was.
        areas.clear();
        adapter.notifyDataSetChanged();
    }

    public View createView() {
        // Inflated with no parent; the same view is returned and kept for getListView.
        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.select_address_pop_listview, null);
        adapter = new CityAreaAdapter(areas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    /**
     * 显示请求中弹出框
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
        }
        progressDialog.show();
    }

    /**
     * 隐藏请求中弹出框
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // The dialog is built lazily and reused until this point. Dropping the reference makes
            // the next showProgress build a new dialog, and a repeated dismiss does nothing.
            progressDialog = null;
        }
    }

    public ListView getListView() {
        return listView;
    }

    public void requestAreas(String areaId) {
        String[][] params = {
                {"areaId", areaId}
        };

        String data = null;
        try {
            // If building the query string throws, data stays null, so neither the dialog nor the
            // request happens.
            data = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data != null) {
            showProgress();
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getZoneSwitch", data, new AbstractJsonCallback() {
                @Override
                public void onSuccess(String t) {
                    // Every callback dismisses the dialog; the other callbacks leave the rows as
                    // they are.
                    dismissProgress();
                    // Rows are dropped before parsing, so a failed parse or a missing "items" key
                    // leaves the list empty. The adapter is notified afterwards in every case.
                    areas.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String itemsJson = jsonObject.getString("items");
                        ArrayList<AreaIdBean> areaList = (ArrayList<AreaIdBean>) JSON.parseArray(itemsJson, AreaIdBean.class);

                        // A null parse result adds nothing, so the list stays empty after the
                        // clear above.
                        if (areaList != null) {
                            areas.addAll(areaList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onDataError(String t) {
                    dismissProgress();
                }

                @Override
                public void onSessionEfficacy(String t) {
                    dismissProgress();
                }

                @Override
                public void onError(RequestException ex, String t) {
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Reads the enclosing popup's context and selectedAreaId, so the highlight follows whatever
     * selection the popup last stored.
     */
    public class CityAreaAdapter extends BaseAdapter {
        public ArrayList<AreaIdBean> areas;

        public CityAreaAdapter(ArrayList<AreaIdBean> areas) {
            this.areas = areas;
        }

        @Override
        public int getCount() {
            if (areas != null) {
                return areas.size();
            } else {
                return 0;
            }
        }

        @Override
        public AreaIdBean getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so it changes whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call. Unselected rows keep the layout's default
            // look, and only the matching row needs styling.
            View v = LayoutInflater.from(context).inflate(R.layout.address_listiew_item_textview, null);
            TextView tvTextName = (TextView) v.findViewById(R.id.tvTextName);
            ImageView ivChoose = (ImageView) v.findViewById(R.id.ivChoose);
            RelativeLayout rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);

            tvTextName.setText(areas.get(position).getAreaName());

            // Every row needs a non-null area id because equals is called on it; a null selection
            // matches no row.
            if (areas.get(position).getAreaId().equals(selectedAreaId)) {
                tvTextName.setTextColor(context.getResources().getColor(R.color.sys_color));
                ivChoose.setVisibility(View.VISIBLE);
                rl_item.setBackgroundColor(Color.parseColor("#EAF6FF"));
            }
            return v;
        }
    }
}
