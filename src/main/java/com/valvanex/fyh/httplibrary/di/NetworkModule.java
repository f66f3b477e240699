package com.valvanex.fyh.httplibrary.di;

import android.util.Log;

import com.valvanex.fyh.httplibrary.config.ConfigKeys;
import com.valvanex.fyh.httplibrary.config.HttpConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import m.a0;
import m.d0;
import m.f0;
import m.h0;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static provider methods that the NetworkModule_* factories call on every get().
 */
public abstract class NetworkModule {

    public static HttpConfig provideHttpConfig() {
        return HttpConfig.getInstance();
    }

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.a() {
            @Override
            public void log(String message) {
                Log.i("http",message);
            }
        });
        // Level.BODY logs headers and full bodies of requests and responses through Log.i under
        // the tag "http".
        httpLoggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    /**
     * Every outgoing request is rebuilt with a JSON UTF-8 Content-Type header before chain.a
     * passes it on.
     */
    public static a0 provideInterceptor() {
        return new a0() {
            @Override
            public h0 intercept(a0.a chain) throws IOException {
                f0 original = chain.request();
                f0.a requestBuilder = original.f();
                requestBuilder.a("Content-Type", "application/json;charset=UTF-8");
                f0 request = requestBuilder.a();
                return chain.a(request);
            }
        };
    }

    public static d0 provideOkHttpClient(HttpLoggingInterceptor logging, a0 interceptor,
                                                   HttpConfig config) {
        d0.b okHttpBuilder = new d0.b();
        okHttpBuilder.a(interceptor);
        okHttpBuilder.a(logging);
        // Connect, read and write timeouts come from config and are all taken as seconds.
        okHttpBuilder.a((long) config.getConfiguration(ConfigKeys.CONN_TIMEOUT), TimeUnit.SECONDS);
        okHttpBuilder.b((long) config.getConfiguration(ConfigKeys.READ_TIMEOUT), TimeUnit.SECONDS);
        okHttpBuilder.c((long) config.getConfiguration(ConfigKeys.WRITE_TIMEOUT), TimeUnit.SECONDS);
        return okHttpBuilder.a();
    }

    /**
     * Retrofit rejects a BASE_URL whose path does not end in "/", so baseUrl throws here for such
     * config.
     */
    public static Retrofit provideRetrofit(d0 okHttpClient, HttpConfig config) {
        return new Retrofit.Builder()
                .baseUrl(((String) config.getConfiguration(ConfigKeys.BASE_URL)))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
