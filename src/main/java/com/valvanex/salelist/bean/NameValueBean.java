package com.valvanex.salelist.bean;

/**
 * One search condition of the order list popup. Sent with fastjson in searchCol, public fields
 * included: name = column, value = shown text, key = what the user entered, valueType = input
 * type (text|number|date).
 */
public class NameValueBean
{
    public String name;
    public String value;
    public String key;
    public String valueType;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValueType()
    {
        return valueType;
    }

    public void setValueType(String valueType)
    {
        this.valueType = valueType;
    }
}
