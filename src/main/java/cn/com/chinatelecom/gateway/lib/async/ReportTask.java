package cn.com.chinatelecom.gateway.lib.async;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.api.GatewayApi;

import org.json.JSONObject;

/**
 * Sends one report event from a worker thread. A null context drops the event silently. Any
 * exception from the send is printed and swallowed, so reporting never ends the worker with an
 * error.
 */
public final class ReportTask implements Runnable {

  public final Context context;
  public final String appId;
  public final String phoneNumber;
  public final String sessionId;
  public final String eventType;
  public final String extraInfo;
  public final JSONObject payload;

  public ReportTask(Context context, String appId, String phoneNumber,
                    String sessionId, String eventType, String extraInfo,
                    JSONObject payload) {
    this.context = context;
    this.appId = appId;
    this.phoneNumber = phoneNumber;
    this.sessionId = sessionId;
    this.eventType = eventType;
    this.extraInfo = extraInfo;
    this.payload = payload;
  }

  @Override
  public void run() {
    try {
      if (context == null) {
        return;
      }
      GatewayApi.reportEvent(context, appId, phoneNumber, sessionId, eventType,
              extraInfo, payload);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
