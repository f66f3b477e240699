/*
 * Base of the fluent request builders: T is the concrete builder, so each setter returns that
 * subclass and calls chain in any order. Subclasses make the Request from the shared url, tag and
 * params in buildRequest, and build wraps it in a RequestCall that sends it.
 */
package com.valvanex.fyh.httplibrary.builder;

import com.valvanex.fyh.httplibrary.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Collects url, tag and parameters of one request; build() makes the call.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    /**
     * LinkedHashMap keeps insertion order; putting a key twice keeps its first position with the
     * later value.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    /** The url with the parameters added to its query; a null value is left out. */
    protected HttpUrl urlWithParams() {
        // HttpUrl.get throws IllegalArgumentException unless url is a well-formed http or https
        // url, so url must be set before build.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    protected abstract Request buildRequest();

    public RequestCall build() {
        return new RequestCall(buildRequest());
    }
}
