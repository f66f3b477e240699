/*
 * Lazily creates one shared instance and forwards requests to OkHttpManager, which runs the
 * supplied callback. invoke sends the caller's prepared pdata string as a single parameter and
 * tags the request with the context; invokeFile sends only the path and does not use its context
 * argument.
 */
package com.valvanex.isee.firstviewlibrary.util;

import android.content.Context;

import com.valvanex.fyh.httplibrary.OkHttpManager;
import com.valvanex.fyh.httplibrary.callback.AbstractJsonCallback;
import com.valvanex.fyh.httplibrary.callback.FileCallBack;

public class RemoteService {
    public static RemoteService service;

    /**
     * synchronized keeps concurrent first calls from each creating an instance, though the public
     * field can still be reassigned directly.
     */
    public static synchronized RemoteService getInstance()
    {
        if (service == null) {
            service = new RemoteService();
        }
        return service;
    }

    /**
     * 以 pdata 参数发送请求，请求以 context 作为 tag
     */
    public void invoke(Context context,String path,String pdata,AbstractJsonCallback callback) {
        OkHttpManager.get().url(path).addParams("pdata", pdata).tag(context).
                build().execute(callback);
    }

    /**
     * 下载文件
     */
    public void invokeFile(Context context,String path,  FileCallBack callback) {
        OkHttpManager.get().url(path).build().execute(callback);
    }

}
