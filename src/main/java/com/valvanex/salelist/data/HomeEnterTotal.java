/*
 * Reads the userInfos array of a JSON reply into UserInfoBean entries holding id, logId, name and
 * total, copying only non-null keys. viewType is not set here and keeps its empty default.
 */
package com.valvanex.salelist.data;

import com.valvanex.salelist.bean.UserInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeEnterTotal {
	
	 public String viewType="";
	 public ArrayList<UserInfoBean> list_data_total = new ArrayList<UserInfoBean>();

    public HomeEnterTotal(String jsonStr) throws Exception {
    	
    	JSONObject jsonResult = new JSONObject(jsonStr);

    	// A missing userInfos key throws, so the constructor fails instead of yielding an empty
    	// list.
    	JSONArray jsonResult1 = jsonResult.getJSONArray("userInfos");
    		
		for (int i = 0; i < jsonResult1.length(); i++) {
			UserInfoBean bean = new UserInfoBean();

			JSONObject itemResult = jsonResult1.getJSONObject(i);


			if (!itemResult.isNull("id")) {
				bean.setId(itemResult.getString("id"));
			}
			if (!itemResult.isNull("logId")) {
				bean.setLogId(itemResult.getString("logId"));
			}
			if (!itemResult.isNull("name")) {
				bean.setName(itemResult.getString("name"));
			}
			if (!itemResult.isNull("total")) {
				bean.setTotal(itemResult.getInt("total"));
			}
			list_data_total.add(bean);

		}

	}

}
