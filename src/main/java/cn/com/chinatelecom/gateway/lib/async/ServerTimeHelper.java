package cn.com.chinatelecom.gateway.lib.async;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.gateway.lib.api.http.ResponseModel;
import cn.com.chinatelecom.gateway.lib.util.SpUtils;

import org.json.JSONObject;

/**
 * Keeps the server-minus-local clock offset in milliseconds in SpUtils under
 * "differenceTimeForServerNew". 0 means none stored or a read failure.
 */
public class ServerTimeHelper extends AsyncBase{

    public static long adjustTimestamp(Context context, long timeStamp){
        return validateTimeDifference(context, timeStamp);
    }
    public static void syncServerTime(Context context) {
        Runnable wokerRunnable = new ServerTimeSyncTask(context);
        execute(wokerRunnable);
    }

    public static long getTimeDifference(Context context) {
        try {
            return SpUtils.getLong(context, "differenceTimeForServerNew", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Example: local 1000000 with a stored offset of +5000 gives 1005000.
     */
    public static long currentServerTime(Context context){
        long currentTime = System.currentTimeMillis();
        try {
            currentTime = currentTime + getTimeDifference(context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return currentTime;
    }

    // Stores the offset to the server clock when it exceeds one second, or when a stored offset needs replacing.
    public static long validateTimeDifference(Context context, long timestamp) {
        // A timestamp of 0 or below, including -1 for a missing value, stores nothing and returns
        // 0.
        if (timestamp > 0) {
            long timeDifference = timestamp - System.currentTimeMillis();

            if (timeDifference > 1000 || timeDifference < -1000) {
                if (saveTimeDifference(context, timeDifference)) {
                    return timeDifference;
                }
            } else {
                // A small offset only replaces a stored one beyond one second. Example: new +300
                // over stored +4000 stores 300. An offset of exactly 0 is never saved, so the old
                // value then stays.
                long historyTimeDifference = getTimeDifference(context);
                if (historyTimeDifference > 1000 || historyTimeDifference < -1000) {
                    if (saveTimeDifference(context, timeDifference)) {
                        return timeDifference;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Zero is never stored; returns whether the write succeeded.
     */
    public static boolean saveTimeDifference(Context context, long timeDifference) {
        if (0 != timeDifference) {
            try {
                return SpUtils.putLong(context, "differenceTimeForServerNew", timeDifference);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only bodies containing "{" are parsed, and a missing "result" ends parsing quietly. Result
     * -10009 or -30001 without timeStamp starts a separate time query. A body with timeStamp is
     * applied directly.
     */
    public static void parseTimeResponse(Context context, ResponseModel httpResponseModel) {
        String body = null;
        if (httpResponseModel != null) {
            body = httpResponseModel.body;
        }
        try {
            if (body != null && !TextUtils.isEmpty(body) && body.contains("{")) {
                JSONObject jsonObject = new JSONObject(body);
                int result = jsonObject.getInt("result");
                long serverTime = jsonObject.optLong("timeStamp", -1);
                if ((result == -10009 || result == -30001)
                    && serverTime == -1) {
                    syncServerTime(context);
                }
                validateTimeDifference(context, serverTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

}
