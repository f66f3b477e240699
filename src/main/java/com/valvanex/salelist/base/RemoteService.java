/*
 * Sends requests to the server through OkHttpManager from a lazily created shared instance and
 * hands responses to an AbstractJsonCallback. The GET variants either pass the JSON text as a
 * single pdata query parameter or send a map of parameters, against Configs.URL or a given server
 * address. invokePost sends the same text as a JSON body.
 */
package com.valvanex.salelist.base;

import android.content.Context;

import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.builder.GetBuilder;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

import java.util.Map;

import okhttp3.MediaType;

/**
 * 业务类骨架
 *
 */

public class RemoteService {
    public static RemoteService service;

    /**
     * synchronized keeps two threads from creating separate instances on first use.
     */
    public static synchronized RemoteService getInstance() {
        if (service == null) {
            service = new RemoteService();
        }
        return service;
    }

    /**
     * 普通业务类调用方法
     *
     * @param context
     * @param method  调用的url
     * @param pdata   参数Json格式
     * @param call    请求回调接口
     */
    public void invoke(Context context, String method, String pdata,
                       AbstractJsonCallback call) {
        String url = Configs.URL + method;
        OkHttpManager.get().url(url)
                .addParams("pdata", pdata)
                .build()
                .execute(call);
    }


    public void invokePost(Context context, String method, String pdata,
                       AbstractJsonCallback call) {
        // Unlike invoke, this uses method as the full address without prefixing Configs.URL. The
        // context becomes the request tag, which lets cancelTag(this) in the base classes drop the
        // request.
        String url = method;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpManager.postString().url(url)
                .addParams("pdata", pdata)
                .mediaType(JSON).content(pdata).tag(context)
                .build()
                .execute(call);
    }

    /**
     * 规范业务类调用方法
     *
     * @param context
     * @param server  服务地址
     * @param method  调用的url
     * @param pdata   参数Json格式
     * @param call    请求回调接口
     */
    public void invoke(Context context, String server, String method,
                       String pdata, AbstractJsonCallback call) {
        String url = server + method;
        OkHttpManager.get().url(url)
                .addParams("pdata", pdata)
                .build()
                .execute(call);
    }

    /**
     * 规范业务类调用方法
     *
     * @param context
     * @param server  服务地址
     * @param method  调用的url
     * @param param   参数
     * @param call    请求回调接口
     */
    public void invoke(Context context, String server, String method,
                       Map<String, String> param, AbstractJsonCallback call) {
        // Each map entry becomes a query parameter, taking the place of the single pdata parameter
        // used by the other GET variants.
        String url = server + method;
        ((GetBuilder) OkHttpManager.get().url(url))
                .params(param)
                .build()
                .execute(call);
    }
}
