/*
 * Keeps user-related values in one object that the rest of the code can reach through a static
 * shared instance. The instance is created when the class loads, and getInstance returns it.
 * setInstance swaps in another object, after which later getInstance calls see the new one while
 * references fetched earlier still point to the old one. Fields are public and paired with plain
 * getters and setters, and the public constructors also let callers build separate instances apart
 * from the shared one.
 */
package com.example.myapplication.bean;

import com.alibaba.fastjson.JSONObject;

public class UserInfo {
    /**
     * Created eagerly at class load, so getInstance returns a non-null object unless setInstance
     * was given null.
     */
    public static UserInfo instance = new UserInfo();
    public static UserInfo getInstance() {
        return instance;
    }

    public static void setInstance(UserInfo instance) {
        UserInfo.instance = instance;
    }

    /**
     * Starts false on every new instance, including those built by either constructor, and is left
     * out of toString.
     */
    public boolean ifAdmin = false;
    public boolean getifAdmin() {
        return ifAdmin;
    }
    public void setifAdmin(boolean ifAdmin) {
        this.ifAdmin = ifAdmin;
    }

    public int managerId;
    public int latnId;
    public int areaId;
    public String session;
    public String userId;
    public String saleNum;
    /**
     * Stored by reference as passed to setUserJson or the constructor, so later changes to that
     * JSONObject elsewhere show up here.
     */
    public JSONObject UserJson;
    public String loginName;
    public String companyId;
    public String Date;
    public String md5;
    public String staffCode;

    public int getAreaId() {
        return areaId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDate() {
        return Date;
    }

    public int getLatnId() {
        return latnId;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getManagerId() {
        return managerId;
    }

    public String getMd5() {
        return md5;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSession() {
        return session;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public String getUserId() {
        return userId;
    }

    public JSONObject getUserJson() {
        return UserJson;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setLatnId(int latnId) {
        this.latnId = latnId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserJson(JSONObject userJson) {
        UserJson = userJson;
    }
    public UserInfo() {
    }
    @Override
    public String toString() {
        // Lists every field except ifAdmin; UserJson is printed through JSONObject's own toString,
        // and null fields print as null.
        return "UserInfo{" +
                "managerId=" + managerId +
                ", latnId=" + latnId +
                ", areaId=" + areaId +
                ", session='" + session + '\'' +
                ", userId='" + userId + '\'' +
                ", saleNum='" + saleNum + '\'' +
                ", UserJson=" + UserJson +
                ", loginName='" + loginName + '\'' +
                ", companyId='" + companyId + '\'' +
                ", Date='" + Date + '\'' +
                ", md5='" + md5 + '\'' +
                ", staffCode='" + staffCode + '\'' +
                '}';
    }

    /**
     * Parameter order mirrors field declaration order from managerId to staffCode; ifAdmin has no
     * parameter and stays false.
     */
    public UserInfo(int managerId, int latnId, int areaId, String session, String userId, String saleNum, JSONObject userJson, String loginName, String companyId, String date, String md5, String staffCode) {
        this.managerId = managerId;
        this.latnId = latnId;
        this.areaId = areaId;
        this.session = session;
        this.userId = userId;
        this.saleNum = saleNum;
        UserJson = userJson;
        this.loginName = loginName;
        this.companyId = companyId;
        Date = date;
        this.md5 = md5;
        this.staffCode = staffCode;
    }
}
