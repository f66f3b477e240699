/*
 * Sends HTTP requests through OkHttpManager's builder chain and hands each response to the
 * caller's callback. getInstance creates one shared instance lazily. Requests are tagged with the
 * caller's Context, except in the two FileCallBack overloads, which also ignore it.
 */
package com.valvanex.baseres.base;

import android.content.Context;

import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.fyh.httplibrary.callback.FileCallBack;

import java.util.Map;

import okhttp3.MediaType;

/**
 * description：接口调用服务
 */

public class RemoteService {
    public static RemoteService service;

    /**
     * Synchronized so two threads calling at the same time cannot each create an instance.
     */
    public static synchronized RemoteService getInstance() {
        if (service == null) {
            service = new RemoteService();
        }
        return service;
    }

    public void invoke(Context context, String url, Map<String, String> map, AbstractJsonCallback callback) {
        // The map entries become parameters of a GET request.
        OkHttpManager.get().url(url).params(map).tag(context).build().execute(callback);
    }

    public void invokeFile(Context context, String url, FileCallBack back) {
        OkHttpManager.get().url(url).build().execute(back);
    }

    public void invokeGet(Context context, String path, String params, String pdata, AbstractJsonCallback callback) {
        // path and params are joined with no separator, e.g. "/api" + "/list?" gives "/api/list?";
        // pdata is added as one more parameter.
        OkHttpManager.get().url(path + params).tag(context).addParams("pdata", pdata).build().execute(callback);
    }

    public void invoke(Context context, String path, String params, String pdata, AbstractJsonCallback callback) {
        // Sends a POST whose body is pdata under a JSON UTF-8 media type; the same pdata is also
        // added as a parameter.
        OkHttpManager.postString().url(path + params).addParams("pdata", pdata).mediaType(MediaType.parse("application/json; charset=utf-8")).content(pdata).tag(context).build().execute(callback);
    }

    public void invokeGet(Context context, String url, AbstractJsonCallback callback) {
        OkHttpManager.get().url(url).tag(context).build().execute(callback);
    }

    public void invokeGet(Context context, String url, String path, Map<String, String> map, AbstractJsonCallback callback) {
        OkHttpManager.get().url(url + path).tag(context).params(map).build().execute(callback);
    }

    public void invoke(Context context, String path, String params, AbstractJsonCallback callback) {
        OkHttpManager.get().url(path + params).tag(context).build().execute(callback);
    }

    public void invoke(Context context, String path, String params1, String params2, String params3, String params4, AbstractJsonCallback callback) {
        // Appends the fixed /app/read? endpoint to path and sends the four values, in argument
        // order, as userId, session, token and noticeId.
        OkHttpManager.get().url(path + "/app/read?").addParams("userId", params1).addParams("session", params2).addParams("token", params3).addParams("noticeId", params4).tag(context).build().execute(callback);
    }

    public void invoke(Context context, String url, FileCallBack back) {
        OkHttpManager.get().url(url).build().execute(back);
    }
}
