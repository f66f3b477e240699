/*
 * Base model that holds a result callback, an error handler that turns API errors into failure
 * callbacks, and a container of Rx subscriptions. When the lifecycle it observes reaches
 * ON_DESTROY, it disposes every subscription, drops its references and then unregisters itself.
 */
package com.hc.isee.basemvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valvanex.baselib.mvp.InterfaceModel;
import com.valvanex.fyh.httplibrary.callback.HttpCallback;
import com.valvanex.fyh.httplibrary.retrofit.ApiException;
import com.valvanex.fyh.httplibrary.retrofit.ErrorConsumer;

public class BaseModel implements InterfaceModel, LifecycleObserver {
    public HttpCallback callback;
    public ErrorHandler errorHandler = new ErrorHandler();
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.dispose();
        disposables.clear();
        disposables = null;
        callback = null;
        errorHandler = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        onDestroy();
        source.getLifecycle().removeObserver(this);
    }

    /**
     * This is an inner class, so it reads the enclosing model's current callback each time an
     * error arrives and passes the error's message to onFailure.
     */
    public class ErrorHandler extends ErrorConsumer {
        @Override
        public void error(ApiException e) {
            e.getCode();
            callback.onFailure(e.getMessage());
        }
    }
}
