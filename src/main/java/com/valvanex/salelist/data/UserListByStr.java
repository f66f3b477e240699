/*
 * Turns a contacts response into a list of row maps, one per entry in
 * companyAndContactsVo.userInsideProxyList. Each row carries an item type, a name, an avatar URL,
 * a company, a station name and a numeric person id. Any failure is printed and swallowed, which
 * leaves the rows built so far.
 */
package com.valvanex.salelist.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人接口数据类
 *
 */
public class UserListByStr {
    // 返回结果
    public ArrayList<HashMap<String, Object>> list_data;

    public UserListByStr(String param) {
        // The list is created before the try, so list_data is never null, even when parsing fails.
        list_data = new ArrayList<HashMap<String, Object>>();
        list_data.clear();
        try {
            JSONArray array = new JSONObject(param).getJSONObject(
                    "companyAndContactsVo").getJSONArray("userInsideProxyList");
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                // Every row is tagged with item type "2".
                item.put("itemType", "2");
                // userName is required. Values pass through toString, so numbers become text.
                item.put("personName", array.getJSONObject(i).get("userName").toString());
                // has() is true for an explicit JSON null too, so a null headImgUrl is stored as
                // the text of JSONObject.NULL rather than as "".
                if (array.getJSONObject(i).has("headImgUrl")) {
                    item.put("personUrl", array.getJSONObject(i).get("headImgUrl").toString());
                } else {
                    item.put("personUrl", "");
                }
                if (array.getJSONObject(i).has("companyName")) {
                    item.put("companyName", array.getJSONObject(i).get("companyName").toString());
                } else {
                    item.put("companyName", "");
                }
                if (array.getJSONObject(i).has("staName")) {
                    item.put("staName", array.getJSONObject(i).get("staName").toString());
                } else {
                    item.put("staName", "");
                }
                // sysUserRowId is turned into an Integer through its text. If it is missing or not
                // numeric, the exception ends the loop, and only the earlier rows are kept.
                item.put("personId", Integer.valueOf(array.getJSONObject(i)
                        .get("sysUserRowId").toString()));
                list_data.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
