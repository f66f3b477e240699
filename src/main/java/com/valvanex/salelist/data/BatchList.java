/*
 * Builds the batch choices from a JSON reply: a fixed all-batches entry first, then one map per
 * element of the result array, each keyed batchId and batchName.
 */
package com.valvanex.salelist.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// 批次列表
public class BatchList {

    public ArrayList<HashMap<String, Object>> list_data_batch = new ArrayList<HashMap<String, Object>>();

    public BatchList(String jsonStr) throws Exception {

        JSONObject jsonResult = new JSONObject(jsonStr);

        //全部批次
        HashMap<String, Object> zdMap = new HashMap<String, Object>();
        // An empty batchId marks the all-batches entry at index 0, so server batches start at
        // index 1.
        zdMap.put("batchId", "");
        zdMap.put("batchName", "全部批次");
        list_data_batch.add(zdMap);

        JSONArray jsonResult1 = jsonResult.getJSONArray("result");
        for (int i = 0; i < jsonResult1.length(); i++) {

            HashMap<String, Object> map = new HashMap<String, Object>();
            JSONObject itemResult = jsonResult1.getJSONObject(i);

            // Null or absent fields are left out of the map, but the map is still added.
            if (!itemResult.isNull("pcId")) {
                map.put("batchId", itemResult.getString("pcId"));
            }
            if (!itemResult.isNull("pcName")) {
                map.put("batchName", itemResult.getString("pcName"));
            }
            list_data_batch.add(map);

        }
    }
}
