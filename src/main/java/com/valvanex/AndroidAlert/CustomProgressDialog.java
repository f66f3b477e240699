/*
 * Builds a spinner-style SweetAlertDialog that a touch outside does not close; showing and
 * dismissing it is up to the caller.
 */
package com.valvanex.AndroidAlert;

import android.content.Context;

/**
 * 加载中对话框
 */
public class CustomProgressDialog {

    public static SweetAlertDialog createDialog(Context context) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
