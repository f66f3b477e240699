/*
 * Parses a search-conditions response into two lists of name/orderType/value beans. The
 * "orderName" block fills orderParamList first, then the "serchName" block fills searchParamList.
 * Both blocks and their "data" arrays are required; a missing one throws out of the constructor.
 */
package com.valvanex.salelist.data;

import com.valvanex.salelist.bean.SearchParamBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询条件接口数据类
 * 
 * 
 */
public class SearchParam {
	// 查询条件列表
	public ArrayList<SearchParamBean> searchParamList = new ArrayList<SearchParamBean>();

	/**
	 * Filled from orderName.data, in array order.
	 */
	public ArrayList<SearchParamBean> orderParamList = new ArrayList<SearchParamBean>();

	public SearchParam(String param) throws Exception {
		JSONObject datas = new JSONObject(param);

		// If orderName or its data array is missing, the exception comes before serchName is read,
		// so the caller gets neither list.
		JSONObject serchObj = datas.getJSONObject("orderName");
		JSONArray listArray = serchObj.getJSONArray("data");
		for (int k = 0; k < listArray.length(); k++) {
			SearchParamBean searchItem = new SearchParamBean();
			JSONObject item = listArray.getJSONObject(k);
			if (!item.isNull("name")) {
				searchItem.setName(item.getString("name"));
			}
			if (!item.isNull("orderType")) {
				searchItem.setOrderType(item.getString("orderType"));
			}
			if (!item.isNull("value")) {
				searchItem.setValue(item.getString("value"));
			}
			// An item is added even when all three keys are null, so each list has one bean per
			// array element.
			orderParamList.add(searchItem);
		}
		JSONObject serchObj2 = datas.getJSONObject("serchName");
		JSONArray listArray2 = serchObj2.getJSONArray("data");
		for (int i = 0; i < listArray2.length(); i++) {
			SearchParamBean searchItem = new SearchParamBean();
			JSONObject item = listArray2.getJSONObject(i);
			if (!item.isNull("name")) {
				searchItem.setName(item.getString("name"));
			}
			if (!item.isNull("orderType")) {
				searchItem.setOrderType(item.getString("orderType"));
			}
			if (!item.isNull("value")) {
				searchItem.setValue(item.getString("value"));
			}
			searchParamList.add(searchItem);
		}
	}
}
