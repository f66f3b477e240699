/*
 * Shows a confirm or cancel screen for a code passed in the launching intent. Confirming posts
 * that code to the bindCode endpoint through RemoteService and closes the screen, and cancelling
 * only closes it. The success callback ignores the response body.
 */
package com.valvanex.salelist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvanex.salelist.R;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.pdata.RequestBase;

/**
 * 确认界面
 */
public class CodeLoginActivity extends BaseActivity implements View.OnClickListener {


    public String code = "";
    public TextView tv_sure, tv_cancel;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_codelogin);
        // getStringExtra returns null when the intent has no "code" extra, and that null is passed
        // through to the request as is.
        code = getIntent().getStringExtra("code");
        tv_sure = (TextView) this.findViewById(R.id.sure);
        tv_cancel = (TextView) this.findViewById(R.id.cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindCode(code);
                // finish() runs right after the request is issued, not after its response arrives.
                finish();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                finish();
            }

        });
    }

    @Override
    public void initVariables() {
    }


//绑定标记
    private void bindCode(String code) {
        String postStr = null;
        BaseJsonCallback jcallback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String pJson) {

            }


        };
        // Request parameters are key/value pairs; here there is a single pair keyed "code".
        String[][] psessionCustNo = new String[][]{{"code", code}};
        try {
            postStr = new RequestBase(this, psessionCustNo).getPStr();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If building the request string throws, postStr stays null and no request is sent; the
        // error is only printed.
        if (postStr != null)
            RemoteService.getInstance().invoke(this, "newmarket/mobile/netLogin/bindCode.action", postStr, jcallback);
    }


    @Override
    public void loadData() {
    }


    @Override
    public void onClick(View v) {

    }

}
