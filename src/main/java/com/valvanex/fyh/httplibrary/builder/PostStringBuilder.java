/*
 * Builds a POST whose body is the given text with its media type, plain UTF-8 text unless changed,
 * while the parameters go into the url's query.
 */
package com.valvanex.fyh.httplibrary.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts content as the body; parameters go into the url's query.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content = "";
    private MediaType mediaType = MediaType.get("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        // Null becomes an empty body rather than null content.
        this.content = content == null ? "" : content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(urlWithParams()).tag(tag)
                .post(RequestBody.create(mediaType, content)).build();
    }
}
