/*
 * Assembles a request as two JSON objects, header and body, and wraps them in an outer pdata
 * object when a string is requested. The Context constructor fills the header from the WebManager
 * singleton. The bodyAdd overloads then add fields, and getBodyStr, getHeaderStr or getPStr copy
 * the current objects into pdata and serialize it.
 */
package com.valvanex.webviewlibrary.bean;

import android.content.Context;

import com.valvanex.webviewlibrary.WebManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据结构统一
 */

public class RequestData {

    /**
     * pdata persists between calls, so keys put by one get*Str call stay in later output; for
     * example, calling getHeaderStr and then getBodyStr yields both header and body.
     */
    public JSONObject pdata=new JSONObject();
    public JSONObject header;
    public JSONObject body;

    /**
     * 初始化 JSON 对象
     */
    public RequestData(){
        header = new JSONObject();
        body = new JSONObject();
    }
    /**
     * 初始化 JSON 对象，header 中带上用户认证信息
     */
    public RequestData(Context appContext ){
        // appContext is not used; every header value comes from WebManager, and devicetoken,
        // platformVersion and version are sent as empty strings.
        header = new JSONObject();
        headerAdd("userId",WebManager.getInstance().getUserId());
        headerAdd("userMobile",WebManager.getInstance().getMobile());
        headerAdd("session",WebManager.getInstance().getSession());
        headerAdd("devicetoken","");
        headerAdd("token",WebManager.getInstance().getToken());
        headerAdd("platform","ANDROID");
        headerAdd("platformVersion","");
        headerAdd("version","");

        body = new JSONObject();
    }

    /**
     * 添加到 header 中
     */
    private void headerAdd(String key,String val){
        try {
            // On Android a null val makes put remove the key instead of storing it, so an unset
            // WebManager value leaves that header entry out.
            header.put(key,val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void headerAdd(String key,int val){
        try {
            header.put(key,val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到 Body 中
     */
    public void bodyAdd(String key,String val){
        try {
            body.put(key,val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void bodyAdd(String key,int val){
        try {
            body.put(key,val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到 Body 中
     */
    public void bodyAdd(String key, double val){
        // put rejects NaN or infinite doubles with JSONException; the catch prints the exception
        // and the key is not added.
        try {
            body.put(key,val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 添加到 Body 中
     */
    public void bodyAdd(String key, boolean val) {
        try {
            body.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 添加到 Body 中
     */
    public void bodyAdd(String key,JSONObject body){
        try {
            this.body.put(key,body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 添加到 Body 中
     */
    public void bodyAdd(String key,JSONArray array){
        try {
            body.put(key,array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 Body 对象
     */
    public JSONObject getBody() {
        return body;
    }


    public String getBodyStr() throws Exception {
        pdata.put("body",body);
        return pdata.toString();
    }

    public JSONObject getHeader() {
        return header;
    }


    public String getHeaderStr() throws Exception {
        pdata.put("header",header);
        return pdata.toString();
    }
    public String getPStr() throws Exception {
        pdata.put("header",header);
        pdata.put("body",body);
        return pdata.toString();
    }

    /**
     * A replaced header or body reaches pdata only at the next get*Str call, which puts the
     * current object.
     */
    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }


    public JSONObject getPdata() {
        return pdata;
    }

    public void setPdata(JSONObject pdata) {
        this.pdata = pdata;
    }
}
