/*
 * Builds a POST whose body carries the parameters: a url-encoded form when no file was added,
 * otherwise a multipart form holding each file as well. files(key, map) adds one entry per map
 * entry to two lists kept side by side, so the i-th name pair belongs to the i-th file; calling it
 * again appends.
 */
package com.valvanex.fyh.httplibrary.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts the parameters as a form; with files, as a multipart form where each file is a part under
 * the given key, named by its map key.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Each element is {form field key, file name}, index-aligned with files.
     */
    private final List<String[]> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostFormBuilder files(String key, Map<String, File> files) {
        for (Map.Entry<String, File> e : files.entrySet()) {
            fileKeys.add(new String[]{key, e.getKey()});
            this.files.add(e.getValue());
        }
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    multipart.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (int i = 0; i < files.size(); i++) {
                String name = fileKeys.get(i)[1];
                // The content type is guessed from the file name; a name the guess does not
                // recognise gets application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(name);
                MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(fileKeys.get(i)[0], name, RequestBody.create(mediaType, files.get(i)));
            }
            body = multipart.build();
        }
        // Here the parameters travel in the body, so the url is used as given, without a query
        // built from them.
        return new Request.Builder().url(HttpUrl.get(url)).tag(tag).post(body).build();
    }
}
