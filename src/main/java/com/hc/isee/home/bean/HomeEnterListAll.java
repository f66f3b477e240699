/*
 * Wraps an ArrayList of GridBean groups, each holding its own FunctionItem list; kept by
 * reference.
 */
package com.hc.isee.home.bean;

import java.util.ArrayList;

/**
 * 菜单信息
 * 
 * 
 */
public class HomeEnterListAll {

	public ArrayList<GridBean> userInfos;

	public ArrayList<GridBean> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(ArrayList<GridBean> userInfos) {
		this.userInfos = userInfos;
	}

}
