/*
 * Plain data holder for one message row: Room maps each public field to a column of the message
 * table, and MessageDao_Impl reads it through the getters when inserting and fills it through the
 * setters when reading rows back. The string fields may be null and are stored as SQL NULL. The
 * three int fields besides id hold 0 unless set.
 */
package com.hc.isee.message.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message type of the message tab (icon, title, latest content, time, unread badge), also kept as a
 * row of the Room table "message" (one column per field).
 */
@Entity(tableName = "message")
public class MessageItemInfo {
    /** 0 lets the table choose the key on insert. */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * An integer column; a new object starts at 0 here, as do type and sysModelId.
     */
    public int badge;
    /**
     * This and the other string fields may be null; bind in the DAO writes them as NULL instead of
     * passing null to bindString.
     */
    public String score;
    public String messageType;
    public String src;
    public String finish;
    public String time;
    public int type;
    public String title;
    public String url;
    public String content;
    public int sysModelId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSysModelId() {
        return sysModelId;
    }

    public void setSysModelId(int sysModelId) {
        this.sysModelId = sysModelId;
    }
}
