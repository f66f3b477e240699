/*
 * Builds the HTTP stack from HttpConfig. The Content-Type interceptor and the logging interceptor
 * go into an OkHttpClient whose timeouts come from the config. That client backs a Retrofit with
 * Gson conversion and RxJava2 call adaptation, rooted at the configured base URL. Each
 * NetworkModule_* factory wraps one of these static methods.
 */
package com.valvanex.fyh.httplibrary.di;

import android.util.Log;

import com.valvanex.fyh.httplibrary.config.ConfigKeys;
import com.valvanex.fyh.httplibrary.config.HttpConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkModule {

    public static HttpConfig provideHttpConfig() {
        return HttpConfig.getInstance();
    }

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // Every log line goes to Log.i with the tag "http", whatever level the interceptor runs
        // at.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("http",message);
            }
        });
        // Level.BODY logs headers and full bodies of requests and responses through Log.i under
        // the tag "http", only when that tag is enabled for DEBUG (e.g. via setprop log.tag.http).
        httpLoggingInterceptor.setLevel(Log.isLoggable("http", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    /**
     * Every outgoing request is rebuilt with a JSON UTF-8 Content-Type header before
     * chain.proceed passes it on.
     */
    public static Interceptor provideInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                // header() replaces any Content-Type already on the original request instead of
                // adding a second value.
                requestBuilder.header("Content-Type", "application/json;charset=UTF-8");
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging, Interceptor interceptor,
                                                   HttpConfig config) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order added, so the logger sees the request after the
        // Content-Type header has been set.
        okHttpBuilder.addInterceptor(interceptor);
        okHttpBuilder.addInterceptor(logging);
        // Each timeout value from the config is taken as a number of seconds.
        okHttpBuilder.connectTimeout((long) config.getConfiguration(ConfigKeys.CONN_TIMEOUT), TimeUnit.SECONDS);
        okHttpBuilder.readTimeout((long) config.getConfiguration(ConfigKeys.READ_TIMEOUT), TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout((long) config.getConfiguration(ConfigKeys.WRITE_TIMEOUT), TimeUnit.SECONDS);
        return okHttpBuilder.build();
    }

    public static Retrofit provideRetrofit(OkHttpClient okHttpClient, HttpConfig config) {
        // The base URL is read from the config as a String; Retrofit's baseUrl rejects a URL whose
        // path does not end in '/'.
        return new Retrofit.Builder()
                .baseUrl(((String) config.getConfiguration(ConfigKeys.BASE_URL)))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
