/*
 * Pairs a callback string with a DataBean payload as a mutable record; toString prints both,
 * showing null for either field that is unset.
 */
package com.valvanex.webviewlibrary.bean;

public class JsonBean {

    public String callback;
    public DataBean data;

    public String getCallback() {
        return callback;
    }

    public DataBean getData() {
        return data;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JsonBean{" +
                "callback='" + callback + '\'' +
                ", data=" + data +
                '}';
    }
}
