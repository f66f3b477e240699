/*
 * Parses a server JSON response into a flat list of rows that mixes company branches and people.
 * The constructor reads the companyAndContactsVo object. It adds one map per entry of
 * companyInsideProxyList tagged itemType "1", then one per entry of userInsideProxyList tagged
 * "2", so branch rows always come first. Any parse failure is caught and printed, and the rows
 * added before it are kept.
 */
package com.valvanex.salelist.pdata;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyAndUserList {
	public int tag;
	//itemType 1分局类型   2个人类型
	public ArrayList<HashMap<String, Object>> list_data;
	/**
	 * A non-JSON string or a missing companyAndContactsVo leaves the list empty. A bad entry stops
	 * parsing at that entry: if the third user's sysUserRowId is "abc", Integer.valueOf throws and
	 * only the first two users stay in the list.
	 */
	public CompanyAndUserList(String data){
		list_data=new ArrayList<HashMap<String,Object>>();
		list_data.clear();
		try{
			JSONObject jObj_1 = new JSONObject(data);
			JSONObject jObj= jObj_1.getJSONObject("companyAndContactsVo");
			if(jObj.has("companyInsideProxyList")) {
			JSONArray jArray1=jObj.getJSONArray("companyInsideProxyList");
				for (int i = 0; i < jArray1.length(); i++){
					HashMap<String, Object> item=new HashMap<String, Object>();
					item.put("itemType", "1");
					item.put("fenjuName", jArray1.getJSONObject(i).get("companyName").toString());
					// Stored as a Long here, while personId below is an Integer, so readers must
					// cast each id to the right type.
					item.put("fenjuId", jArray1.getJSONObject(i).getLong("sysCompanyRowId"));
					list_data.add(item);
				}
			}
			if(jObj.has("userInsideProxyList")) {
			JSONArray jArray2=jObj.getJSONArray("userInsideProxyList");
				for (int i = 0; i < jArray2.length(); i++){
					HashMap<String, Object> item=new HashMap<String, Object>();
					item.put("itemType", "2");
					item.put("personName", jArray2.getJSONObject(i).get("userName").toString());
					if (jArray2.getJSONObject(i).has("headImgUrl")) {
                        item.put("personUrl", jArray2.getJSONObject(i).get("headImgUrl").toString());
                    } else {
                        item.put("personUrl", "");
                    }

					if (jArray2.getJSONObject(i).has("staName")) {
                        item.put("staName", jArray2.getJSONObject(i).get("staName").toString());
                    } else {
                        item.put("staName", "");
                    }


					item.put("personId", Integer.valueOf(jArray2.getJSONObject(i).get("sysUserRowId").toString()));
					list_data.add(item);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
