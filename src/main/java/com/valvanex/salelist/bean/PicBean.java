/*
 * Holds one picture entry: image URL, resource row id, an int authorisation code and an associated
 * URL, read and written through plain accessors.
 */
package com.valvanex.salelist.bean;

public class PicBean
{
    public String imageUrl;
    public String systemResourceRowId; //id
    public int authFlag;//图片授权
    public String gotoCustLitUrl;// 领用


    public String getGotoCustLitUrl()
    {
        return gotoCustLitUrl;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getSystemResourceRowId()
    {
        return systemResourceRowId;
    }

    /**
     * Returns the int authFlag, not a boolean, despite the is prefix, so callers test its numeric
     * value; it reads 0 until setAuthFlag runs.
     */
    public int isAuthFlag()
    {
        return authFlag;
    }

    public void setAuthFlag(int authFlag)
    {
        this.authFlag = authFlag;
    }

    public void setGotoCustLitUrl(String gotoCustLitUrl)
    {
        this.gotoCustLitUrl = gotoCustLitUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setSystemResourceRowId(String systemResourceRowId)
    {
        this.systemResourceRowId = systemResourceRowId;
    }
}
