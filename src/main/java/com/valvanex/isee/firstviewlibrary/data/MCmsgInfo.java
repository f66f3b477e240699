/*
 * Holds one message record, filled either from a JSON object or from a Parcel. The JSON
 * constructor copies each key that is present and not null, while recordId, isReaded and isExists
 * are never read from JSON and keep their initializers. writeToParcel and CREATOR.createFromParcel
 * exchange thirteen values and must keep exactly the same order and types, or every later field is
 * read from the wrong slot.
 */
package com.valvanex.isee.firstviewlibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 名称：MCmsgInfo
 * 描述：原信息数据
 */

public class MCmsgInfo implements Parcelable{
	/** 当前记录状态，是否被删除 **/
	public boolean isExists = false;
	/** 是否已读 1为已读，0为未读 **/
	public int isReaded = 0;
	/** 是否已读 **/
	public boolean readed = true;
	/**
	 * 记录标识
	 */
	public int recordId;
	/**
	 * ** 消息ID ** * 
	 */
	public int messageId;
	/** 发送用户ID **/
	public int sendUserId;
	/** 发送用户名称 **/
	public String sendUserName = "";
	/** 通知内容 **/
	public String content = "";
	/** 图片URL **/
	public String pictureUrls = "";
	/** 音频URL **/
	public String voiceUrl = "";
	/** 创建时间 **/
	public Long createDate = 0l;
	/** 日期字符串 **/
	public String createDateStr = "";
	/** 类别 1原信息 2即时信息 **/
	public int type;
	/** 专题名称 **/
	public String topicName = "";
	/** 签名 **/
	public String signAlias = "";
	/**
	 * 构造函数
	 */
	public MCmsgInfo(String arg) throws Exception {
		// Malformed JSON, or a present value of the wrong type such as a non-numeric "messageId",
		// throws to the caller, so no object is returned for that input.
		JSONObject json = new JSONObject(arg);
		if (!json.isNull("messageId"))
			this.messageId = json.getInt("messageId");
		if (!json.isNull("sendUserId"))
			this.sendUserId = json.getInt("sendUserId");
		if (!json.isNull("sendUserName"))
			this.sendUserName = json.getString("sendUserName");
		// readed is filled only here; the parcel carries it alongside isReaded, and the two are
		// never synced.
		if (!json.isNull("readed"))
			this.readed = json.getBoolean("readed");
		if (!json.isNull("content"))
			this.content = json.getString("content");

		if (!json.isNull("pictureUrls"))
			this.pictureUrls = json.getString("pictureUrls");
		if (!json.isNull("voiceUrl"))
			this.voiceUrl = json.getString("voiceUrl");
		if (!json.isNull("type"))
			this.type = json.getInt("type");
		// createDate is read as a long number; createDateStr below is a separate text value and is
		// not derived from it.
		if (!json.isNull("createDate"))
			this.createDate = json.getLong("createDate");
		if (!json.isNull("createDateStr"))
			this.createDateStr = json.getString("createDateStr");
		if (!json.isNull("topicName"))
			this.topicName = json.getString("topicName");
		if (!json.isNull("signAlias"))
			this.signAlias = json.getString("signAlias");
	}

	public MCmsgInfo() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// recordId is written first although no JSON key fills it, so it only survives a parcel
		// round trip when it was set directly.
		dest.writeInt(recordId);
		dest.writeInt(messageId);
		dest.writeInt(sendUserId);
		dest.writeString(sendUserName);
		dest.writeString(content);
		dest.writeString(pictureUrls);
		dest.writeString(voiceUrl);
		dest.writeLong(createDate);
		// createDateStr and isExists are not carried and come back at their
		// initializers.
		dest.writeString(topicName);
		dest.writeInt(isReaded);
		dest.writeString(signAlias);
		dest.writeInt(type);
		// The boolean is stored as 1 or 0 and turned back with != 0 in createFromParcel.
		dest.writeInt(readed ? 1 : 0);
	}
	
	public static final Parcelable.Creator<MCmsgInfo> CREATOR = new Parcelable.Creator<MCmsgInfo>() {  
        public MCmsgInfo createFromParcel(Parcel source) {  
        	MCmsgInfo data = new MCmsgInfo();  
            // The reads mirror writeToParcel one for one; isReaded comes back before signAlias and
            // type, matching the write order.
            data.recordId = source.readInt(); 
            data.messageId = source.readInt();
            data.sendUserId = source.readInt();
            data.sendUserName = source.readString();
            data.content = source.readString();
            data.pictureUrls = source.readString();
            data.voiceUrl = source.readString();
            data.createDate = source.readLong();
            data.topicName = source.readString();
            data.isReaded = source.readInt();
            data.signAlias = source.readString();
            data.type = source.readInt();
            data.readed = source.readInt() != 0;
            return data;  
        }
  
        public MCmsgInfo[] newArray(int size) {  
            return null;  
        }  
    };  
}
