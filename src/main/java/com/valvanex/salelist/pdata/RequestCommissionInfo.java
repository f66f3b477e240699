/*
 * Builds query bodies for commission and order listings through overloaded constructors that
 * differ in which keys they send. Java picks the overload from the argument types and count, so
 * swapping an int and a String selects a different request shape. Most text filters are sent only
 * when non-empty, while logId, page, rows and similar keys go in unconditionally. String
 * parameters tested with x.equals("") must not be null, or the constructor throws
 * NullPointerException.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

public class RequestCommissionInfo extends RequestData {
    /**
     * A source of 0 sends orderOpenSource "market" and every other value sends "cb". The search
     * text goes under "key" here, unlike the next overload, which uses "searchText".
     */
    public RequestCommissionInfo(Context context, String timeType, String timeValue,
                                 String logId, String searchText, int source) {
        super(context);
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }
        if (!searchText.equals("")) {
            bodyAdd("key", searchText);
        }
        bodyAdd("logId", logId);
        if (source == 0) {
            bodyAdd("orderOpenSource", "market");
        } else {
            bodyAdd("orderOpenSource", "cb");
        }
    }

    public RequestCommissionInfo(Context context, String timeType, String timeValue,
                                 String logId, String searchText, String pcId) {
        super(context);
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }
        if (!searchText.equals("")) {
            bodyAdd("searchText", searchText);
        }
        bodyAdd("logId", logId);
        // searchId is sent only together with a non-empty searchText: pcId "7" with searchText ""
        // leaves both keys out.
        if (!pcId.equals("") && !searchText.equals("")) {
            bodyAdd("searchId", pcId);
        }
    }

    /**
     * Adds topicId, page and rows to the filter rules of the previous overload.
     */
    public RequestCommissionInfo(Context context, String timeType, String timeValue, String searchText,
                                 String topicId, String logId, String pcId, int page, int rows, int unused) {
        super(context);
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }
        if (!searchText.equals("")) {
            bodyAdd("searchText", searchText);
        }
        bodyAdd("logId", logId);
        if (!pcId.equals("") && !searchText.equals("")) {
            bodyAdd("searchId", pcId);
        }
        bodyAdd("topicId", topicId);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
    }

    /**
     * labelId is always sent, even when empty, whereas timeType, timeValue and key are dropped
     * when empty.
     */
    public RequestCommissionInfo(Context context, String timeType, String timeValue, String labelId,
                                 String key) {
        super(context);
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }
        if (!key.equals("")) {
            bodyAdd("key", key);
        }
        bodyAdd("labelId", labelId);
    }

    /**
     * orderCol and searchCol are JSON array text such as [1,2] and are parsed here. Malformed text
     * throws JSONException out of the constructor, so no request object is produced.
     */
    public RequestCommissionInfo(Context context, String timeType, String timeValue, String key,
                                 String projectId, String logId,
                                 String pcId, String orderCol, String searchCol, int page, int rows) throws JSONException {
        super(context);
        if (!key.equals("")) {
            bodyAdd("key", key);
        }
        if (!pcId.equals("")) {
            bodyAdd("pcId", pcId);
        }
        if (!projectId.equals("")) {
            bodyAdd("projectId", projectId);
        }
        if (!orderCol.equals("")) {
            JSONArray o = new JSONArray(orderCol);
            bodyAdd("orderCol", o);
        }
        if (!searchCol.equals("")) {
            JSONArray o = new JSONArray(searchCol);
            bodyAdd("searchCol", o);
        }
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }
        bodyAdd("logId", logId);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
    }

    /**
     * Paging only: page and rows, with no filters.
     */
    public RequestCommissionInfo(Context context, int page, int rows) {
        super(context);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
    }

    /**
     * dataMonth is added even when it is empty.
     */
    public RequestCommissionInfo(Context context, int page, int rows, String dataMonth) {
        super(context);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
        bodyAdd("dataMonth", dataMonth);
    }

    /**
     * topicId and dataMonth are always sent, and labelId only when it is non-empty.
     */
    public RequestCommissionInfo(Context context, String dataMonth, String topicId, int page, int rows, String labelId) {
        super(context);
        bodyAdd("topicId", topicId);
        bodyAdd("dataMonth", dataMonth);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
        if (!labelId.equals("")) {
            bodyAdd("labelId", labelId);
        }
    }

    /**
     * An empty dataMonth yields the standard header with an empty body object.
     */
    public RequestCommissionInfo(Context context, String dataMonth) {
        super(context);
        if (!dataMonth.equals("")) {
            bodyAdd("dataMonth", dataMonth);
        }
    }

    /**
     * Location keys are sent only for strictly positive values, so a longitude of 0 or -73.9 omits
     * the key. A len greater than 0 is sent under the name length.
     */
    public RequestCommissionInfo(Context context, String dataMonth, String key, String orderbys,
                                 double longitude, double latitude, int len, String topicId, int page, int rows) {
        super(context);
        bodyAdd("dataMonth", dataMonth);
        if (!key.equals("")) {
            bodyAdd("key", key);
        }
        if (!orderbys.equals("")) {
            bodyAdd("orderbys", orderbys);
        }
        if (longitude > 0) {
            bodyAdd("longitude", longitude);
        }
        if (latitude > 0) {
            bodyAdd("latitude", latitude);
        }
        if (len > 0) {
            bodyAdd("length", len);
        }
        bodyAdd("topicId", topicId);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
    }

    /**
     * Here projectId, timeType and timeValue are always sent, even when empty; only key and the
     * positive-only location values are optional.
     */
    public RequestCommissionInfo(Context context, String timeType, String timeValue, String key,
                                 String logId, double longitude, double latitude, int len, String projectId,
                                 int page, int rows) {
        super(context);
        if (!key.equals("")) {
            bodyAdd("key", key);
        }
        if (longitude > 0) {
            bodyAdd("longitude", longitude);
        }
        if (latitude > 0) {
            bodyAdd("latitude", latitude);
        }
        if (len > 0) {
            bodyAdd("length", len);
        }

        bodyAdd("projectId", projectId);
        bodyAdd("timeType", timeType);
        bodyAdd("timeValue", timeValue);
        bodyAdd("logId", logId);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
    }

    /**
     * The orderby text is parsed as a JSON array and sent under orderCol. A malformed orderby or
     * searchCol throws JSONException out of the constructor. projectId is always sent, and pcId
     * only when it is non-empty.
     */
    public RequestCommissionInfo(Context context, String timeType, String timeValue, String key,
                                 String logId, double longitude, double latitude, int len, String projectId,
                                 String orderby, String searchCol, String pcId, int page, int rows) throws JSONException {
        super(context);
        if (!key.equals("")) {
            bodyAdd("key", key);
        }
        if (longitude > 0) {
            bodyAdd("longitude", longitude);
        }
        if (latitude > 0) {
            bodyAdd("latitude", latitude);
        }
        if (len > 0) {
            bodyAdd("length", len);
        }

        if (len > 0) {
            bodyAdd("length", len);
        }
        if (!searchCol.equals("")) {
            JSONArray o = new JSONArray(searchCol);
            bodyAdd("searchCol", o);
        }
        if (!orderby.equals("")) {
            bodyAdd("orderCol", new JSONArray(orderby));
        }

        bodyAdd("projectId", projectId);
        if (!timeType.equals("")) {
            bodyAdd("timeType", timeType);
        }
        if (!timeValue.equals("")) {
            bodyAdd("timeValue", timeValue);
        }
        if (!pcId.equals("")) {
            bodyAdd("pcId", pcId);
        }
        bodyAdd("logId", logId);
        bodyAdd("page", page);
        bodyAdd("rows", rows);
    }

    /**
     * Location search without paging: logId, timeType and timeValue go in unconditionally, while
     * key and the location keys follow the non-empty and positive-only rules.
     */
    public RequestCommissionInfo(Context context, String timeType, String timeValue,
                                 String logId, String key, double longitude, double latitude, int len) {
        super(context);
        if (!key.equals("")) {
            bodyAdd("key", key);
        }
        bodyAdd("logId", logId);
        bodyAdd("timeType", timeType);
        bodyAdd("timeValue", timeValue);
        if (longitude > 0) {
            bodyAdd("longitude", longitude);
        }
        if (latitude > 0) {
            bodyAdd("latitude", latitude);
        }
        if (len > 0) {
            bodyAdd("length", len);
        }
    }

    /**
     * key is sent as given, even when empty. tradeOrderNum is sent only when non-empty, and a null
     * tradeOrderNum passes the check because the comparison starts from the literal.
     */
    public RequestCommissionInfo(Context context, String key, String tradeOrderNum, String logId, int rows) {
        super(context);
        bodyAdd("key", key);
        bodyAdd("logId", logId);
        if (!"".equals(tradeOrderNum)) {
            bodyAdd("tradeOrderNum", tradeOrderNum);
        }
        bodyAdd("rows", rows);
    }
}
