/*
 * Parses home configuration entries from the userInfos array into two parallel lists:
 * list_data_grade holds one ItemBean per top-level entry, and list_data_grade_child holds, at the
 * same index, the list of that entry's children. Children use the same field mapping as their
 * parent but are read only one level deep. An entry without children gets an empty list, so the
 * indices stay aligned. Each field is copied only when present and non-null.
 */
package com.valvanex.salelist.data;

import com.valvanex.salelist.bean.ItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 配置列表
public class HomeSettingList {
	
	 public String viewType="";
	 public ArrayList<ItemBean> list_data_grade = new ArrayList<ItemBean>();
	 public ArrayList<ArrayList<ItemBean>> list_data_grade_child = new ArrayList<ArrayList<ItemBean>>();

    public HomeSettingList(String jsonStr) throws Exception {
    	
    	JSONObject jsonResult = new JSONObject(jsonStr);

    	JSONArray jsonResult1 = jsonResult.getJSONArray("userInfos");

		// Entries keep the order of the reply; seq is stored but not used for sorting.
		for (int i = 0; i < jsonResult1.length(); i++) {
			ItemBean bean = new ItemBean();

			JSONObject itemResult = jsonResult1.getJSONObject(i);

			if (!itemResult.isNull("androidClass")) {

				bean.setAndroidClass(itemResult.getString("androidClass"));

			}
			if (!itemResult.isNull("androidIcon")) {
				bean.setAndroidIcon(itemResult.getString("androidIcon"));
			}
			if (!itemResult.isNull("enterType")) {
				bean.setEnterType(itemResult.getString("enterType"));
			}
			if (!itemResult.isNull("enterUrl")) {
				bean.setEnterUrl(itemResult.getString("enterUrl"));
			}
			if (!itemResult.isNull("id")) {
				bean.setId(itemResult.getString("id"));
			}
			// logId is read as an int and stored as its decimal text, so 42 becomes "42"; a
			// non-numeric logId throws.
			if (!itemResult.isNull("logId")) {
				bean.setLogId(String.valueOf(itemResult.getInt("logId")));
			}
			if (!itemResult.isNull("name")) {
				bean.setName(itemResult.getString("name"));
			}
			// seq, total and status are read as ints; a value that cannot be read as an int
			// throws.
			if (!itemResult.isNull("seq")) {
				bean.setSeq(itemResult.getInt("seq"));
			}
			if (!itemResult.isNull("total")) {
				bean.setTotal(itemResult.getInt("total"));
			}
			if (!itemResult.isNull("status")) {
				bean.setStatus(itemResult.getInt("status"));
			}
			// The market_head key is stored as the bean's view type.
			if (!itemResult.isNull("market_head")) {
				bean.setViewType(itemResult.getString("market_head"));
			}
			if (!itemResult.isNull("attachment")) {
				bean.setAttachment(itemResult.getString("attachment"));
			}
			// Created for every entry, even childless ones, so list_data_grade_child.get(i) always
			// belongs to list_data_grade.get(i).
			ArrayList<ItemBean> list = new ArrayList<ItemBean>();
			if (!itemResult.isNull("children")) {

				JSONArray jsonResult_children = itemResult.getJSONArray("children");

				// Children of a child, if any, are not read.
				for (int j = 0; j < jsonResult_children.length(); j++) {

					ItemBean bean1 = new ItemBean();

					JSONObject itemResult1 = jsonResult_children.getJSONObject(j);

					if (!itemResult1.isNull("androidClass")) {

						bean1.setAndroidClass(itemResult1.getString("androidClass"));

					}
					if (!itemResult1.isNull("androidIcon")) {
						bean1.setAndroidIcon(itemResult1.getString("androidIcon"));
					}
					if (!itemResult1.isNull("enterType")) {
						bean1.setEnterType(itemResult1.getString("enterType"));
					}
					if (!itemResult1.isNull("enterUrl")) {
						bean1.setEnterUrl(itemResult1.getString("enterUrl"));
					}
					if (!itemResult1.isNull("id")) {
						bean1.setId(itemResult1.getString("id"));
					}
					if (!itemResult1.isNull("logId")) {
						bean1.setLogId(String.valueOf(itemResult1.getInt("logId")));
					}
					if (!itemResult1.isNull("name")) {
						bean1.setName(itemResult1.getString("name"));
					}
					if (!itemResult1.isNull("seq")) {
						bean1.setSeq(itemResult1.getInt("seq"));
					}
					if (!itemResult1.isNull("total")) {
						bean1.setTotal(itemResult1.getInt("total"));
					}
					if (!itemResult1.isNull("status")) {
						bean1.setStatus(itemResult1.getInt("status"));
					}
					if (!itemResult1.isNull("market_head")) {
						bean1.setViewType(itemResult1.getString("market_head"));
					}
					if (!itemResult1.isNull("attachment")) {
						bean1.setAttachment(itemResult1.getString("attachment"));
					}

					list.add(bean1);


				}
			}
			list_data_grade_child.add(list);
			list_data_grade.add(bean);
		}
	}

}
