/*
 * Reads the "zpList" array into maps with "id", "projectid" and "zpqk" keys. Each key is stored as
 * a string only when it is present and not null. A missing zpList throws out of the constructor.
 */
package com.valvanex.salelist.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * zpList 接口数据类
 *
 */
public class ZpColsMobile {
	// 返回结果
	public ArrayList<HashMap<String, Object>> list_remark = new ArrayList<HashMap<String, Object>>();

	public ZpColsMobile(String param) throws Exception {
		JSONObject datas = new JSONObject(param);
		JSONArray zpList = datas.getJSONArray("zpList");
		for (int i = 0; i < zpList.length(); i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			JSONObject beanRemark = zpList.getJSONObject(i);
			if (!beanRemark.isNull("id")) {
				item.put("id", beanRemark.getString("id"));
			}

			if (!beanRemark.isNull("projectid")) {
				item.put("projectid", beanRemark.getString("projectid"));
			}

			if (!beanRemark.isNull("zpqk")) {
				item.put("zpqk", beanRemark.getString("zpqk"));
			}

			// A map is added even when it is empty, so list_remark lines up index for index with
			// zpList.
			list_remark.add(item);
		}
	}
}
