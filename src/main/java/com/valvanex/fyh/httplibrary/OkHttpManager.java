/*
 * Owns the single OkHttpClient used by every RequestCall, built on the first getInstance with an
 * in-memory cookie jar and the connect, read and write timeouts, in seconds, read from HttpConfig.
 * The static get, post and postString methods hand out fresh builders; a builder's tag is set on
 * its Request, and cancelTag matches it against the dispatcher's queues.
 */
package com.valvanex.fyh.httplibrary;

import com.valvanex.fyh.httplibrary.builder.GetBuilder;
import com.valvanex.fyh.httplibrary.builder.PostFormBuilder;
import com.valvanex.fyh.httplibrary.builder.PostStringBuilder;
import com.valvanex.fyh.httplibrary.config.ConfigKeys;
import com.valvanex.fyh.httplibrary.config.HttpConfig;
import com.valvanex.fyh.httplibrary.cookie.CookieJarImpl;
import com.valvanex.fyh.httplibrary.cookie.store.MemoryCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the app (cookies kept in memory, timeouts from HttpConfig) and the entry
 * points of the request builders.
 */
public class OkHttpManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile OkHttpManager instance;
    private final OkHttpClient okHttpClient;

    private OkHttpManager() {
        HttpConfig config = HttpConfig.getInstance();
        // The casts need Long values, so HttpConfig stores them with the L suffix; e.g.
        // CONN_TIMEOUT 15L gives a 15-second connect timeout.
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                .connectTimeout((Long) config.getConfiguration(ConfigKeys.CONN_TIMEOUT), TimeUnit.SECONDS)
                .readTimeout((Long) config.getConfiguration(ConfigKeys.READ_TIMEOUT), TimeUnit.SECONDS)
                .writeTimeout((Long) config.getConfiguration(ConfigKeys.WRITE_TIMEOUT), TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** Cancels the waiting and running calls built with this tag. */
    public void cancelTag(Object tag) {
        // tag must not be null, since equals is called on it; waiting calls are checked first,
        // then running ones.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
