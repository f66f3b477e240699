/*
 * Wraps one flat ArrayList of FunctionItem entries, kept by reference and null until set.
 */
package com.hc.isee.home.bean;

import java.util.ArrayList;

/**
 * 菜单信息
 * 
 * 
 */
public class HomeEnterList {
	public ArrayList<FunctionItem> userInfos;

	public ArrayList<FunctionItem> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(ArrayList<FunctionItem> userInfos) {
		this.userInfos = userInfos;
	}

}
