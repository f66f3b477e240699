package com.valvanex.fyh.httplibrary.retrofit;

import io.reactivex.functions.Consumer;

/**
 * The error handler of an Rx subscription: hands every failure on as an ApiException.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ApiException) {
            error((ApiException) throwable);
        } else {
            error(new ApiException(ApiException.CODE_NETWORK, "网络连接失败，请检查网络"));
        }
    }

    public abstract void error(ApiException e);
}
