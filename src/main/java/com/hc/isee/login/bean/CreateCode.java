/*
 * Carries a path URL and a key string as a pair; both start as empty strings, not null.
 */
package com.hc.isee.login.bean;

public class CreateCode {

    public String pathUrl = "";
    public String keyStr = "";

    public CreateCode() {

    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

}
