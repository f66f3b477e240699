/*
 * Base FragmentActivity that binds the shared title bar's views each time a layout is set, and
 * manages a single progress dialog that subclasses start and stop on demand.
 */
package com.valvanex.webviewlibrary;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;

public class BaseActivity extends FragmentActivity {

    /**
     * setContentView fills these from the inflated layout. Each one stays null if the layout lacks
     * the matching id, so subclasses must set a layout before using them.
     */
    public TextView titleLeft, titleCenter, titleRight, titleLeftAnother, titleRightAnother;
    public RelativeLayout titleBarHeader;
    public SweetAlertDialog progressDialog = null;

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so a showing dialog does not outlive its
        // window. The field is cleared afterwards.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        progressDialog = null;
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleRightAnother = (TextView) findViewById(R.id.title_bar_right_another);
        titleBarHeader = (RelativeLayout) findViewById(R.id.rl_title_bar_header);
        titleRight = (TextView) findViewById(R.id.title_bar_right);
        titleLeftAnother = (TextView) findViewById(R.id.title_bar_left_another);
    }

    /**
     * Only the center label changes. Calls made before a layout is set, or with a layout that
     * lacks the center view, are ignored.
     */
    public void setTitle(String title) {
        if (titleCenter != null) {
            titleCenter.setText(title);
        }
    }

    public void startProgressDialog() {
        // The dialog is created once and reused, so repeated starts reshow the same dialog instead
        // of stacking new ones.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            // Clearing the field makes the next start build a fresh dialog.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
