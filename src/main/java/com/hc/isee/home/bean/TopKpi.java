/*
 * Holds an enabled flag and a list of KPIBean grid items; the flag's accessors are named isEnable
 * and setEnable, which gives a bean property called enable.
 */
package com.hc.isee.home.bean;

import java.util.ArrayList;

public class TopKpi {

    public boolean isEnable;
    public ArrayList<KPIBean> mcsGridItems;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public ArrayList<KPIBean> getMcsGridItems() {
        return mcsGridItems;
    }

    public void setMcsGridItems(ArrayList<KPIBean> mcsGridItems) {
        this.mcsGridItems = mcsGridItems;
    }

}
