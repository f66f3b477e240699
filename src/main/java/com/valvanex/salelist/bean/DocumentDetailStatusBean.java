/*
 * Describes one step in a document's status list: timestamps, status text, button values and two
 * boxed Integer indexes used for lookups. The bean only stores values through getters and setters,
 * with no checks and no derived state.
 */
package com.valvanex.salelist.bean;

/*
*   证件列表
*/
public class DocumentDetailStatusBean {

    public String cancelButton;// 取消订单按钮
    public String createDate;// 提交时间
    public String orderNum;// 预存金额
    public String payButton;// 提交订单按钮
    public String remark;// 是否显示刷卡字样
    /**
     * step and type are boxed Integers, so each can be null, unlike a primitive int that would
     * default to 0.
     */
    public Integer step;// 查询step使用索引数
    public String stepDetail;// 预存状态
    public String stepStatus;// 交易状态
    public String tradeOrderNum;// 查询 使用的交易号和数量
    public Integer type;// 查询status使用索引数
    public String updataData;//最新更新时间
    /**
     * This class does not enforce the one-true-per-topic rule noted here; the bean only stores the
     * flag, so whoever sets it must clear it on the other entries.
     */
    public boolean nowStep;//当前步骤（一个专题只会有一个true）

    public boolean isNowStep() {
        return nowStep;
    }

    public void setNowStep(boolean nowStep) {
        this.nowStep = nowStep;
    }

    public String getUpdataData() {
        return updataData;
    }

    public void setUpdataData(String updataData) {
        this.updataData = updataData;
    }

    public String getTradeOrderNum() {
        return tradeOrderNum;
    }

    public void setTradeOrderNum(String tradeOrderNum) {
        this.tradeOrderNum = tradeOrderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPayButton() {
        return payButton;
    }

    public void setPayButton(String payButton) {
        this.payButton = payButton;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the boxed value as stored; assigning a null result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getStepDetail() {
        return stepDetail;
    }

    public void setStepDetail(String stepDetail) {
        this.stepDetail = stepDetail;
    }

    public String getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(String stepStatus) {
        this.stepStatus = stepStatus;
    }

    /**
     * Also boxed, so the same null unboxing rule as getStep applies.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
