package com.valvanex.salelist.bean;

/**
 * The user of a password-less market login ("userInfo" of loginWithOutPwd), filled by fastjson.
 */
public class UserInfo
{
    public String userId;
    public String userMobile;
    public String token;
    public int marketVersion;// 0|2 native screens, else H5 pages

    public String getUserId()
    {
        return userId;
    }

    public String getUserMobile()
    {
        return userMobile;
    }

    public String getToken()
    {
        return token;
    }

    public int getMarketVersion()
    {
        return marketVersion;
    }
}
