/*
 * Parses a JSON string whose "mcsMessageExplains" key holds an array of arrays of objects, turning
 * each object into a one-key map under "info" and appending it to data_list. The one-argument
 * constructor walks every inner array in order, while the two-argument one reads only the inner
 * array at index. A JSONException stops parsing and is printed, and data_list keeps whatever was
 * added before it.
 */
package com.valvanex.isee.firstviewlibrary.bean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageExplain {
    /** 数据内容 **/
    public ArrayList<HashMap<String, Object>> data_list;

    /**
     * 构造函数
     */
    public MessageExplain(String arg) {
        data_list = new ArrayList<HashMap<String, Object>>();
        data_list.clear();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(arg);

            JSONArray mcsmes = jsonObject.getJSONArray("mcsMessageExplains");
            for (int i = 0; i < mcsmes.length(); i++) {
                JSONArray inmcsmes = mcsmes.getJSONArray(i);
                for (int j = 0; j < inmcsmes.length(); j++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // The text joins the two fields with a colon and two spaces, so
                    // {"messageName":"A","messageExplain":"B"} becomes "A:  B"; if either key is
                    // missing, getString throws.
                    map.put("info",
                            inmcsmes.getJSONObject(j).getString("messageName") + ":  "
                                    + inmcsmes.getJSONObject(j).getString("messageExplain"));

                    data_list.add(map);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public MessageExplain(String arg,int index) {
        data_list = new ArrayList<HashMap<String, Object>>();
        data_list.clear();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(arg);

            JSONArray mcsmes = jsonObject.getJSONArray("mcsMessageExplains");

                // An index outside 0..length-1 throws JSONException, so data_list stays empty.
                JSONArray inmcsmes = mcsmes.getJSONArray(index);
                for (int j = 0; j < inmcsmes.length(); j++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("info",
                            inmcsmes.getJSONObject(j).getString("messageName") + ":  "
                                    + inmcsmes.getJSONObject(j).getString("messageExplain"));

                    data_list.add(map);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
