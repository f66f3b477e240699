/*
 * Carries one month's commission summary as text fields, read and written through getters and
 * setters that do no conversion or checking. Every amount is a String, so it must be parsed before
 * any arithmetic.
 */
package com.valvanex.salelist.bean;

public class CommissionInfoBean
{
    /**
     * These six fields start as empty strings, so until they are assigned their getters return ""
     * rather than null.
     */
    public String totleReward = "";//	总奖励金额
    public String thisMonthIntegral = "";//	本月基本积分
    public String alreadyFf = "";//	已兑付返费
    public String prepareFf = "";//	准备返费
    public String totlePreFp = "";//：可返费金额小计
    public String remainPreFf = "";//：剩余可返费金额

    public String getAlreadyFf()
    {
        return alreadyFf;
    }

    public String getDataMonth()
    {
        return dataMonth;
    }

    public String getPrepareFf()
    {
        return prepareFf;
    }

    public String getRemainPreFf()
    {
        return remainPreFf;
    }

    public String getThisMonthIntegral()
    {
        return thisMonthIntegral;
    }

    public String getTotlePreFp()
    {
        return totlePreFp;
    }

    public String getTotleReward()
    {
        return totleReward;
    }

    public void setAlreadyFf(String alreadyFf)
    {
        this.alreadyFf = alreadyFf;
    }

    public void setDataMonth(String dataMonth)
    {
        this.dataMonth = dataMonth;
    }

    public void setPrepareFf(String prepareFf)
    {
        this.prepareFf = prepareFf;
    }

    public void setRemainPreFf(String remainPreFf)
    {
        this.remainPreFf = remainPreFf;
    }

    public void setThisMonthIntegral(String thisMonthIntegral)
    {
        this.thisMonthIntegral = thisMonthIntegral;
    }

    public void setTotlePreFp(String totlePreFp)
    {
        this.totlePreFp = totlePreFp;
    }

    public void setTotleReward(String totleReward)
    {
        this.totleReward = totleReward;
    }

    /**
     * Declared after the accessors but still an ordinary field; unlike the six above it has no
     * initializer, so getDataMonth returns null until it is set.
     */
    public String dataMonth;//	月份

    /**
     * An explicit no-argument constructor that does nothing beyond applying the declared field
     * defaults.
     */
    public CommissionInfoBean()
    {
    }

}
