/*
 * Makes a GET request whose url carries the collected parameters as its query, with the builder's
 * tag.
 */
package com.valvanex.fyh.httplibrary.builder;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(urlWithParams()).tag(tag).get().build();
    }
}
