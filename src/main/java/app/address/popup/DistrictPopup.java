/*
 * Lists the areas the remote /getZoneSwitch endpoint returns for a district id and highlights any
 * row whose id equals the stored selection. refreshAreas compares the province, city and district
 * ids with the last ones it saw, then keeps or resets the selection. It then has requestAreas load
 * the rows asynchronously behind a progress dialog. The rows live in one ArrayList shared with the
 * inner adapter, which is cleared and refilled in place before notifyDataSetChanged. Clicking a
 * row selects it, copies its name into its short name, and passes it to onTownSelected.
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

public class DistrictPopup implements AdapterView.OnItemClickListener{

    public ArrayList<AreaIdBean> areas;
    public DistrictAreaAdapter adapter;
    public Context context;
    public String provinceId, cityId, districtId;
    public ListView listView;
    public SweetAlertDialog progressDialog = null;
    public AreaSelectListener listener;
    /**
     * Id of the highlighted row, read by the adapter's getView; null highlights nothing.
     */
    public String selectedAreaId;

    public DistrictPopup(Context context, AreaSelectListener listener) {
        this.areas = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        createView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is set before the listener call and the redraw, so the redraw marks the
        // clicked row. The bean is the list's own element, so the short name set below stays on
        // the stored row.
        this.selectedAreaId = areas.get(position).getAreaId();

        AreaIdBean areaIdBean = areas.get(position);
        areaIdBean.setShortName(areaIdBean.getAreaName());

        if (listener != null) {
            listener.onTownSelected(areaIdBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * All three ids must be non-null since equals is called on each. Example: with last ids P1, C1
     * and D1, refreshAreas(P1, C1, D2, null) clears the selection and requests areaId D2, while
     * refreshAreas(P1, C1, D1, T5) keeps the ids and stores T5.
     */
    public void refreshAreas(String provinceId, String cityId, String districtId, String selectedId) {
        if (!provinceId.equals(this.provinceId) || !cityId.equals(this.cityId) || !districtId.equals(this.districtId)) {
            selectedAreaId = null;
        }
        if (StrUtil.isNotEmpty(selectedId)) {
            selectedAreaId = selectedId;
        }
        // Only the district id goes to the server; the province and city ids serve just the
        // comparison above. They are saved after it, so the next call compares against this one.
        requestAreas(districtId);
        this.districtId = districtId;
        this.cityId = cityId;
        this.provinceId = provinceId;
    }

    public void clearAreas(){
        // Since the adapter holds this same list, the ListView empties too; the selection id is
        // kept.
        areas.clear();
        adapter.notifyDataSetChanged();
    }

    public View createView() {
        // Inflated without a parent; the view is returned and also kept for getListView.
        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.select_address_pop_listview, null);
        adapter = new DistrictAreaAdapter(areas);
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
            // The dialog is created on first show and reused until here. Clearing the reference
            // means the next show builds a fresh one and a second dismiss is a no-op.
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
            // A throw here leaves data null, and the null check below then skips both the dialog
            // and the request.
            data = new RequestBase(context, params).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data != null) {
            showProgress();
            RemoteService.getInstance().invokeGet(context, "http://api.example:9090/zuul/iseeServer", "/getZoneSwitch", data, new AbstractJsonCallback() {
                @Override
                public void onSuccess(String t) {
                    // Every callback dismisses the dialog.
                    dismissProgress();
                    // Rows are cleared before parsing, so invalid JSON or a missing "items" key
                    // leaves the list empty. The adapter is notified afterwards in every case.
                    areas.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String itemsJson = jsonObject.getString("items");
                        ArrayList<AreaIdBean> areaList = (ArrayList<AreaIdBean>) JSON.parseArray(itemsJson, AreaIdBean.class);

                        // A null result from parseArray adds no rows, so the cleared list stays
                        // empty.
                        if (areaList != null) {
                            areas.addAll(areaList);
                        }
                    } catch (Exception e) {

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
     * Uses the enclosing popup's context and selectedAreaId, so each redraw reflects the popup's
     * current selection.
     */
    public class DistrictAreaAdapter extends BaseAdapter {
        public ArrayList<AreaIdBean> areas;

        public DistrictAreaAdapter(ArrayList<AreaIdBean> areas) {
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
            // Ids equal positions and so shift whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on each call, so non-matching rows need no style reset.
            View v = LayoutInflater.from(context).inflate(R.layout.address_listiew_item_textview, null);
            TextView tvTextName = (TextView) v.findViewById(R.id.tvTextName);
            ImageView ivChoose = (ImageView) v.findViewById(R.id.ivChoose);
            RelativeLayout rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);

            tvTextName.setText(areas.get(position).getAreaName());

            // Each row must carry a non-null area id for this equals call; a null selection
            // highlights nothing.
            if (areas.get(position).getAreaId().equals(selectedAreaId)) {
                tvTextName.setTextColor(context.getResources().getColor(R.color.sys_color));
                ivChoose.setVisibility(View.VISIBLE);
                rl_item.setBackgroundColor(Color.parseColor("#EAF6FF"));
            }
            return v;
        }
    }
}
