/*
 * Shows one trade order's process. It reads the order number and display fields from the launching
 * Intent, fetches the order's detail status from the server, and fills a header, a tab pager and a
 * bottom bar of action buttons from the reply. The cancel and pay buttons each send their own
 * request built from tradeOrderNum. A successful cancel reloads the detail and sets isOk, so
 * leaving by the back button reports RESULT_OK. The fields set by init and the views found by
 * initView must both exist before initData runs, because its callback writes to those views and
 * its request uses tradeOrderNum.
 */
package com.valvanex.salelist.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.salelist.R;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.data.ChargeUrlForMybill;
import com.valvanex.salelist.data.TradeDetailStatus;
import com.valvanex.salelist.fragment.OrderFragment;
import com.valvanex.salelist.fragment.OrderFragment2;
import com.valvanex.salelist.pdata.RequestDetailStatus;
import com.valvanex.salelist.pdata.RequestTradeDetailStatus;
import com.valvanex.isee.firstviewlibrary.util.StrUtil;

public class OrderProcessActivity extends BaseActivity implements View.OnClickListener{
    public SmartTabLayout viewPagerTab;
    public ViewPager viewPager;
    public LinearLayout lvList;
    public LinearLayout lvList2;
    /**
     * Argument bundle shared by every page fragment. It holds only the order number under the key
     * tradeOrderNum, so both pages are built for the same order.
     */
    public Bundle bundle;
    public String name = "";
    public String ywhm = "";
    public String status = "";
    public String tradeOrderNum = "";
    public String documentId = "";
    /**
     * Order kind. It comes from the Intent (0 when the extra is absent) and is then replaced by
     * each detail reply. The code branches on 0 and 1 to choose the pay plugin id, the key label
     * and the cancel endpoint.
     */
    public int type;
    /**
     * Becomes true after a cancel succeeds and is never reset here. The back button reads it to
     * decide whether to set RESULT_OK.
     */
    public boolean isOk = false;
    public TextView tv_name;
    public TextView tv_number;
    public TextView tv_name_info;
    public TextView tv_code_info;
    public TextView tv_business_name;
    public TextView tv_cancle;
    public TextView tv_pay;
    public RelativeLayout rl_bottom;
    /**
     * Copies the launch extras into fields. getStringExtra returns null for a missing key, which
     * replaces the empty-string defaults. The bundle is built here so it already holds the order
     * number when pages are created.
     */
    private void init()
    {
        name = getIntent().getStringExtra("name");
        ywhm = getIntent().getStringExtra("ywhm");
        status = getIntent().getStringExtra("status");
        tradeOrderNum=getIntent().getStringExtra("tradeOrderNum");
        type = getIntent().getIntExtra("type",0);
        documentId = getIntent().getStringExtra("id");
        bundle =new Bundle();
        bundle.putString("tradeOrderNum",tradeOrderNum);

    }
    /**
     * Wires the title bar: left goes back and right reloads. Both route through this activity's
     * onClick.
     */
    private void initHeader() {
        titleLeft = findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        titleLeft.setOnClickListener(this);
        titleCenter = findViewById(R.id.title_bar_center);
        titleCenter.setText("订单流程");
        titleRight = findViewById(R.id.title_bar_right);
        titleRight.setOnClickListener(this);
        titleRight.setBackgroundResource(R.mipmap.sale_icon_update);

    }

