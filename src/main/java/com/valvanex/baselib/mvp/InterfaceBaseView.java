package com.valvanex.baselib.mvp;

/**
 * The view a presenter hands its results to: data through onSuccess, a failure message through onError.
 */
public interface InterfaceBaseView extends InterfaceView {
    void onSuccess(Object data);

    void onError(String message);
}
