package com.hc.isee.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvanex.AndroidAlert.CustomProgressDialog;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.mvp.InterfaceBaseView;
import com.valvanex.baseres.utils.ToastUtil;

/**
 * Base of the app's screens. onCreate runs the hooks in a fixed order: createPresenter (the screen is
 * attached as the presenter's view), init, initView, loadData.
 */
public abstract class BaseActivity extends AppCompatActivity implements InterfaceBaseView {
    public Context context;
    public Context mContext;
    public AbstractMvpPersenter mvpPresenter;
    public SweetAlertDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        mvpPresenter = createPresenter();
        if (mvpPresenter != null) {
            mvpPresenter.attachMvpView(this);
        }
        init();
        initView(savedInstanceState);
        loadData();
    }

    /** Sets the layout through data binding and returns its binding. */
    public <T extends ViewDataBinding> T bindContentView(int layoutId) {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    /** Dark status-bar icons on a light status bar when light is true. */
    public void setLightStatusBar(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    @Override
    public void startProgressDialog() {
        stopProgressDialog();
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
    public void onError(String message) {
        stopProgressDialog();
        if (context != null && message != null && message.length() > 0) {
            ToastUtil.show(context, message);
        }
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        if (mvpPresenter != null) {
            mvpPresenter.detachMvpView();
        }
        super.onDestroy();
    }

    protected abstract AbstractMvpPersenter createPresenter();

    protected abstract void init();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData();

    /** Module classes of this screen by view id; null when the screen has none. */
    protected abstract ArrayMap<Integer, String> moduleConfig();
}
