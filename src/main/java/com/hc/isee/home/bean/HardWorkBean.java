/*
 * Pairs an int type with a data string that still holds unparsed JSON text, which a caller must
 * parse according to type.
 */
package com.hc.isee.home.bean;

/**
 * 要务/客户经理的一页：type 为页的类型，data 为该页列表的 JSON 文本
 */
public class HardWorkBean {

    public int type;
    public String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
