/*
 * Holds a name, a way and a value type as Strings, with one three-argument constructor and plain
 * accessors.
 */
package com.valvanex.salelist.bean;

public class NameWayBean
{
    public String way;
    public String name;
    public String valueType;

    /**
     * The parameters come in the order name, way, valueType, not the order the fields are
     * declared, so passing arguments in field order swaps name and way. Because this explicit
     * constructor exists, Java adds no no-argument constructor.
     */
    public NameWayBean(String name, String way, String valueType)
    {
        this.name = name;
        this.way = way;
        this.valueType = valueType;
    }

    public String getName()
    {
        return name;
    }

    public String getValueType()
    {
        return valueType;
    }

    public String getWay()
    {
        return way;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setValueType(String valueType)
    {
        this.valueType = valueType;
    }

    public void setWay(String way)
    {
        this.way = way;
    }

}
