package com.hc.isee.message.bean;

import java.util.List;

/**
 * A page of messages as the message server returns it.
 */
public class MessageInfo {
    /** False when the server found nothing to return. */
    public boolean flag;
    public List<MessageItemInfo> list;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<MessageItemInfo> getList() {
        return list;
    }

    public void setList(List<MessageItemInfo> list) {
        this.list = list;
    }
}
