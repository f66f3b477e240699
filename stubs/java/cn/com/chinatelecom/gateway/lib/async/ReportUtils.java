// Stand-in for the China Telecom gateway SDK's ReportUtils: sends one step's outcome to the gateway
// in the background (event name, then the step's values in order).
package cn.com.chinatelecom.gateway.lib.async;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

public final class ReportUtils {
    private ReportUtils() {
    }

    public static void report(Context context, String appId, String phoneNum, String event, String... values)
            throws Exception {
        JSONObject data = new JSONObject();
        data.put("values", new JSONArray(Arrays.asList(values)));
        AsyncBase.execute(new ReportTask(context, appId, phoneNum, "", event, "", data));
    }
}
