package com.valvanex.fyh.httplibrary.callback;

import okhttp3.Response;

/**
 * Hands the upload server's answer on as plain text, without an envelope.
 */
public abstract class FileUploadCallBack extends Callback<String> {

    @Override
    public String parseResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onResponse(String data) {
        onSuccess(data);
    }

    public abstract void onSuccess(String response);
}
