/*
 * Presenter contract with an attach step and an onDestroy step.
 */
package com.valvanex.baselib.mvp;

public interface InterfacePresenter {
    void attach();

    void onDestroy();
}
