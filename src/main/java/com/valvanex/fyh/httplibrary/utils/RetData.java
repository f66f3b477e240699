package com.valvanex.fyh.httplibrary.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The envelope of every JSON answer: {"code":200,"msg":"","body":...}.
 */
public class RetData {
    public int code;
    public String msg;
    public String body;

    /** body keeps a string as it is and an object or array as its JSON text. */
    public static RetData parse(String json) {
        JSONObject object = JSON.parseObject(json);
        RetData data = new RetData();
        data.code = object.getIntValue("code");
        data.msg = object.getString("msg");
        data.body = object.getString("body");
        return data;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject(true);
        object.put("code", code);
        object.put("msg", msg);
        object.put("body", body);
        return object.toJSONString();
    }
}
