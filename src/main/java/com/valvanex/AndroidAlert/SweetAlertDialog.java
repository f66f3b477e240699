/*
 * Dialog built from one layout whose title, content, buttons and progress views are looked up once
 * in the constructor. alertType is used only there: the two progress types hide the button row and
 * show either the loading view or the progress bar. The setters return this so calls can be
 * chained, and setting cancel text or a cancel listener makes the cancel button visible. Both
 * buttons go through onClick, which calls the matching listener or, when none is set, dismisses
 * the dialog.
 */
package com.valvanex.AndroidAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvanex.baseres.R;

/**
 * 提示框：标题、内容、确定/取消按钮；加载中与下载进度两种进度样式
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int WARNING_TYPE = 3;
    /** 加载中（转圈，无按钮） */
    public static final int PROGRESS_TYPE = 5;
    /** 下载进度条（无按钮），进度由 setPrograss 更新 */
    public static final int PROGRESS_BAR_TYPE = 6;

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final Button cancelButton;
    private final ProgressBar progressBar;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_sweet_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = findViewById(R.id.alert_title);
        contentView = findViewById(R.id.alert_content);
        confirmButton = findViewById(R.id.alert_confirm);
        cancelButton = findViewById(R.id.alert_cancel);
        progressBar = findViewById(R.id.alert_progress);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if (alertType == PROGRESS_TYPE || alertType == PROGRESS_BAR_TYPE) {
            findViewById(R.id.alert_buttons).setVisibility(View.GONE);
            // PROGRESS_TYPE shows alert_loading, and PROGRESS_BAR_TYPE shows alert_progress, the
            // same bar that setPrograss updates.
            findViewById(alertType == PROGRESS_TYPE ? R.id.alert_loading : R.id.alert_progress)
                    .setVisibility(View.VISIBLE);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        // A null text hides the title so it takes no space; any other text shows it.
        titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /** 设置取消文字即显示取消按钮 */
    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    /** 设置取消监听即显示取消按钮 */
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** 下载进度，0-100 */
    public void setPrograss(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // Any view other than confirmButton is treated as cancel; only the two buttons have this
        // listener.
        OnSweetClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            // A set listener replaces the default dismiss, so the listener has to close the dialog
            // itself when that is wanted.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
