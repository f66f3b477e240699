/*
 * Base presenter that keeps the view and the model. On construction it registers itself with the
 * view's lifecycle, and the model too if the model is a lifecycle observer, so both receive
 * ON_DESTROY and release their references.
 */
package com.hc.isee.basemvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valvanex.baselib.mvp.InterfaceModel;
import com.valvanex.baselib.mvp.InterfacePresenter;
import com.valvanex.baselib.mvp.InterfaceView;

public class BasePresenter<M extends InterfaceModel, V extends InterfaceView> implements InterfacePresenter, LifecycleObserver {

    public V view;
    public M model;

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
        attach();
    }

    @Override
    public void attach() {
        // Nothing is registered when the view is not a LifecycleOwner; in that case onDestroy runs
        // only when called directly.
        if (view != null && view instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
            lifecycle.addObserver(this);
            if (model != null && model instanceof LifecycleObserver) {
                lifecycle.addObserver((LifecycleObserver) model);
            }
        }
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        onDestroy();
        source.getLifecycle().removeObserver(this);
    }
}
