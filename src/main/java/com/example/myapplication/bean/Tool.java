/*
 * Describes one entry with two string identifiers, a name, an int moduleId and an icon string. It
 * is filled either by the no-argument constructor plus setters or by the five-argument
 * constructor, and toString renders all five fields.
 */
package com.example.myapplication.bean;

public class Tool {

    public String sumModuleId;
    public String orderId;
    public String moduleName;
    public int moduleId;
    public String icon;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while moduleId is printed bare; a null string
        // field appears as 'null'.
        return "Tool{" +
                "sumModuleId='" + sumModuleId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", moduleId=" + moduleId +
                ", icon='" + icon + '\'' +
                '}';
    }

    public void setSumModuleId(String sumModuleId) {
        this.sumModuleId = sumModuleId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSumModuleId() {
        return sumModuleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Leaves the strings null and moduleId 0 until the setters run.
     */
    public Tool() {
    }

    /**
     * Arguments follow field order: sumModuleId, orderId, moduleName, moduleId, icon.
     */
    public Tool(String sumModuleId, String orderId, String moduleName, int moduleId, String icon) {
        this.sumModuleId = sumModuleId;
        this.orderId = orderId;
        this.moduleName = moduleName;
        this.moduleId = moduleId;
        this.icon = icon;
    }
}
