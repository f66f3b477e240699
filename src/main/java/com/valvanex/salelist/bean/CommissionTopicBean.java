/*
 * Describes one commission topic together with its customer records, stored in public fields that
 * also have getters and setters. The String fields and listItem start null, the ints start at 0,
 * and ischooseAll starts false.
 */
package com.valvanex.salelist.bean;

import java.util.ArrayList;

public class CommissionTopicBean {
    public String availableDate;//	有效时间
    public String createDate;//	创建时间
    public String desc;//	专题描述
    public String topicName;//专题名称
    public int topicId;
    public int count;
    /**
     * The select-all state, read through ischooseAll() and written through setIschooseAll; nothing
     * here updates isChoose on the entries in listItem when it changes.
     */
    public boolean ischooseAll = false;
    /**
     * Null until it is assigned; getListItem returns this same list instance, not a copy, so
     * changes made to the returned list show up in the bean.
     */
    public ArrayList<CustomerInfoBean> listItem;//记录

    public String getAvailableDate() {
        return availableDate;
    }

    public int getCount() {
        return count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<CustomerInfoBean> getListItem() {
        return listItem;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean ischooseAll() {
        return ischooseAll;
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIschooseAll(boolean ischooseAll) {
        this.ischooseAll = ischooseAll;
    }

    public void setListItem(ArrayList<CustomerInfoBean> listItem) {
        this.listItem = listItem;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
