/*
 * Passes toasts on to the base library's ToastUtil of the same name.
 */
package com.example.myapplication.util;

import android.content.Context;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        com.valvanex.baseres.utils.ToastUtil.show(context, msg);
    }
}
