package cn.com.chinatelecom.gateway.lib.async;

import android.os.Build;

/**
 * Runs on the main looper 2500 ms after connect and does nothing if the network is ready. Only
 * from Lollipop does it fail the listener and drop the request. Earlier, startHipriConnection
 * reports the outcome itself, so only elapsed is updated.
 */
public class TimeoutTask implements Runnable {

    public final NetworkHelper owner;

    public TimeoutTask(NetworkHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (NetworkHelper.isNetworkReady(owner)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (NetworkHelper.getCallback(owner) != null) {
                NetworkHelper.getCallback(owner).onFail();
                NetworkHelper.setCallback(owner, null);
            }
            NetworkHelper.callUnregisterCallback(owner);
        }
        long endTime = System.currentTimeMillis();
        owner.elapsed = endTime - owner.startTime;
    }
}
