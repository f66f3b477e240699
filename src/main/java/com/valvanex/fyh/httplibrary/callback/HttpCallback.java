package com.valvanex.fyh.httplibrary.callback;

/**
 * Result of a Retrofit call made by a model: the unwrapped body or the failure text.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(String msg) {
    }
}
