/*
 * Reads payUrlForBill from a JSON reply; the field stays null when the key is absent or null.
 */
package com.valvanex.salelist.data;

import org.json.JSONObject;

public class ChargeUrlForMybill {

    public String payUrlForBill;

    public ChargeUrlForMybill(String jsonStr) throws Exception {

        JSONObject jsonResult = new JSONObject(jsonStr);

        if (!jsonResult.isNull("payUrlForBill")) {
            payUrlForBill = jsonResult.getString("payUrlForBill");
        }
    }

}
