/*
 * Holds one flag saying whether a pass code is needed. It stays false until setNeedPassCode
 * changes it.
 */
package com.hc.isee.login.bean;

public class PassCode {

    public boolean isNeedPassCode;

    public PassCode() {
    }

    public boolean isNeedPassCode() {
        return isNeedPassCode;
    }

    public void setNeedPassCode(boolean needPassCode) {
        isNeedPassCode = needPassCode;
    }
}
