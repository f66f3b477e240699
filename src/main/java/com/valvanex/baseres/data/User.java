/*
 * Keeps one process-wide User holding login state and profile data, stored as a serialized object
 * in a file under the app cache directory. getInstance restores it from that file on first use, or
 * creates and saves an empty one. save writes the current state back; setters and reset change
 * only memory. During deserialization, readResolve replaces the static instance with a clone of
 * the object just read.
 */
package com.valvanex.baseres.data;

import com.valvanex.baselib.util.Utils;
import com.valvanex.baseres.base.BaseApplication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * <b>该类的功能描述：</b>存放用户信息的类，为单例模式
 */
public class User implements Serializable, Cloneable {
    public static final long serialVersionUID = 1L;
    public static final String TAG = "/User";
    /**
     * Evaluated once, when the class loads, so the application context must already be available
     * before any code touches User.
     */
    public static final String CACHEDIR = BaseApplication.getAppContext().getCacheDir().getAbsolutePath();


    public String session;
    public boolean loginStatus;
    public String userAccount;
    public String userName;
    public String loginToken;
    public int userId;
    public String headImgUrl;

    public String userMobile;
    public String clientPassword;

    public static User instance;

    /**
     * The file is read only while instance is null. If restoring yields null, a new empty User is
     * created and written straight back to the same path.
     */
    public static User getInstance() {
        if (instance == null) {
            instance = (User) Utils.restoreObject(CACHEDIR + TAG);
            if (instance == null) {
                instance = new User();
                Utils.saveObject(CACHEDIR + TAG, instance);
            }
        }
        return instance;
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
    }

    public User readResolve() throws ObjectStreamException, CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares searchHistory and userInfo with
        // the object that was just deserialized.
        instance = (User) this.clone();
        return instance;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Setters change memory only. Call this method so that changes are found on the next restore,
     * which happens when instance starts out null again.
     */
    public void save() {
        Utils.saveObject(CACHEDIR + TAG, this);
    }

    public ArrayList<String> searchHistory;
    public UserInfo userInfo;

    public Object myClone() throws CloneNotSupportedException {
        // Shallow copy through Object.clone; the reference fields stay shared with this object.
        return super.clone();
    }

    public void reset() {
        // Clears every login and profile field except loginName, in memory only, without saving;
        // userId goes back to 0.
        session = null;
        loginStatus = false;
        userAccount = null;
        userName = null;
        loginToken = null;
        userId = 0;
        headImgUrl = null;
        userMobile = null;
        clientPassword = null;
        searchHistory = null;
        userInfo = null;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public ArrayList<String> getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(ArrayList<String> searchHistory) {
        this.searchHistory = searchHistory;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }


    public String getClientPassword() {
        return clientPassword;
    }

    public void setClientPassword(String clientPassword) {
        this.clientPassword = clientPassword;
    }

    public String loginName;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }

}
