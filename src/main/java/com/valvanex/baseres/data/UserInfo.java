/*
 * Holds profile and account attributes as public fields, each with a getter and setter that read
 * or assign it directly. It is Serializable because User keeps one in its userInfo field, and
 * User's default serialization writes that field to the cache file along with the rest. Fields
 * that are never set stay null, 0 or false, except visibleReport, which starts as true.
 */
package com.valvanex.baseres.data;

public class UserInfo implements java.io.Serializable {
    /**
     * userId, userAccount, userMobile, loginName, userName, loginToken, headImgUrl and
     * clientPassword also exist on User as separate fields. Setting one here does not update User,
     * and RequestData builds its header only from User's fields.
     */
    public int userId;
    public String userAccount;
    public String userMobile;
    public String loginName;
    public String userName;
    public String loginToken;

    /* 头像URL */
    public String headImgUrl;
    /* 客户密码 */
    public String clientPassword;
    /**
     * A primitive boolean, so "never set" and false cannot be told apart.
     */
    public boolean sdk;
    /**
     * These four are plain strings with no format check; each holds exactly what was last
     * assigned, or null.
     */
    public String slgh;
    public String slghSJ;
    public String saleNo;
    public String saleNoSJ;
    /**
     * Defaults to true, unlike indexView and reportView, so a freshly constructed object reports
     * true until it is set otherwise. A deserialized object keeps whatever value was saved,
     * because field initializers do not run during deserialization.
     */
    public boolean visibleReport = true;
    public boolean indexView;
    public boolean reportView;
    public String homepageName;
    public String homepageUrl;
    public String goBranchUrl;
    public String goPqzurl;
    /**
     * pqzFlag, sendSmsFlg and branchFlag are strings, unlike the int userFlag. They have to be
     * compared with equals and may be null.
     */
    public String pqzFlag;
    public String sendSmsFlg;
    public String branchFlag;
    /**
     * lastView, marketVersion and userFlag are ints and read as 0 when never set.
     */
    public int lastView;
    public int marketVersion;
    public int userFlag;
    public String groupUserId;
    public String agentAccount;
    /**
     * Their accessors keep the lowercase p right after get or set (getpCompanyId,
     * setpCompanyName), following the field names.
     */
    public String pCompanyId;
    public String pCompanyName;
    public String stationName;
    public String companyName;
    /**
     * token is a separate field from loginToken, and this class never syncs the two.
     */
    public String token;
    /**
     * Held as text rather than a boolean, so it can be null.
     */
    public String adminflg;
    public String outMobile;
    public String businessHallName;
    public String businessHallAddress;
    public String businessHallMobile;

    public String getHomepageName() {
        return homepageName;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public int getMarketVersion() {
        return marketVersion;
    }

    public void setMarketVersion(int marketVersion) {
        this.marketVersion = marketVersion;
    }

    public boolean isVisibleReport() {
        return visibleReport;
    }

    public void setVisibleReport(boolean visibleReport) {
        this.visibleReport = visibleReport;
    }

    public boolean isIndexView() {
        return indexView;
    }

    public void setIndexView(boolean indexView) {
        this.indexView = indexView;
    }

    public boolean isReportView() {
        return reportView;
    }

    public void setReportView(boolean reportView) {
        this.reportView = reportView;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getClientPassword() {
        return clientPassword;
    }

    public void setClientPassword(String clientPassword) {
        this.clientPassword = clientPassword;
    }

    public boolean isSdk() {
        return sdk;
    }

    public void setSdk(boolean sdk) {
        this.sdk = sdk;
    }

    public String getSlgh() {
        return slgh;
    }

    public void setSlgh(String slgh) {
        this.slgh = slgh;
    }

    public String getSlghSJ() {
        return slghSJ;
    }

    public void setSlghSJ(String slghSJ) {
        this.slghSJ = slghSJ;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public String getSaleNoSJ() {
        return saleNoSJ;
    }

    public void setSaleNoSJ(String saleNoSJ) {
        this.saleNoSJ = saleNoSJ;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public String getAgentAccount() {
        return agentAccount;
    }

    public void setAgentAccount(String agentAccount) {
        this.agentAccount = agentAccount;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Spelled with a lowercase p after get, as the field is; callers must use exactly this name.
     */
    public String getpCompanyId() {
        return pCompanyId;
    }

    public void setpCompanyId(String pCompanyId) {
        this.pCompanyId = pCompanyId;
    }

    public String getpCompanyName() {
        return pCompanyName;
    }

    public void setpCompanyName(String pCompanyName) {
        this.pCompanyName = pCompanyName;
    }

    public void setHomepageName(String homepageName) {
        this.homepageName = homepageName;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl;
    }

    public String getAdminflg() {
        return adminflg;
    }

    public void setAdminflg(String adminflg) {
        this.adminflg = adminflg;
    }

    public int getLastView() {
        return lastView;
    }

    public void setLastView(int lastView) {
        this.lastView = lastView;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getGoBranchUrl() {
        return goBranchUrl;
    }

    public void setGoBranchUrl(String goBranchUrl) {
        this.goBranchUrl = goBranchUrl;
    }

    public String getGoPqzurl() {
        return goPqzurl;
    }

    public void setGoPqzurl(String goPqzurl) {
        this.goPqzurl = goPqzurl;
    }

    public String getPqzFlag() {
        return pqzFlag;
    }

    public void setPqzFlag(String pqzFlag) {
        this.pqzFlag = pqzFlag;
    }

    public String getSendSmsFlg() {
        return sendSmsFlg;
    }

    public void setSendSmsFlg(String sendSmsFlg) {
        this.sendSmsFlg = sendSmsFlg;
    }

    public String getBranchFlag() {
        return branchFlag;
    }

    public void setBranchFlag(String branchFlag) {
        this.branchFlag = branchFlag;
    }

    public String getBusinessHallName() {
        return businessHallName;
    }

    public void setBusinessHallName(String businessHallName) {
        this.businessHallName = businessHallName;
    }

    public String getBusinessHallAddress() {
        return businessHallAddress;
    }

    public void setBusinessHallAddress(String businessHallAddress) {
        this.businessHallAddress = businessHallAddress;
    }

    public String getBusinessHallMobile() {
        return businessHallMobile;
    }

    public void setBusinessHallMobile(String businessHallMobile) {
        this.businessHallMobile = businessHallMobile;
    }

    public String getOutMobile() {
        return outMobile;
    }

    public void setOutMobile(String outMobile) {
        this.outMobile = outMobile;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    /**
     * Like every setter here, this assigns without validation. When this object is User's
     * userInfo, the change reaches the cache file only after User.save().
     */
    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }
}
