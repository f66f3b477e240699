package com.valvanex.fyh.httplibrary.callback;

import network.RequestException;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What RequestCall.execute hands the answer to. parseResponse runs on OkHttp's worker thread,
 * every other method on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /** Reads the answer of a 2xx response. */
    public abstract T parseResponse(Response response) throws Exception;

    public abstract void onResponse(T data);

    public abstract void onError(RequestException e, String message);
}
