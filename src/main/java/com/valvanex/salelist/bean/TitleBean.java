/*
 * Plain holder for an order's status name and trade order number, exposed both as public fields
 * and through getters and setters.
 */
package com.valvanex.salelist.bean;

public class TitleBean {
    public String statusName;
    public String tradeOrderNum;

    public String getStatusName() {
        return statusName;
    }

    public String getTradeOrderNum() {
        return tradeOrderNum;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTradeOrderNum(String tradeOrderNum) {
        this.tradeOrderNum = tradeOrderNum;
    }
}
