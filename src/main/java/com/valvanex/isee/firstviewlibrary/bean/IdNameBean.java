package com.valvanex.isee.firstviewlibrary.bean;

/**
 * 名称：IdNameBean
 * 描述：筛选项（主题、发布单位）
 */
public class IdNameBean {
	public String id;
	public String name;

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
}
