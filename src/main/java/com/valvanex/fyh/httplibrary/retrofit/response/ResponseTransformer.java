/*
 * Builds an Rx transformer for compose on a Retrofit Observable of the envelope Response. The
 * request is subscribed on the io scheduler, results arrive on the main thread through an Executor
 * that posts to the main Looper, and the subscription goes into the caller's CompositeDisposable
 * so disposing it cancels the call. Each envelope is unwrapped: code 200 emits the body, any other
 * code an ApiException that ErrorConsumer passes on unchanged.
 */
package com.valvanex.fyh.httplibrary.retrofit.response;

import android.os.Handler;
import android.os.Looper;

import com.valvanex.fyh.httplibrary.retrofit.ApiException;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the call on the io scheduler, keeps its subscription in the given CompositeDisposable and
 * unwraps the envelope: code 200 gives the body, any other code an ApiException.
 */
public class ResponseTransformer {

    public static <T> ObservableTransformer<Response<T>, T> obtain(final CompositeDisposable disposables) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new ObservableTransformer<Response<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(new Executor() {
                            @Override
                            public void execute(Runnable command) {
                                main.post(command);
                            }
                        }))
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                // Added as soon as the chain is subscribed, before the request has
                                // run.
                                disposables.add(disposable);
                            }
                        })
                        .flatMap(new Function<Response<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(Response<T> response) {
                                if (response.code == 200) {
                                    // Observable.just rejects null, so a 200 envelope with a null
                                    // body ends in an error rather than an item.
                                    return Observable.just(response.body);
                                }
                                return Observable.error(new ApiException(response.code, response.msg));
                            }
                        });
            }
        };
    }
}
