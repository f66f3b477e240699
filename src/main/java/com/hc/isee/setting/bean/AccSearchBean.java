/*
 * Holds one account search result: display name, mobile number and numeric account id, with plain
 * getters and setters alongside public fields that can also be set directly.
 */
package com.hc.isee.setting.bean;

public class AccSearchBean {
    public String name;//账号名
    public String userMobile;//手机号
    public int userRowId;//账号id

    public String getName() {
        return name;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public int getUserRowId() {
        return userRowId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserRowId(int userRowId) {
        this.userRowId = userRowId;
    }
}
