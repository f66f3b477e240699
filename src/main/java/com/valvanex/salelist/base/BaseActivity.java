/*
 * Base class for this module's activities. onCreate makes the status bar transparent, runs the
 * subclass hooks in a fixed order and adds a watermark, while pause and destroy cancel network
 * requests tagged with the activity. It also supplies the title bar back button, a lazily created
 * progress dialog, and a JSON callback base that closes that dialog and reports errors in an
 * alert. postPersonView uses RemoteService to send a log record for the given type and id.
 */
package com.valvanex.salelist.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.salelist.R;
import com.valvanex.salelist.pdata.RequestPersonView;
import com.valvanex.isee.firstviewlibrary.util.StatusBarUtil;
import com.valvanex.salelist.util.WaterMarkUtil;

import network.RequestException;

public abstract class BaseActivity extends FragmentActivity {

    public TextView titleCenter;
    public TextView titleRight;
    public TextView titleLeft;
    public boolean needCallback;
    public RelativeLayout titleBar;
    public SweetAlertDialog progressDialog;

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initVariables();

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // initVariables runs before initViews so views can use prepared fields, the watermark is
        // added once the views exist, and loadData runs last.
        initVariables();
        initViews(savedInstanceState);
        WaterMarkUtil.showWatermarkView(this);
        loadData();
    }

    /**
     * Looks up the left title button on first use; the layout must contain title_bar_left,
     * otherwise findViewById returns null and the call fails.
     */
    public void setLeftBtn() {
        if (this.titleLeft == null) {
            this.titleLeft = (TextView) findViewById(R.id.title_bar_left);
        }
        this.titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    public void hideLeftBtn() {
        if (this.titleLeft == null) {
            this.titleLeft = (TextView) findViewById(R.id.title_bar_left);
        }
        this.titleLeft.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        OkHttpManager.getInstance().cancelTag(this);
        stopProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancelling here as well as in onDestroy means tagged requests still in flight are
        // dropped as soon as the activity leaves the foreground.
        OkHttpManager.getInstance().cancelTag(this);
        super.onPause();
    }


    /**
     * @Description:启动对话框
     * @return:void
     */
    public void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
        }
        progressDialog.show();
    }

    /**
     * @Description:关闭对话框
     * @return:void
     */
    public void stopProgressDialog() {
        // Clearing the field after dismiss makes the next startProgressDialog call build a new
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public abstract class BaseJsonCallback extends AbstractJsonCallback {

        @Override
        public void onError(RequestException exception, String msg) {
            stopProgressDialog();
            // Shows msg in an alert of type 0 with the shared dialog title; onSessionEfficacy only
            // closes the progress dialog.
            new SweetAlertDialog(BaseActivity.this, 0)
                    .setTitleText(BaseActivity.this.getResources().getString(R.string.sale_dialog_title))
                    .setContentText(msg).show();
        }

        @Override
        public void onSessionEfficacy(String msg) {
            stopProgressDialog();
        }
    }

    public void postPersonView(Context context, int type, String id) {
        AbstractJsonCallback responseCallback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String response) {

            }

        };
        String param = null;
        // If building the request parameters throws, the stack trace is printed and no request is
        // sent; the success callback ignores the response.
        try {
            param = new RequestPersonView(context, type, id).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param!=null) {
            RemoteService.getInstance().invoke(this, "mobile/info/recordLog.action", param, responseCallback);
        }
    }
}
