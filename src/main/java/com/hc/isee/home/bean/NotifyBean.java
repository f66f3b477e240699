/*
 * Holds one home-page notice as plain data: its id, display window, force and pop-up settings,
 * creator and related users, content in plain, rich and picture form, a jump target and a read
 * state. The four time values startDate, endDate, createDate and updateDate are longs, while time
 * and every flag are strings. Nothing here converts between them or checks their values.
 */
package com.hc.isee.home.bean;

/**
 * 首页消息通知
 */
public class NotifyBean {
    /**
     * noticeId is an int, so an unset id reads as 0 rather than null.
     */
    public int noticeId;
    /**
     * startDate and endDate are independent longs, and both read 0 when unset. Nothing here keeps
     * endDate at or after startDate.
     */
    public long startDate;
    public long endDate;
    /**
     * forceType, status and popUpWindowOpens are strings, so comparing them needs equals with the
     * expected text, not ==.
     */
    public String forceType;
    public String status;
    public String popUpWindowOpens;
    public String creatorId;
    /**
     * relUsers is a single string, not a list, and this class does no splitting of it.
     */
    public String relUsers;
    public String messageName;
    public String content;
    /**
     * read is a String rather than a boolean, so it holds whatever text is set and is null when
     * never set.
     */
    public String read;
    /**
     * richText, pictureUrl and jumpUrl are separate fields, and each can be null on its own.
     */
    public String richText;
    public String pictureUrl;
    public String jumpUrl;
    public String sendAndroid;
    public String noticeType;
    public String time;
    public String title;
    public String type;
    /*
    **以下是追加的参数
     */
    public long createDate;
    /**
     * createDate and updateDate are longs like startDate and read 0 when unset.
     */
    public long updateDate;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getForceType() {
        return forceType;
    }

    public void setForceType(String forceType) {
        this.forceType = forceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPopUpWindowOpens() {
        return popUpWindowOpens;
    }

    public void setPopUpWindowOpens(String popUpWindowOpens) {
        this.popUpWindowOpens = popUpWindowOpens;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getRelUsers() {
        return relUsers;
    }

    public void setRelUsers(String relUsers) {
        this.relUsers = relUsers;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getSendAndroid() {
        return sendAndroid;
    }

    public void setSendAndroid(String sendAndroid) {
        this.sendAndroid = sendAndroid;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
