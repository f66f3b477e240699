package cn.com.chinatelecom.gateway.lib.async;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.gateway.lib.api.GatewayApi;

import org.json.JSONObject;

/**
 * Fetches server time on the pool. The time is read from "msg"; a missing or non-numeric value
 * gives -1, which adjustTimestamp ignores.
 */
public final class ServerTimeSyncTask implements Runnable {

  public final Context context;

  public ServerTimeSyncTask(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    try {
      String response = GatewayApi.queryServerTime(context);
      if (!TextUtils.isEmpty(response) && response.contains("{")) {
        JSONObject jsonObject = new JSONObject(response);
        long time = jsonObject.optLong("msg", -1);
        ServerTimeHelper.adjustTimestamp(context, time);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
