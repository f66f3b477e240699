/*
 * Holds one search menu filter option as three Strings with plain getters and setters.
 */
package com.valvanex.salelist.bean;

/**
 * 搜索菜单筛选参数bean
 */

public class SearchParamBean
{
    /**
     * Per the field comments, name holds the column value and value holds the displayed text, so
     * check which one a caller needs before reading.
     */
    public String name;//	列值
    public String orderType;//	子列显示类型
    public String value;//	显示值

    public String getName()
    {
        return name;
    }

    public String getOrderType()
    {
        return orderType;
    }

    public String getValue()
    {
        return value;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOrderType(String orderType)
    {
        this.orderType = orderType;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
