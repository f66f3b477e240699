package com.valvanex.salelist.bean;

/**
 * One entry of the market home: a counter (orderTradeList) or a status grid cell (statusList).
 * Filled by fastjson. total is text, shown as it comes; logId is numeric text, the key the
 * screens and the behaviour log use.
 */
public class TradeListBean
{
    public String logId;
    public String logName;
    public String total;
    public String type;// "trade" opens the trade orders
    public String icon;// path under Configs.URL

    public String getLogId()
    {
        return logId;
    }

    public String getLogName()
    {
        return logName;
    }

    public String getTotal()
    {
        return total;
    }

    public String getType()
    {
        return type;
    }

    public String getIcon()
    {
        return icon;
    }
}
