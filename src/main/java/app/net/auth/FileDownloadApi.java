/*
 * Hands a download path and a FileCallBack straight to the shared RemoteService, building no
 * request parameters.
 */
package app.net.auth;

import android.content.Context;

import com.valvanex.baseres.base.RemoteService;
import com.valvanex.fyh.httplibrary.callback.FileCallBack;

/**
 * 文件下载
 */
public class FileDownloadApi {

    public void downloadFile(Context context, String path, FileCallBack fileCallBack) {
        RemoteService.getInstance().invoke(context, path, fileCallBack);
    }

}
