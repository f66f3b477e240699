package com.valvanex.salelist.bean;

/**
 * The count of one drawer entry (getHomeEnterTotal "userInfos"), matched to the entries by id.
 */
public class UserInfoBean
{
    public String id;
    public String logId;
    public String name;
    public int total;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLogId(String logId)
    {
        this.logId = logId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getTotal()
    {
        return total;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }
}
