package com.valvanex.fyh.httplibrary.callback;

import com.valvanex.fyh.httplibrary.utils.RetData;

import network.RequestException;
import okhttp3.Response;

/**
 * Reads the server's envelope {"code":..,"msg":"..","body":..} (see RetData): code 200 hands the
 * body to onSuccess (an object or array as its JSON text, a string as it is), code 401 (session
 * expired) the msg to onSessionEfficacy, any other code the msg to onDataError.
 */
public abstract class AbstractJsonCallback extends Callback<RetData> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_SESSION_EXPIRED = 401;

    @Override
    public RetData parseResponse(Response response) throws Exception {
        return RetData.parse(response.body().string());
    }

    @Override
    public void onResponse(RetData data) {
        if (data.code == CODE_SUCCESS) {
            onSuccess(data.body);
        } else if (data.code == CODE_SESSION_EXPIRED) {
            onSessionEfficacy(data.msg);
        } else {
            onDataError(data.msg);
        }
    }

    public abstract void onSuccess(String response);

    /** The server refused the request; shown as an error unless overridden. */
    public void onDataError(String msg) {
        onError(new RequestException(msg, null), msg);
    }

    public abstract void onSessionEfficacy(String msg);
}
