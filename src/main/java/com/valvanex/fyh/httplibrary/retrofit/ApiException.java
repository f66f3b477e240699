package com.valvanex.fyh.httplibrary.retrofit;

/**
 * A failed Retrofit call: the envelope's code and msg, or a code below 0 when no answer came.
 */
public class ApiException extends Exception {
    public static final int CODE_NETWORK = -1;
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
