/*
 * Builds list_data from the "mcsInformations" array of a JSON string, turning each element back
 * into text and handing it to the MCmsgInfo string constructor. Any exception ends the loop after
 * printing, and messages already added are kept.
 */
package com.valvanex.isee.firstviewlibrary.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 名称：Informations
 * 描述：消息信息列表
 */
public class Informations {
	/** 通知列表 **/
	public ArrayList<MCmsgInfo> list_data = new ArrayList<MCmsgInfo>();

	/**
	 * 构造函数
	 */
	public Informations(String arg) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(arg);
			JSONArray mcsmes = jsonObject.getJSONArray("mcsInformations");
			for (int i = 0; i < mcsmes.length(); i++) {
				MCmsgInfo mes = new MCmsgInfo(mcsmes.getJSONObject(i).toString());
				list_data.add(mes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
