package cn.com.chinatelecom.gateway.lib.async;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.com.chinatelecom.gateway.lib.auth.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.crypto.HashUtils;
import cn.com.chinatelecom.gateway.lib.api.GatewayApi;
import cn.com.chinatelecom.gateway.lib.util.ErrorMessages;
import cn.com.chinatelecom.gateway.lib.model.PreGetMobileResModel;
import cn.com.chinatelecom.gateway.lib.model.UploadMessage;

import java.util.List;

/**
 * Runs the pre-login request off the calling thread and hands the outcome to a PreCodeListener.
 * uploadMessage carries the network-switch flag and the connect time into the result report.
 */
public class PreLoginClient extends AsyncBase{

    public static final String TAG = "a";
    public UploadMessage uploadMessage = new UploadMessage();

    // Static accessors used by PreLoginTask and PreLoginNetworkListener.
    public static PreGetMobileResModel callPreGetMobile(PreLoginClient client, Context context, String appId,
        String phoneNum, String sign, boolean isCellular, Network network) {
        return client.requestPreGetMobile(context, appId, phoneNum, sign, isCellular, network);
    }

    public static UploadMessage getUploadMessage(PreLoginClient client) {
        return client.uploadMessage;
    }

    public static UploadMessage setUploadMessage(PreLoginClient client, UploadMessage message) {
        client.uploadMessage = message;
        return message;
    }

    public static void callNotifyListener(PreLoginClient client, Context context, String appId, String phoneNum,
        PreGetMobileResModel model, Network network, PreCodeListener listener, String sign) {
        client.notifyListener(context, appId, phoneNum, model, network, listener, sign);
    }

    public static void callReportResult(PreLoginClient client, Context context, String appId, String phoneNum,
        PreGetMobileResModel model, String sign, String code, String msg) {
        client.reportResult(context, appId, phoneNum, model, sign, code, msg);
    }

    /**
     * Returns at once; the request runs on the shared pool. The listener is called from whichever
     * thread finishes the request, and nothing here posts it to the main handler.
     */
    public void preGetMobileAsync(Context context, String appId, String phoneNum, String sign,
        PreCodeListener listener) {
        Runnable wokerRunnable = new PreLoginTask(this, context, listener,
            appId, phoneNum, sign);
        execute(wokerRunnable);
    }

    /**
     * Result 0 goes to onSuccess and any other model code goes to onFail, neither reported here. A
     * null model, meaning no usable response, becomes -8102 and is reported as well.
     */
    private void notifyListener(Context context, String appId, String phoneNum, PreGetMobileResModel model,
        Network network, PreCodeListener listener, String sign){
        if (listener != null) {
            if (model != null) {
                if (model.result == 0) {
                    listener.onSuccess(model.result, model.accessCode, model.msg, model.operatorType);
                } else {
                    listener.onFail(model.result, model.msg);
                }
            } else {
                listener.onFail(-8102, ErrorMessages
                    .getMessage(-8102));
                reportResult(context, appId, phoneNum, null, sign,
                    "-8102", ErrorMessages.getMessage(-8102));
            }
        }
    }

    /**
     * Any exception in reporting is printed and swallowed so the login outcome is never disturbed.
     * Flag and time stay empty strings when uploadMessage is null; model values take priority over
     * code and msg.
     */
    private void reportResult(Context context, String appId, String phoneNum, PreGetMobileResModel model, String sign,
            String code, String msg){
        try {
            String sNetCode = "";
            String absCostTime = "";
            if (uploadMessage != null) {
                sNetCode = uploadMessage.isSwitch;
                absCostTime = uploadMessage.time;
            }
            if(model != null) {
                ReportUtils.report(context, appId, phoneNum, "handlePreGetMobileResult",
                        "2", "",
                        "", "",
                        sNetCode, absCostTime, "", model.result + "", model.msg,
                        model.accessCode, sign);
            } else {
                ReportUtils.report(context, appId, phoneNum, "handlePreGetMobileResult",
                        "2", "",
                        "", "",
                        sNetCode, absCostTime, "", code, msg,
                        "", sign);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private PreGetMobileResModel requestPreGetMobile(Context context, String appId, String phoneNum, String sign,
        boolean isCellular, Network network) {
        try {
            // Hashing the phone number with the current millis gives each call its own requestId.
            // The same id is reused for every fallback URL.
            String requestId = HashUtils.hash(phoneNum + System.currentTimeMillis());
            PreGetMobileResModel result = GatewayApi
                .preGetMobile(context, appId, phoneNum, requestId, sign, isCellular, network);
            // Returns the model for result 0 or any code other than 30002, and null on any
            // exception.
            if (result != null && result.result == 0) {
                return result;
            }
            // 30002: the server answers with a list of other URLs to try
            if (result != null && result.result == 30002) {
                // A 30002 answer with a null or empty URL list falls through to null, which the
                // listener sees as -8102.
                if (result.urls != null && !result.urls.isEmpty()) {
                    return requestViaUrls(context, appId, phoneNum, result.urls, requestId, isCellular, network);
                }
            } else if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the URLs in order and returns the first non-null response. An exception on one URL
     * moves on to the next, and null means every URL failed.
     */
    private PreGetMobileResModel requestViaUrls(Context context, String appId, String phoneNum, List<String> urls,
        String requestId, boolean isCellular, Network network) {
        for (int index = 0; index < urls.size(); index++) {
            try {
                String url = urls.get(index);
                // Only for cellular before Lollipop, and only when HIPRI is already connected:
                // this URL's host is routed over HIPRI. That API routes per host rather than
                // binding a Network.
                if (!TextUtils.isEmpty(urls.get(index)) && context != null && isCellular
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
                    if (networkInfo.getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
                        int ip = NetworkHelper.resolveIpv4(NetworkHelper.extractHost(url));
                        connectivityManager.requestRouteToHost(ConnectivityManager.TYPE_MOBILE_HIPRI, ip);
                    }
                }

                PreGetMobileResModel result = GatewayApi
                    .preGetMobileByUrl(context, appId, phoneNum, urls.get(index), requestId, network);
                if (result != null) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
