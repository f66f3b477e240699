package cn.com.chinatelecom.gateway.lib.async;

import android.net.Network;
import android.os.Build;

import cn.com.chinatelecom.gateway.lib.auth.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.util.ErrorMessages;
import cn.com.chinatelecom.gateway.lib.model.PreGetMobileResModel;

/**
 * Bridges NetworkHelper's outcome back into the pre-login flow and records how long obtaining the
 * network took.
 */
public class PreLoginNetworkListener implements NetworkCallbackListener {

    public final PreLoginTask task;
    public final NetworkHelper networkHelper;

    public PreLoginNetworkListener(PreLoginTask task, NetworkHelper networkHelper) {
        this.task = task;
        this.networkHelper = networkHelper;
    }

    @Override
    public void onAvailable(Network network) {
        // elapsed is copied before the request, so the report carries the connect time, not the
        // request time.
        if (PreLoginClient.getUploadMessage(task.owner) != null && networkHelper != null) {
            PreLoginClient.getUploadMessage(task.owner).time = Long
                .toString(networkHelper.elapsed);
        }
        PreGetMobileResModel result;
        // From Lollipop the request is bound to the given Network. Earlier, network is null and
        // isCellular true lets requestViaUrls route fallback hosts over HIPRI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = PreLoginClient.callPreGetMobile(task.owner, task.context, task.appId, task.phoneNum,
                task.sign, false, network);
        } else {
            result = PreLoginClient.callPreGetMobile(task.owner, task.context, task.appId, task.phoneNum,
                task.sign, true, network);
        }
        PreLoginClient.callNotifyListener(task.owner, task.context, task.appId, task.phoneNum, result, network,
            task.listener, task.sign);
    }

    @Override
    public void onFail() {
        if (PreLoginClient.getUploadMessage(task.owner) != null && networkHelper != null) {
            PreLoginClient.getUploadMessage(task.owner).time = Long
                .toString(networkHelper.elapsed);
        }

        PreCodeListener listener = task.listener;
        // The failure is reported only when there is a listener to notify.
        if (listener != null) {
            listener.onFail(-8101,
                ErrorMessages.getMessage(-8101));
            PreLoginClient.callReportResult(task.owner, task.context, task.appId, task.phoneNum, null, task.sign,
                "-8101", ErrorMessages.getMessage(-8101));
        }
    }

}
