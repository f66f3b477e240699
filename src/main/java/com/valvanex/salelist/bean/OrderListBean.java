/*
 * Holds one order row as nine String fields, each null until it is set, with getters and setters
 * listed alphabetically and no validation or parsing.
 */
package com.valvanex.salelist.bean;

public class OrderListBean
{
    public String orderId;//	订单编号
    public String khmc;//	客户名称
    public String sjOrderNum;//	受理工单号码
    public String ywhm;//	业务号码
    public String content;//	订单内容
    public String createDate;//	创建时间
    public String stepStatus;//	环节状态
    public String projectName;//	专题名称
    /**
     * Has no field comment; it is stored separately from orderId and sjOrderNum, and nothing here
     * links the three numbers.
     */
    public String tradeOrderNum;

    public String getContent()
    {
        return content;
    }

    public String getCreateDate()
    {
        return createDate;
    }

    public String getKhmc()
    {
        return khmc;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public String getSjOrderNum()
    {
        return sjOrderNum;
    }

    public String getStepStatus()
    {
        return stepStatus;
    }

    public String getTradeOrderNum()
    {
        return tradeOrderNum;
    }

    public String getYwhm()
    {
        return ywhm;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }

    public void setKhmc(String khmc)
    {
        this.khmc = khmc;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public void setSjOrderNum(String sjOrderNum)
    {
        this.sjOrderNum = sjOrderNum;
    }

    public void setStepStatus(String stepStatus)
    {
        this.stepStatus = stepStatus;
    }

    public void setTradeOrderNum(String tradeOrderNum)
    {
        this.tradeOrderNum = tradeOrderNum;
    }

    public void setYwhm(String ywhm)
    {
        this.ywhm = ywhm;
    }
}
