/*
 * Lists the children of one parent id fetched from the remote /getZoneSwitch endpoint and
 * highlights any row whose id equals the stored selection. refreshAreas keeps or resets that
 * selection. It then either requests the parent's children asynchronously behind a progress dialog
 * or, when the parent id is "1", empties the list without a request. The inner adapter shares the
 * popup's ArrayList, so the ListView is updated by clearing and refilling that list in place and
 * then calling notifyDataSetChanged. A click selects the row, copies its name into its short name,
 * and hands it to onDistrictSelected.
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

public class ProvincePopup implements AdapterView.OnItemClickListener {
    public ArrayList<AreaIdBean> areas;
    public ProvinceAreaAdapter adapter;
    public Context context;
    public ListView listView;
    public SweetAlertDialog progressDialog = null;
    /**
     * Parent id from the last refreshAreas call, used only to decide whether the selection
     * survives the next one.
     */
    public String parentId;
    public AreaSelectListener listener;

    /**
     * Id of the highlighted row, read by the adapter; null means no row is marked.
     */
    public String selectedAreaId;

    public ProvincePopup(Context context, AreaSelectListener listener) {
        this.areas = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        createView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Storing the id before the redraw lets notifyDataSetChanged highlight the clicked row.
        // The bean is the list's own element, so the short name set below stays on the stored row.
        this.selectedAreaId = areas.get(position).getAreaId();

        AreaIdBean areaIdBean = areas.get(position);
        areaIdBean.setShortName(areaIdBean.getAreaName());

        if (listener != null) {
            listener.onDistrictSelected(areaIdBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * parentId must be non-null because equals is called on it. Example: with last parent A,
     * refreshAreas(B, null) clears the selection and requests areaId B, while refreshAreas("1", X)
     * stores X, empties the list with no request, and saves "1" as the parent.
     */
    public void refreshAreas(String parentId, String selectedId) {
        if (!parentId.equals(this.parentId)) {
            selectedAreaId = null;
        }
        if (StrUtil.isNotEmpty(selectedId)) {
            selectedAreaId = selectedId;
        }
        if(!"1".equals(parentId)){
            requestAreas(parentId);
        } else {
            // Emptying the list directly means no dialog or network call happens for this parent
            // id.
            areas.clear();
            adapter.notifyDataSetChanged();
        }
        // Saved after the comparison, so the next call is compared against this parent.
        this.parentId = parentId;
    }

    public View createView() {
        // Inflated with no parent; the same view is returned and kept for getListView.
        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.select_address_pop_listview, null);
        adapter = new ProvinceAreaAdapter(areas);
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
            // The dialog is built on first show and reused until here. Dropping the reference
            // makes the next showProgress create a new one and makes a second dismiss do nothing.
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
            // If this throws, data stays null, and the check below skips both the dialog and the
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
                    // Cleared before parsing, so bad JSON or a missing "items" key leaves the list
                    // empty. The adapter is notified afterwards in every case.
                    areas.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String itemsJson = jsonObject.getString("items");
                        ArrayList<AreaIdBean> areaList = (ArrayList<AreaIdBean>) JSON.parseArray(itemsJson, AreaIdBean.class);

                        // A null parse result adds no rows, so the list stays empty after the
                        // clear.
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
     * Reads the outer popup's context and selectedAreaId, so rows show whichever selection the
     * popup holds at redraw time.
     */
    public class ProvinceAreaAdapter extends BaseAdapter {
        public ArrayList<AreaIdBean> areas;

        public ProvinceAreaAdapter(ArrayList<AreaIdBean> areas) {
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
            // The position doubles as the id and changes when the list is refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row, so only the matching row needs styling and others keep
            // the layout's default look.
            View v = LayoutInflater.from(context).inflate(R.layout.address_listiew_item_textview, null);
            TextView tvTextName = (TextView) v.findViewById(R.id.tvTextName);
            ImageView ivChoose = (ImageView) v.findViewById(R.id.ivChoose);
            RelativeLayout rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);

            tvTextName.setText(areas.get(position).getAreaName());
            // Rows need a non-null area id for this equals call; a null selection matches none.
            if (areas.get(position).getAreaId().equals(selectedAreaId)) {
                tvTextName.setTextColor(context.getResources().getColor(R.color.sys_color));
                ivChoose.setVisibility(View.VISIBLE);
                rl_item.setBackgroundColor(Color.parseColor("#EAF6FF"));
            }
            return v;
        }
    }
}
