/*
 * Describes one community space table: a title, a table name, a jump link, header strings and rows
 * of cells.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 社区空间
 * 
 */
public class CmntySpace {

	public String jumpToUrl;
	public String tableName;
	public String title;
	/**
	 * Each inner list is one row of CmntySpaceBean cells; nothing here checks that a row's length
	 * matches tHead.
	 */
	public List<List<CmntySpaceBean>> tBody;
	public List<String> tHead;

	public String getJumpToUrl() {
		return jumpToUrl;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The accessor names gettBody and settBody come from the field name tBody and must stay as
	 * they are for callers.
	 */
	public List<List<CmntySpaceBean>> gettBody() {
		return tBody;
	}

	public List<String> gettHead() {
		return tHead;
	}

	public void setJumpToUrl(String jumpToUrl) {
		this.jumpToUrl = jumpToUrl;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void settBody(List<List<CmntySpaceBean>> tBody) {
		this.tBody = tBody;
	}

	public void settHead(List<String> tHead) {
		this.tHead = tHead;
	}

}
