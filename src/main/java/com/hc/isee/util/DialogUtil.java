/*
 * Builds and at once shows a system AlertDialog, with either one positive button or a positive and
 * a negative button; every text and listener is passed to the builder unchanged.
 */
package com.hc.isee.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 系统样式提示框
 */
public class DialogUtil {

    /** 单按钮 */
    public static void dialog(Context context, String title, String message, String button,
                              DialogInterface.OnClickListener listener, DialogInterface.OnKeyListener keyListener) {
        // show() both creates and displays the dialog, so the context has to be one that can host
        // a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setOnKeyListener(keyListener)
                .show();
    }

    /** 确定 + 取消 */
    public static void dialog(Context context, String title, String message, String okButton, String cancelButton,
                              DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
                              DialogInterface.OnKeyListener keyListener) {
        // Same as the single-button form plus a negative button; the key listener receives key
        // presses, such as back, while the dialog is shown.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, okListener)
                .setNegativeButton(cancelButton, cancelListener)
                .setOnKeyListener(keyListener)
                .show();
    }
}
