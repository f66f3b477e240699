package com.valvanex.baselib.mvp;

/**
 * Holds the view of a presenter while the screen that created it is alive.
 */
public abstract class AbstractMvpPersenter {
    private InterfaceBaseView mvpView;

    public void attachMvpView(InterfaceBaseView view) {
        this.mvpView = view;
    }

    public void detachMvpView() {
        this.mvpView = null;
    }

    /** Null once the screen is destroyed, so late results reach nobody. */
    public InterfaceBaseView getMvpView() {
        return mvpView;
    }
}
