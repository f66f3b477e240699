/*
 * Request body that always has projectId, plus logId and labelId only when they are not the empty
 * string.
 */
package com.valvanex.salelist.pdata;

import android.content.Context;

public class RequestBatichList extends RequestData {
    public RequestBatichList(Context context, String projectId, String logId, String labelId) {
        super(context);
        bodyAdd("projectId", projectId);
        // Because the comparison starts from the literal, a null logId passes this check and
        // reaches bodyAdd instead of throwing.
        if (!"".equals(logId)) {
            bodyAdd("logId", logId);
        }
        if (!"".equals(labelId)) {
            bodyAdd("labelId", labelId);
        }
    }
}
