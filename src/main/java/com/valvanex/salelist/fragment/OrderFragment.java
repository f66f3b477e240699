/*
 * Shows the status trace of one trade order as a vertical list. The order number comes from the
 * host activity's intent. initData builds the request body with RequestTradeDetailStatus and sends
 * it through RemoteService. The success callback parses the reply as TradeDetailStatus, refills
 * the adapter's list from list_data1, sets the header text from the reply's type and redraws the
 * list. The callback touches views and the adapter, so initViews must have run before a reply
 * arrives.
 */
package com.valvanex.salelist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.adapter.TraceAdapter;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.BaseFragment;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.bean.DocumentDetailStatusBean;
import com.valvanex.salelist.data.TradeDetailStatus;
import com.valvanex.salelist.pdata.RequestTradeDetailStatus;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment{
    public RecyclerView traceRv;
    /**
     * Handed to TraceAdapter in initViews. Replies refill this same instance instead of assigning
     * a new list, so the adapter keeps reading the object it was built with.
     */
    public ArrayList<DocumentDetailStatusBean> list_data=new ArrayList<>();
    public TraceAdapter oAdapter;
    public String tradeOrderNum="";
    public TextView tv_business_name;
    @Override
    public void loadData() {
        this.initData();
    }

    @Override
    public void initVariables() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        // The value goes into the request as it is.
        tradeOrderNum=getActivity().getIntent().getStringExtra("tradeOrderNum");
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sale_fragmnet_order_process,container,false);
        traceRv=v.findViewById(R.id.traceRv);
        tv_business_name=v.findViewById(R.id.tv_business_name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        oAdapter=new TraceAdapter(getActivity(),list_data);
        traceRv.setLayoutManager(layoutManager);
        traceRv.setAdapter(oAdapter);
        return v;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initData() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    ((BaseActivity) getActivity()).stopProgressDialog();
                    TradeDetailStatus tstatus = new TradeDetailStatus(json);
                    // The list is cleared before the refill, so each reply replaces the trace
                    // instead of appending to it. If parsing throws, it does so before this clear
                    // and the old rows stay.
                    list_data.clear();
                    list_data.addAll(tstatus.list_data1);
                    // Type 0 picks the first header text; any other value picks the second.
                    if(tstatus.type==0){//快捷受理流程
                        tv_business_name.setText("快捷受理流程状态");
                    }else{//商机处理流程
                        tv_business_name.setText("商机处理流程状态");
                    }
                    oAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        String pStr = null;
        try {
            // If building the body throws, pStr stays null and neither the progress dialog nor the
            // request is started.
            pStr = new RequestTradeDetailStatus(getActivity(),tradeOrderNum,"all").getPStr();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (pStr != null) {
            ((BaseActivity) getActivity()).startProgressDialog();
            RemoteService.getInstance().invoke(getActivity(), "nmarket/mobile/mybill/getTradeDetailStatus.action", pStr, callback);
        }
    }
}
