/*
 * Holds one customer entry as public fields plus matching accessors that only read or assign, with
 * no validation. Flags come in three forms: booleans (isChoose, isShow, baoFlag, tiFlag, tuoFlag,
 * zpRemarkFlag) that start false, int codes (qdbz, zpbz, statusFlag) that start at 0, and String
 * flags (type, zpHdImageFlag) that start null. Only icon has a non-null String default, the empty
 * string.
 */
package com.valvanex.salelist.bean;

public class CustomerInfoBean {
    //	是否跳往h5页面 1是  0否
    public String type;
    // 客户名称
    public String content;
    /**
     * A single icon value; iconList, declared at the end of the class, is a separate String field
     * with its own accessors.
     */
    public String icon = "";
    //	客户电话
    public String ACCT_REL_TEL;
    // 客户编号
    public String ACCT_CODE_DES;
    //	账户名称
    public String ACCT_NAME_DES;
    // 当前环节
    public String status;
    /**
     * Selection state, read through isChoose() and written through setIsChoose, so only the setter
     * repeats the Is prefix.
     */
    public boolean isChoose = false;
    //0未反馈 1反馈成功 2反馈失败
    public int qdbz = 0;
    /**
     * An int code with no values documented in this class; it starts at 0, as qdbz does, where 0
     * means no feedback has been given yet.
     */
    public int zpbz = 0;

    //佣金
    public String commission;
    public String url;
    //客户子信息
    public long detailId;
    /**
     * Both detailCount and detailId start at 0, and nothing here keeps the count in step with the
     * id.
     */
    public int detailCount;
    //是否包含流量包
    public boolean baoFlag = false;
    //是否有提标
    public boolean tiFlag = false;
    //是否有拖欠
    public boolean tuoFlag = false;
    // 是否显示高拍仪图标
    public String zpHdImageFlag;
    // 是否显示信息登记
    public boolean zpRemarkFlag = false;
    /**
     * logId, baseMount, tradeOrderNum, viewXjgUrl and paySeqId are plain text with no initializer,
     * so each reads null until it is assigned.
     */
    public String logId;
    public String baseMount;
    public String tradeOrderNum;
    public String viewXjgUrl;
    public String paySeqId;
    /**
     * qdTotal and qdCount are independent ints starting at 0; no accessor relates one to the other
     * or rejects negative values.
     */
    public int qdTotal;
    public int qdCount;
    public boolean isShow    = false;// ischeckbox在用
    /**
     * An int code kept apart from the String status field above; this class never syncs the two.
     */
    public int     statusFlag = 0;

    public String getACCT_CODE_DES() {
        return ACCT_CODE_DES;
    }

    public String getACCT_NAME_DES() {
        return ACCT_NAME_DES;
    }

    public String getACCT_REL_TEL() {
        return ACCT_REL_TEL;
    }

    public String getBaseMount() {
        return baseMount;
    }

    public String getCommission() {
        return commission;
    }

    public String getContent() {
        return content;
    }

    public int getDetailCount() {
        return detailCount;
    }

    public long getDetailId() {
        return detailId;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the iconList field declared at the bottom of the class, not icon.
     */
    public String getIconList() {
        return iconList;
    }

    public String getLogId() {
        return logId;
    }

    public String getPaySeqId() {
        return paySeqId;
    }

    public int getQdCount() {
        return qdCount;
    }

    public int getQdTotal() {
        return qdTotal;
    }

    public int getQdbz() {
        return qdbz;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public String getTradeOrderNum() {
        return tradeOrderNum;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getViewXjgUrl() {
        return viewXjgUrl;
    }

    public String getZpHdImageFlag() {
        return zpHdImageFlag;
    }

    public int getZpbz() {
        return zpbz;
    }

    public boolean isBaoFlag() {
        return baoFlag;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isTiFlag() {
        return tiFlag;
    }

    public boolean isTuoFlag() {
        return tuoFlag;
    }

    public boolean isZpRemarkFlag() {
        return zpRemarkFlag;
    }

    public void setACCT_CODE_DES(String ACCT_CODE_DES) {
        this.ACCT_CODE_DES = ACCT_CODE_DES;
    }

    public void setACCT_NAME_DES(String ACCT_NAME_DES) {
        this.ACCT_NAME_DES = ACCT_NAME_DES;
    }

    public void setACCT_REL_TEL(String ACCT_REL_TEL) {
        this.ACCT_REL_TEL = ACCT_REL_TEL;
    }

    public void setBaoFlag(boolean baoFlag) {
        this.baoFlag = baoFlag;
    }

    public void setBaseMount(String baseMount) {
        this.baseMount = baseMount;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailCount(int detailCount) {
        this.detailCount = detailCount;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconList(String iconList) {
        this.iconList = iconList;
    }

    /**
     * Pairs with isChoose() as its getter; no setChoose method exists.
     */
    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Pairs with isShow() as its getter, following the same Is-prefixed setter pattern as
     * setIsChoose.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setPaySeqId(String paySeqId) {
        this.paySeqId = paySeqId;
    }

    public void setQdCount(int qdCount) {
        this.qdCount = qdCount;
    }

    public void setQdTotal(int qdTotal) {
        this.qdTotal = qdTotal;
    }

    public void setQdbz(int qdbz) {
        this.qdbz = qdbz;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusFlag(int statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setTiFlag(boolean tiFlag) {
        this.tiFlag = tiFlag;
    }

    public void setTradeOrderNum(String tradeOrderNum) {
        this.tradeOrderNum = tradeOrderNum;
    }

    public void setTuoFlag(boolean tuoFlag) {
        this.tuoFlag = tuoFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewXjgUrl(String viewXjgUrl) {
        this.viewXjgUrl = viewXjgUrl;
    }

    public void setZpHdImageFlag(String zpHdImageFlag) {
        this.zpHdImageFlag = zpHdImageFlag;
    }

    public void setZpRemarkFlag(boolean zpRemarkFlag) {
        this.zpRemarkFlag = zpRemarkFlag;
    }

    public void setZpbz(int zpbz) {
        this.zpbz = zpbz;
    }

    /**
     * Placed after the accessors but initialised like any other field: it starts null, unlike
     * icon.
     */
    public String iconList;

}
