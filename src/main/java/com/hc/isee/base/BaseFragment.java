/*
 * The base for tab pages that have a presenter. It implements the base library's view interface
 * with a progress dialog and toast errors. The presenter is attached in onCreate and detached in
 * onDestroy, and the hooks run in the order createPresenter, init, initViews, loadData.
 */
package com.hc.isee.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baseres.utils.ToastUtil;

/**
 * Base of the app's tab pages: createPresenter (the page is attached as its view) and init in
 * onCreate, initViews builds the view, loadData runs once the view exists.
 */
public abstract class BaseFragment extends Fragment implements InterfaceBaseView {
    public Context context;
    public Context mContext;
    public AbstractMvpPersenter mvpPresenter;
    public SweetAlertDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context comes from the host activity in onCreate, so it is null before then. mContext
        // holds the same value.
        context = getActivity();
        mContext = context;
        // A subclass that returns null gets no presenter, and both uses of mvpPresenter in this
        // class check for null.
        mvpPresenter = createPresenter();
        if (mvpPresenter != null) {
            mvpPresenter.attachMvpView(this);
        }
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // loadData runs right after initViews on every view creation, so it can use the views just
        // built.
        View view = initViews(inflater, container, savedInstanceState);
        loadData();
        return view;
    }

    @Override
    public void startProgressDialog() {
        // Any open dialog is closed first, so a second call does not leave the earlier dialog on
        // screen with no reference.
        stopProgressDialog();
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.show();
    }

    @Override
    public void stopProgressDialog() {
        // Does nothing when no dialog is open. Clearing the field lets the next start create a new
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onError(String message) {
        stopProgressDialog();
        // A null or empty message only closes the dialog. The mContext check skips the toast if
        // onCreate has not set a context.
        if (mContext != null && message != null && message.length() > 0) {
            ToastUtil.show(mContext, message);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached here to match the attach in onCreate, and this happens before
        // super.onDestroy.
        stopProgressDialog();
        if (mvpPresenter != null) {
            mvpPresenter.detachMvpView();
        }
        super.onDestroy();
    }

    protected abstract AbstractMvpPersenter createPresenter();

    protected abstract void init();

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void loadData();

    /** Module classes of this page by view id; null when the page has none. */
    protected abstract ArrayMap<Integer, String> moduleConfig();
}
