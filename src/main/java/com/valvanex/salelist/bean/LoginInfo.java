/*
 * Pairs the session string returned at login with the user's UserInfo, held in public fields with
 * getters and setters.
 */
package com.valvanex.salelist.bean;

public class LoginInfo
{
    public String session;//	返回session
    /**
     * UserInfo is used without an import, so it must belong to this same package.
     */
    public UserInfo userInfo;

    public LoginInfo()
    {
    }

    public String getSession()
    {
        return session;
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    public void setSession(String session)
    {
        this.session = session;
    }

    public void setUserInfo(UserInfo userInfo)
    {
        this.userInfo = userInfo;
    }
}
