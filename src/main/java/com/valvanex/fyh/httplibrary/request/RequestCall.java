/*
 * Sends one built Request asynchronously through the shared OkHttpClient: onBefore runs on the
 * calling thread, parseResponse on OkHttp's worker thread, and onResponse or onError, each
 * followed by onAfter, on the main thread. Network errors, non-2xx status codes and exceptions
 * while parsing each become a RequestException with its own message. Cancelled calls end without
 * onAfter.
 */
package com.valvanex.fyh.httplibrary.request;

import android.os.Handler;
import android.os.Looper;

import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.Callback;

import java.io.IOException;

import network.RequestException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one built request on OkHttp's worker threads and hands the result to the callback on the
 * main thread. A call cancelled through OkHttpManager.cancelTag reports nothing.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(request);
        OkHttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(main, callback, new RequestException("网络连接失败，请检查网络", e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    // isSuccessful means a status in 200..299; e.g. a 404 reaches onError with 404
                    // in the message, and parseResponse is not called.
                    if (!response.isSuccessful()) {
                        fail(main, callback, new RequestException("服务器异常(" + response.code() + ")", null));
                        return;
                    }
                    final T data = callback.parseResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(data);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    fail(main, callback, new RequestException("数据解析失败", e));
                } finally {
                    // Closed in every branch, the cancelled one too, so parseResponse must read
                    // all it needs before returning.
                    response.close();
                }
            }
        });
    }

    private static void fail(Handler main, final Callback<?> callback, final RequestException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e, e.getMessage());
                callback.onAfter();
            }
        });
    }
}
