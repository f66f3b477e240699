/*
 * Parses an organisation reply into two flat lists of maps: branches from
 * companyAndContactsVo.companyInsideProxyList go into list_data, and people from its
 * userInsideProxyList go into list_data3. Branch maps take their values directly and are tagged
 * with itemType 1. Person fields other than the name and id fall back to empty strings when the
 * key is absent. The constructor catches any parse failure and only prints it, so callers get
 * whatever entries were added before the error and cannot tell a failure from an empty reply.
 */
package com.valvanex.salelist.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//分局列表
public class ChangeCompList2 {

    public ArrayList<HashMap<String, Object>> list_data = new ArrayList<HashMap<String, Object>>();
    public ArrayList<HashMap<String, Object>> list_data3 = new ArrayList<HashMap<String, Object>>();

    public ChangeCompList2(String jsonStr) {
        try {

            JSONObject jsonResult = new JSONObject(jsonStr);

            JSONObject jsonResult1 = jsonResult.getJSONObject("companyAndContactsVo");
            JSONArray jsonResult3 = jsonResult1.getJSONArray("companyInsideProxyList");

            for (int i = 0; i < jsonResult3.length(); i++) {

                HashMap<String, Object> map = new HashMap<String, Object>();

                // Every branch key is required: a missing one throws, and the catch below then
                // skips the rest of this list and the whole person list.
                map.put("companyDefineCd", jsonResult3.getJSONObject(i).get("companyDefineCd").toString());
                map.put("companyId", jsonResult3.getJSONObject(i).getString("companyId"));
                map.put("fenjuName", jsonResult3.getJSONObject(i).get("companyName").toString());
                // companyName is stored under fenjuName and sysCompanyRowId as an int under
                // fenjuId, so readers must use those keys.
                map.put("fenjuId", jsonResult3.getJSONObject(i).getInt("sysCompanyRowId"));
                map.put("level", jsonResult3.getJSONObject(i).getInt("level"));
                map.put("itemType", "1");
                list_data.add(map);

            }

            JSONArray jsonResult4 = jsonResult1.getJSONArray("userInsideProxyList");

            for (int i = 0; i < jsonResult4.length(); i++) {

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("personName", jsonResult4.getJSONObject(i).get("userName").toString());

                if (jsonResult4.getJSONObject(i).has("headImgUrl")) {
                    map.put("personUrl", jsonResult4.getJSONObject(i).get("headImgUrl").toString());
                } else {
                    map.put("personUrl", "");
                }

                if (jsonResult4.getJSONObject(i).has("companyName")) {


                    map.put("companyName", jsonResult4.getJSONObject(i).get("companyName").toString());
                } else {
                    map.put("companyName", "");
                }

                if (jsonResult4.getJSONObject(i).has("staName")) {
                    map.put("staName", jsonResult4.getJSONObject(i).get("staName").toString());
                } else {
                    map.put("staName", "");
                }

                // The row id is read as text and then converted, so a non-numeric id throws and
                // stops the remaining entries.
                map.put("personId", Integer.valueOf(jsonResult4.getJSONObject(i).get("sysUserRowId").toString()));

                list_data3.add(map);

            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }

}
