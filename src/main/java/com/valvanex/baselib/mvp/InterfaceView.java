package com.valvanex.baselib.mvp;

/**
 * A screen that can show and hide the progress dialog.
 */
public interface InterfaceView {
    void startProgressDialog();

    void stopProgressDialog();
}
