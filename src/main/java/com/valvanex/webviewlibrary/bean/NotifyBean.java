/*
 * Mutable record for one notice entry: text fields such as title, content and rich text, picture
 * and jump URLs, type and status strings, and several long timestamps. All fields are public, and
 * each has a plain getter and setter with no checks or conversions. Unset strings read as null,
 * while numeric fields read as 0.
 */
package com.valvanex.webviewlibrary.bean;

public class NotifyBean {
	/**
	 * Holds a time as a string, kept apart from the long createDate, startDate, endDate and
	 * updateDate fields; the class does not derive one from the others.
	 */
	public String time;
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String content;
	public long createDate;
	public String creatorId;
	public long endDate;
	public String forceType;
	public String jumpUrl;
	public String messageName;
	/**
	 * noticeId is a primitive int, so an entry whose id was never set reads as 0 rather than null.
	 */
	public int noticeId;
	public String noticeType;
	public String pictureUrl;
	/**
	 * read is stored as a string, not a boolean, so callers compare its text rather than test it
	 * directly.
	 */
	public String read;
	public String relUsers;
	public String richText;
	/**
	 * startDate and endDate are plain longs, and nothing here checks how they are ordered.
	 */
	public long startDate;
	public String status;
	public String title;
	public String type;
	public long updateDate;
	public String getContent() {
		return content;
	}
	public long getCreateDate() {
		return createDate;
	}
	public String getCreatorId() {
		return creatorId;
	}
	public long getEndDate() {
		return endDate;
	}
	public String getForceType() {
		return forceType;
	}
	public String getJumpUrl() {
		return jumpUrl;
	}
	public String getMessageName() {
		return messageName;
	}
	public int getNoticeId() {
		return noticeId;
	}
	public String getNoticeType() {
		return noticeType;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public String getRead() {
		return read;
	}
	public String getRelUsers() {
		return relUsers;
	}
	public String getRichText() {
		return richText;
	}
	
	public long getStartDate() {
		return startDate;
	}
	public String getStatus() {
		return status;
	}
	
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	public void setForceType(String forceType) {
		this.forceType = forceType;
	}
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}
	
	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public void setRead(String read) {
		this.read = read;
	}
	public void setRelUsers(String relUsers) {
		this.relUsers = relUsers;
	}
	public void setRichText(String richText) {
		this.richText = richText;
	}
	
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	 
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	

}
