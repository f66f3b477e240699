/*
 * Builds label-filtered order page requests. Filters are added only when non-empty, while labelId
 * is always sent, even as an empty string.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

public class RequestOrderPageForLabel extends RequestData{

    /**
     * orderCol and searchCol must be JSON array text or empty, and a parse failure throws
     * JSONException to the caller. The search text is sent under keywords, not under key as in
     * RequestCommissionInfo.
     */
    public RequestOrderPageForLabel(Context context, String timeType, String timeValue, String keyWords, String projectId, String labelId, String pcId, String orderCol, String searchCol, int page, int rows) throws JSONException {
        super(context);
        if (!keyWords.equals("")) {
            bodyAdd("keywords", keyWords);
        }
        if (!pcId.equals("")) {
            bodyAdd("pcId", pcId);
        }
        if (!projectId.equals("")) {
            bodyAdd("projectId", projectId);
        }
        if (!searchCol.equals("")) {
            JSONArray o = new JSONArray(searchCol);
            bodyAdd("searchCol", o);
        }
        if (!orderCol.equals("")) {
            bodyAdd("orderCol", new JSONArray(orderCol));
        }
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }

        bodyAdd("labelId", labelId);
        bodyAdd("page", page);
        bodyAdd("rows", rows);

    }

    /**
     * Variant without paging or sorting: only the time, keyword and label filters.
     */
    public RequestOrderPageForLabel(Context context, String timeType, String timeValue, String labelId, String keywords) {
        super(context);
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }
        if (!keywords.equals("")) {
            bodyAdd("keywords", keywords);
        }
        bodyAdd("labelId", labelId);
    }

    /**
     * Sends labelId alone, with no further filters.
     */
    public RequestOrderPageForLabel(Context context, String labelId) {
        super(context);
        bodyAdd("labelId", labelId);
    }
}
