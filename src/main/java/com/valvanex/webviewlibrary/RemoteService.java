/*
 * Thin wrappers that send GET or POST requests through OkHttpManager to the addresses in Configs,
 * or to a URL the caller supplies. Each invoke overload builds one request with its form or query
 * parameters and passes the response to the caller's AbstractJsonCallback. The overloads differ
 * only in parameter count, so Java picks one by the number of arguments. The singleton holds no
 * request state.
 */
package com.valvanex.webviewlibrary;

import android.content.Context;

import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;

/**
 * 服务类
 * 
 */
public class RemoteService
{
    /**
     * This field is public and can be reassigned from outside, which bypasses getInstance.
     */
    public static RemoteService service;

    /**
     * The method is synchronized, so two first callers on different threads cannot each create an
     * instance.
     */
    public static synchronized RemoteService getInstance()
    {
        if (service == null)
        {
            service = new RemoteService();
        }
        return service;
    }

    public void invoke(Context context, String voicestr, AbstractJsonCallback callback)
    {
        // voicestr is used as the whole URL and no parameters are added.
        OkHttpManager.get().url(voicestr).build().execute(callback);
    }

    /**
     * 添加 日志 post
     */
    public void invoke(String userId, AbstractJsonCallback callback) {
        OkHttpManager.post().url(Configs.addLog)
                .addParams("userId", userId)
                .build().execute(callback);
    }

    /**
     * get请求
     */
    public void invoke(Context mContext, String userId, String session, String token,
                       String noticeId, AbstractJsonCallback callback) {
        // Sends userId, session, token and noticeId as parameters on the "/app/read?" address.
        OkHttpManager.get().url(Configs.baseUrl + "/app/read?").addParams("userId",
                userId).addParams("session", session).addParams("token", token).addParams("noticeId",
                noticeId).tag(mContext).build().execute(callback);
    }

    public void invoke(Context mContext, String userId, String session, String token,
                       String voiceStr,String type,AbstractJsonCallback callback) {
        // A POST to the voice service, carrying the same session fields plus voiceStr and type.
        OkHttpManager.post().url(Configs.VOICEURL + "/app/voiceAnalysis?").addParams("userId",
                userId).addParams("session", session).addParams("token", token).addParams("voiceStr",
                voiceStr).addParams("type", type).build().execute(callback);
    }

    /**
     * 通过url 请求的接口
     * @param url
     * @param p_data
     */
    public void invoke(Context mContext, String url, String p_data, AbstractJsonCallback callback)
    {
        // The caller gives the full URL, and the request adds only a "pdata" parameter.
        OkHttpManager.get().url(url).addParams("pdata",p_data).tag(mContext).build().execute(callback);
    }
}
