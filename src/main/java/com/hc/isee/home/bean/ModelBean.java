/*
 * Pairs a module id with an on/off switch, each with a getter and setter.
 */
package com.hc.isee.home.bean;

/**
 * 首页分栏里的一个模块：modelId 指明模块，isEnable 决定是否显示
 */
public class ModelBean {

    public int modelId;
    public boolean isEnable;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    /**
     * The boolean field is named isEnable and defaults to false, so a module whose value was never
     * set counts as hidden.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
