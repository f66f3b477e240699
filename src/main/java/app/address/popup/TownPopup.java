/*
 * Loads a list of areas from the remote /getZoneSwitch endpoint and highlights any row whose id
 * equals the stored selection. loadAreasFor sets that selection straight from its argument and
 * requests areaId "1". While the request is asynchronous, a progress dialog shows until any
 * callback fires. The inner adapter shares the popup's ArrayList, so each reply clears and refills
 * that list in place before notifyDataSetChanged. A click selects the row, copies its name into
 * its short name, and reports it through onProvinceSelected.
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
import com.valvanex.baseres.base.RemoteService;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.isee.R;

import java.util.ArrayList;

import app.address.listener.AreaSelectListener;
import network.RequestException;

import org.json.JSONObject;

public class TownPopup implements AdapterView.OnItemClickListener{

    public ArrayList<AreaIdBean> areas;
    public TownAreaAdapter adapter;
    public Context context;
    public ListView listView;
    public SweetAlertDialog progressDialog = null;
    public AreaSelectListener listener;
    /**
     * Id of the highlighted row, read by the adapter's getView; null marks no row.
     */
    public String selectedAreaId;

    public TownPopup(Context context, AreaSelectListener listener) {
        this.areas = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        createView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is stored before the listener call and the redraw, so the redraw
        // highlights the clicked row. The bean is the list's own element, so its updated short
        // name stays in the list.
        this.selectedAreaId = areas.get(position).getAreaId();

        AreaIdBean areaIdBean = areas.get(position);
        areaIdBean.setShortName(areaIdBean.getAreaName());

        if (listener != null) {
            listener.onProvinceSelected(areaIdBean);
        }
        adapter.notifyDataSetChanged();
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * No id comparison happens here: the argument always replaces the selection, and null clears
     * the highlight. Example: loadAreasFor(D3) marks the row with id D3 once the reply for areaId
     * "1" has filled the list.
     */
    public void loadAreasFor(String districtId) {
        selectedAreaId = districtId;
        requestAreas("1");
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
            // lets the next showProgress build a new one and turns a repeated dismiss into a
            // no-op.
            progressDialog = null;
        }
    }


    public void requestAreas(String areaId) {
        String[][] params = {
                {"areaId", areaId}
        };

        String data = null;
        try {
            // On a throw, data stays null, so the check below skips both the dialog and the
            // request.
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
                    // Rows are dropped before parsing, so a parse failure or a missing "items" key
                    // leaves the list empty. The adapter is notified after every reply.
                    areas.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String itemsJson = jsonObject.getString("items");
                        ArrayList<AreaIdBean> areaList = (ArrayList<AreaIdBean>) JSON.parseArray(itemsJson, AreaIdBean.class);

                        // A null result from parseArray adds nothing, so the list stays empty
                        // after the clear.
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
     * Runs from the constructor, so the adapter exists before loadAreasFor or a reply uses it; the
     * view is inflated without a parent.
     */
    public View createView() {
        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.select_address_pop_listview, null);
        adapter = new TownAreaAdapter(areas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    /**
     * Reads the outer popup's context and selectedAreaId, so each redraw reflects the popup's
     * current selection.
     */
    public class TownAreaAdapter extends BaseAdapter {
        public ArrayList<AreaIdBean> areas;

        public TownAreaAdapter(ArrayList<AreaIdBean> areas) {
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
            // The id is the position and changes whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated each call, so rows that don't match keep the layout's default
            // look without any reset.
            View v = LayoutInflater.from(context).inflate(R.layout.address_listiew_item_textview, null);
            TextView tvTextName = (TextView) v.findViewById(R.id.tvTextName);
            ImageView ivChoose = (ImageView) v.findViewById(R.id.ivChoose);
            RelativeLayout rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);

            tvTextName.setText(areas.get(position).getAreaName());
            // Every row needs a non-null area id for this equals call; a null selection highlights
            // nothing.
            if (areas.get(position).getAreaId().equals(selectedAreaId)) {
                tvTextName.setTextColor(context.getResources().getColor(R.color.sys_color));
                ivChoose.setVisibility(View.VISIBLE);
                rl_item.setBackgroundColor(Color.parseColor("#EAF6FF"));
            }
            return v;
        }
    }
}
