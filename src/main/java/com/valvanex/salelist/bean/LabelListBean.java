/*
 * Holds one label entry, meaning its id, name, index, short name, icon and order count, all as
 * Strings with getters and setters and no conversion.
 */
package com.valvanex.salelist.bean;

public class LabelListBean
{
    /**
     * Stored as text, not a number: parse it before comparing or summing, and expect null until it
     * is set.
     */
    public String orderCount;
    public String labelId;
    public String labelName;
    /**
     * Also a String, so any text comparison orders "10" before "9".
     */
    public String labelIdx;
    public String shortName;
    public String icon;

    public String getIcon()
    {
        return icon;
    }

    public String getLabelId()
    {
        return labelId;
    }

    public String getLabelIdx()
    {
        return labelIdx;
    }

    public String getLabelName()
    {
        return labelName;
    }

    public String getOrderCount()
    {
        return orderCount;
    }

    public String getShortName()
    {
        return shortName;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setLabelId(String labelId)
    {
        this.labelId = labelId;
    }

    public void setLabelIdx(String labelIdx)
    {
        this.labelIdx = labelIdx;
    }

    public void setLabelName(String labelName)
    {
        this.labelName = labelName;
    }

    public void setOrderCount(String orderCount)
    {
        this.orderCount = orderCount;
    }

    public void setShortName(String shortName)
    {
        this.shortName = shortName;
    }
}
