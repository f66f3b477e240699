/*
 * Streams a response body into a file on OkHttp's worker thread, then hands the File to onSuccess
 * on the main thread. The id given at construction is passed back to onStart, inProgress and
 * onEnd, which onBefore and onAfter call, so one handler can tell several downloads apart. After
 * each chunk written, the progress is posted to the main looper.
 */
package com.valvanex.fyh.httplibrary.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import network.RequestException;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the answer as destFileDir/destFileName, reporting the share written (0..1) to inProgress.
 */
public abstract class FileCallBack extends Callback<File> {

    public final String destFileDir;
    public final String destFileName;
    public final int id;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName, int id) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        this.id = id;
    }

    @Override
    public void onBefore(Request request) {
        onStart(request, id);
    }

    @Override
    public void onAfter() {
        onEnd(id);
    }

    public void onStart(Request request, int id) {
    }

    public void onEnd(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    @Override
    public File parseResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        // contentLength is -1 when the server sends no length; progress then stays 0 and total is
        // reported as -1.
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // Reads in 8 KB chunks; e.g. a 20480-byte body gives three reports: 0.4, 0.8 and 1.0.
        byte[] buf = new byte[8192];
        long sum = 0;
        // Both streams are closed even when a read or write fails; the exception then reaches
        // RequestCall, which reports it through onError.
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        }
        return file;
    }

    @Override
    public void onResponse(File data) {
        onSuccess(data);
    }

    public abstract void onSuccess(File response);

    public abstract void onDataError(String msg);

    public abstract void onSessionEfficacy(String msg);
}
