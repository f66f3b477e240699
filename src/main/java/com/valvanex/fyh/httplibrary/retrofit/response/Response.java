package com.valvanex.fyh.httplibrary.retrofit.response;

/**
 * The envelope of a Retrofit answer (the same one RetData reads), with a typed body.
 */
public class Response<T> {
    public int code;
    public String msg;
    public T body;
}
