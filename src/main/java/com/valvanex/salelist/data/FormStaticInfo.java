/*
 * Maps a compact JSON form item with single-letter keys onto named fields: k to key, c to cid, v
 * to value, h to showType, p to showPhone and b to showEdit.
 */
package com.valvanex.salelist.data;

import org.json.JSONObject;

public class FormStaticInfo{

	   public String key="";
	   public String value="";
	   public String cid="";
	   public int showType=0;
	   public int showPhone=0;
	   public int showEdit=0;


	    public FormStaticInfo(String jsonStr) throws Exception {

	    	JSONObject jsonResult = new JSONObject(jsonStr);
    		
    		if (!jsonResult.isNull("k")) {
    			key=jsonResult.getString("k");
    		}
    			
    		if (!jsonResult.isNull("c")) {
    			cid=jsonResult.getString("c");
    		}
    		
    		if (!jsonResult.isNull("v")) {
    			value=jsonResult.getString("v");
    		}
    		
    		if (!jsonResult.isNull("h")) {
    			showType=jsonResult.getInt("h");
    		}
    		
    		if (!jsonResult.isNull("p")) {
    			showPhone=jsonResult.getInt("p");
    		}
    		
    		if (!jsonResult.isNull("b")) {
    			showEdit=jsonResult.getInt("b");
    		}
    		
	}

		/**
		 * Leaves every field at its default, empty strings and zeros.
		 */
		public FormStaticInfo() {
		}
}
