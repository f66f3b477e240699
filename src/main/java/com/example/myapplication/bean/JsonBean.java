/*
 * Pairs a callback string with a DataBean payload, held in public fields that the getters and
 * setters read and replace without checks.
 */
package com.example.myapplication.bean;

import com.valvanex.webviewlibrary.bean.DataBean;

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
        // Quotes callback; a null field prints as null.
        return "JsonBean{" +
                "callback='" + callback + '\'' +
                ", data=" + data +
                '}';
    }
}