    private void initView()
    {
        tv_name=findViewById(R.id.tv_name);
        tv_number=findViewById(R.id.tv_phone_number);
        tv_name_info=findViewById(R.id.tv_name_info);
        tv_code_info=findViewById(R.id.tv_code_info);
        tv_business_name=findViewById(R.id.tv_business_name);
        tv_cancle=findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCancel();
            }
        });
        tv_pay=findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Maps type to the payment plugin id: 0 gives sl, 1 gives sj, and any other
                    // value leaves an empty id that is still sent.
                    String pluginId="";
                    if(type==0){
                        pluginId="sl";
                    }else if(type==1){
                        pluginId="sj";
                    }
                    OrderProcessActivity.this.initPay(pluginId);
                    // Logs view event 5103, tagged with the order number, after initPay returns.
                    postPersonView(OrderProcessActivity.this, 5103, StrUtil.getPostViewStr(""+tradeOrderNum));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
        rl_bottom=findViewById(R.id.rl_bottom);
        viewPager = findViewById(R.id.viewpager);
        viewPagerTab = findViewById(R.id.viewpagertab);
        // Shows the Intent values at once, so the header is filled before the detail reply
        // replaces them.
        tv_name_info.setText(name);
        tv_number.setText(ywhm);
    }
    /**
     * Logs event 5102 as soon as the button is pressed, before the user confirms. Only the confirm
     * button sends the cancel, passing the current type so the matching endpoint is chosen.
     */
    public void btnCancel(){
        postPersonView(OrderProcessActivity.this, 5102, StrUtil.getPostViewStr(""+tradeOrderNum));
        new SweetAlertDialog(OrderProcessActivity.this, 0)
                .setContentText("您确定要取消订单吗?")
                .setConfirmText(getResources().getString(R.string.sale_dialog_sure))
                .setCancelText(getResources().getString(R.string.sale_dialog_cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // This passes the field type, so it reflects the latest detail reply
                        // rather than only the Intent value.
                        initData(type);
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }
    @Override
    public void initVariables() {
        init();
    }

    /**
     * Passes results straight to the base class. This activity itself uses startActivity only,
     * never startActivityForResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_orde_process);
        initHeader();
        initView();
    }

    @Override
    public void loadData() {
        initData();
    }

    /**
     * Loads the order's full detail (scope "all") and rebuilds the header, pages and buttons from
     * it. If building the request throws, requestStr stays null and no request is sent and no
     * progress dialog is shown.
     */
    public void initData() {
        BaseJsonCallback responseCallback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String resData) {
                try {
                    stopProgressDialog();
                    TradeDetailStatus dataModel = new TradeDetailStatus(resData);
                    name = dataModel.name;
                    ywhm = dataModel.ywhm;
                    status = dataModel.status;
                    type = dataModel.type;
                    tv_name_info.setText(name);
                    tv_number.setText(ywhm);
                    if(type==0){
                        tv_code_info.setText(dataModel.sgKey);
                    }else {
                        tv_code_info.setText(dataModel.sjKey);
                    }
                    // Two or more titles give two tabs using only the first two titles; otherwise
                    // there is one page and the tab strip is hidden. An empty title list makes
                    // get(0) throw, and the catch swallows it after the header texts are already
                    // set.
                    if(dataModel.list_title.size()>1){
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                                getSupportFragmentManager(), FragmentPagerItems.with(OrderProcessActivity.this)
                                .add(dataModel.list_title.get(0).getStatusName(), OrderFragment.class, bundle)
                                .add(dataModel.list_title.get(1).getStatusName(), OrderFragment2.class, bundle)
                                .create());
                        // Each reload installs a new adapter, replacing the pages built by the
                        // previous reply.
                        viewPager.setAdapter(adapter);
                        viewPagerTab.setVisibility(View.VISIBLE);
                    }else {
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                                getSupportFragmentManager(), FragmentPagerItems.with(OrderProcessActivity.this)
                                .add(dataModel.list_title.get(0).getStatusName(), OrderFragment.class, bundle)

                                .create());
                        viewPager.setAdapter(adapter);
                        viewPagerTab.setVisibility(View.GONE);
                    }

                    // Bound in both branches, so the strip stays tied to the pager even while it
                    // is hidden.
                    viewPagerTab.setViewPager(viewPager);

                    // The bottom bar follows whether any button is listed. Each button below is
                    // matched by its exact label, only the first match is used, and each is hidden
                    // unless it is listed.
                    if(dataModel.list_btn.isEmpty()){
                        rl_bottom.setVisibility(View.GONE);
                    }else {
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                    // Both buttons are hidden first, so a reload that drops a button also hides
                    // one shown by the previous reply.
                    tv_cancle.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    for(int i=0;i<dataModel.list_btn.size();i++){
                        if(dataModel.list_btn.get(i).getStatusName().equals("取消订单")){
                            tv_cancle.setVisibility(View.VISIBLE);
                            tv_cancle.setText(dataModel.list_btn.get(i).getStatusName());
                            break;
                        }
                    }
                    for(int i=0;i<dataModel.list_btn.size();i++){
                        if(dataModel.list_btn.get(i).getStatusName().equals("支付订单")){
                            tv_pay.setVisibility(View.VISIBLE);
                            tv_pay.setText(dataModel.list_btn.get(i).getStatusName());
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        String requestStr = null;
        try {
            RequestTradeDetailStatus requestTradeDetailStatus = new RequestTradeDetailStatus(OrderProcessActivity.this,tradeOrderNum,"all");
            requestStr = requestTradeDetailStatus.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (requestStr != null) {
            startProgressDialog();
            RemoteService.getInstance().invoke(this, "nmarket/mobile/mybill/getTradeDetailStatus.action", requestStr, responseCallback);
        }
    }
    /**
     * Cancels the order. A type of 1 goes to the sj cancel endpoint, and any other value goes to
     * the sale cancel endpoint. The parameter shadows the field of the same name.
     */
    public  void initData(int type) {
        BaseJsonCallback responseCallback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String resData) {
                try {
                    stopProgressDialog();
                    Toast.makeText(OrderProcessActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
                    // Reloads the detail so the status and buttons reflect the cancellation. isOk
                    // is set only if the toast and reload calls return without throwing.
                    initData();
                    isOk = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        String requestStr = null;
        try {
            RequestDetailStatus requestVoucherDetail = new RequestDetailStatus(OrderProcessActivity.this,tradeOrderNum);
            requestStr = requestVoucherDetail.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (requestStr != null) {
            startProgressDialog();
            if(type==1){
                RemoteService.getInstance().invoke(this, "nmarket/mobile/sj/cancelSjOrder.action", requestStr, responseCallback);
            }else {
                RemoteService.getInstance().invoke(this, "nmarket/mobile/mybill/cancelSaleOrder.action", requestStr, responseCallback);
            }

        }
    }
    /**
     * Asks the server for a payment URL for this order and plugin id, then hands it to whatever
     * app handles ACTION_VIEW. A null URL or no handling app throws inside the try, and the
     * exception is only printed.
     */
    public void initPay(String pluginId){
        BaseJsonCallback responseCallback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String resData) {
                try {
                    stopProgressDialog();
                    ChargeUrlForMybill dataModel = new ChargeUrlForMybill(resData);
                    Uri uri = Uri.parse(dataModel.payUrlForBill);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        String requestStr = null;
        try {
            RequestDetailStatus requestVoucherDetail = new RequestDetailStatus(OrderProcessActivity.this,tradeOrderNum,pluginId);
            requestStr = requestVoucherDetail.getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (requestStr != null) {
            startProgressDialog();
            RemoteService.getInstance().invoke(this, "nmarket/mobile/mybill/assembleChargeUrlForMybill.action", requestStr, responseCallback);
        }
    }

    /**
     * Back finishes the activity, first setting RESULT_OK when a cancel succeeded so the caller
     * receives it. Refresh reruns the full detail load.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_left) {
            if(isOk){
                setResult(RESULT_OK);
            }
            finish();
        } else if (id == R.id.title_bar_right) {
            initData();
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Only delegates to the base class; it does not reload data on return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
