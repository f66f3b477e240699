/*
 * Describes one menu or entry item: display name, icon, target class, entry type and URL, plus ids
 * and counters. All values pass through plain getters and setters with no checks, and the int
 * fields read 0 until they are set, while the Strings read null.
 */
package com.valvanex.salelist.bean;

public class ItemBean {

    public String name;// 标题
    public String androidIcon;// icon
    /**
     * androidClass, enterType, enterUrl and attachment are stored exactly as given; nothing in
     * this bean interprets or checks them.
     */
    public String androidClass;
    public String enterType;
    public String enterUrl;
    public String attachment;
    public String id;//id
    public String logId;//logId
    /**
     * status and total are ints, so a value that was never set reads as 0 rather than null, unlike
     * the String fields.
     */
    public int status;//status
    public int total;//total
    public String viewType;//res_view_type
    /**
     * Starts at 0, so items that were never given a sequence number cannot be told apart by seq
     * alone.
     */
    public int seq;//序号




    public String getAndroidClass() {
        return androidClass;
    }

    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public String getAndroidIcon() {
        return androidIcon;
    }

    public void setAndroidIcon(String androidIcon) {
        this.androidIcon = androidIcon;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }


}
