/*
 * Model contract with a single onDestroy hook for its owner.
 */
package com.valvanex.baselib.mvp;

public interface InterfaceModel {
    void onDestroy();
}
