/*
 * Builds reportSets from the "reportSets" array of a JSON string, one ReportSetInfo per element. A
 * missing or null key leaves the list empty, and an exception stops the loop but keeps the sets
 * already added.
 */
package com.valvanex.isee.firstviewlibrary.data;

import com.valvanex.isee.firstviewlibrary.bean.ReportSetInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报表集列表
 */
public class RReportSets {
	/** 报表集列表 **/
	public ArrayList<ReportSetInfo> reportSets;
	/**
	 * 构造函数
	 */
	public RReportSets(String arg) {
		try {
			reportSets = new ArrayList<ReportSetInfo>();
			
			JSONObject json = new JSONObject(arg);
			
			if (!json.isNull("reportSets")) {
				JSONArray array = new JSONArray(json.getString("reportSets"));
				int len = array.length();
				for (int i = 0; i < len; i++) {
					ReportSetInfo info = new ReportSetInfo(array.getJSONObject(i).toString());
					reportSets.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
