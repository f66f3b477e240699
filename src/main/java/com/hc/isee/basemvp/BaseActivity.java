/*
 * Base screen for the MVP layer. onCreate stores the activity as its own context and then calls
 * the subclass hooks init, initView and initData in that order. The class holds at most one
 * progress dialog at a time: each start replaces it, and it is dismissed on stop or when the
 * activity is destroyed.
 */
package com.hc.isee.basemvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.InterfacePresenter;
import com.valvanex.baselib.mvp.InterfaceView;

public abstract class BaseActivity<P extends InterfacePresenter> extends AppCompatActivity implements InterfaceView {
    public P presenter;
    public Context context;
    public SweetAlertDialog progressDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        init();
        initView();
        initData();
    }

    @Override
    public void startProgressDialog() {
        // An earlier dialog is dismissed and dropped first, so repeated start calls never stack
        // dialogs on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.show();
    }

    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that no dialog outlives the activity's
        // window.
        stopProgressDialog();
        super.onDestroy();
    }

    public abstract void init();
    public abstract void initView();
    public abstract void initData();

}
