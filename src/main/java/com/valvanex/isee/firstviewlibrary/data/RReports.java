/*
 * Builds reports from the "reports" array of a JSON string, one ReportInfo per element parsed from
 * its text form. A missing or null key leaves the list empty, and any exception is printed while
 * keeping the reports already added.
 */
package com.valvanex.isee.firstviewlibrary.data;

import com.valvanex.isee.firstviewlibrary.bean.ReportInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报表列表
 */
public class RReports {
	/** 报表列表 **/
	public ArrayList<ReportInfo> reports = new ArrayList<ReportInfo>();

	/**
	 * 构造函数
	 * 
	 */
	public RReports(String arg) {
		try {
			JSONObject json = new JSONObject(arg);
			if (!json.isNull("reports")) {
				JSONArray array = new JSONArray(json.getString("reports"));
				int len = array.length();
				for (int i = 0; i < len; i++) {
					ReportInfo info = new ReportInfo(array.getJSONObject(i).toString());
					reports.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
