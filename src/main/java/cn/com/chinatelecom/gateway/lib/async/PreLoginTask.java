package cn.com.chinatelecom.gateway.lib.async;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.auth.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.api.GatewayApi;
import cn.com.chinatelecom.gateway.lib.util.ErrorMessages;
import cn.com.chinatelecom.gateway.lib.util.NetworkUtils;
import cn.com.chinatelecom.gateway.lib.model.PreGetMobileResModel;
import cn.com.chinatelecom.gateway.lib.model.UploadMessage;

/**
 * Worker body for preGetMobileAsync: uses the current cellular connection or asks NetworkHelper to
 * bring one up.
 */
public class PreLoginTask implements Runnable {

    public final PreLoginClient owner;
    public final Context context;
    public final PreCodeListener listener;
    public final String appId;
    public final String phoneNum;
    public final String sign;

    public PreLoginTask(PreLoginClient owner, Context context, PreCodeListener listener, String appId, String phoneNum, String sign) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
        this.appId = appId;
        this.phoneNum = phoneNum;
        this.sign = sign;
    }


    @Override
    public void run() {
        // A fresh UploadMessage per run keeps an earlier request's flag and time out of this
        // report.
        PreLoginClient.setUploadMessage(owner, new UploadMessage());
        // With a null context or listener nothing happens, not even a failure callback.
        if (context != null && listener != null) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                if (listener != null) {
                    listener.onFail(-8100,
                        ErrorMessages.getMessage(  -8100));
                }
                return;
            }
            // Already on cellular: request directly with isSwitch "0". Otherwise isSwitch is "1"
            // and PreLoginNetworkListener delivers the result once a cellular network is obtained.
            if (NetworkUtils.isCellularActive(context)) {
                PreGetMobileResModel result = PreLoginClient.callPreGetMobile(owner, context, appId, phoneNum,
                    sign, false, null);
                if (PreLoginClient.getUploadMessage(owner) != null) {
                    PreLoginClient.getUploadMessage(owner).isSwitch = "0";
                }
                PreLoginClient.callNotifyListener(owner, context, appId, phoneNum, result, null, listener, sign);
            } else {
                if (PreLoginClient.getUploadMessage(owner) != null) {
                    PreLoginClient.getUploadMessage(owner).isSwitch = "1";
                }
                // Only this host is routed through HIPRI on the pre-Lollipop path.
                String host = GatewayApi.connectHost;
                NetworkHelper networkHelper = new NetworkHelper();
                networkHelper.connect(context, host,
                    new PreLoginNetworkListener(this, networkHelper));
            }
        }
    }
}
