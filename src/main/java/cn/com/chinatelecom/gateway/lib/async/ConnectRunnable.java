package cn.com.chinatelecom.gateway.lib.async;

import android.content.Context;

/**
 * Runs the blocking HIPRI setup on the pool thread. Any Throwable fails the listener and clears
 * callback so nothing else reports for this request.
 */
public class ConnectRunnable implements Runnable {

    public final NetworkHelper owner;
    public final Context context;
    public final String host;

    public ConnectRunnable(NetworkHelper owner, Context context, String host) {
        this.owner = owner;
        this.context = context;
        this.host = host;
    }

    @Override
    public void run() {
        try {
            NetworkHelper.callStartHipriConnection(owner, context, host);
        } catch (Throwable e) {
            if (NetworkHelper.getCallback(owner) != null) {
                NetworkHelper.getCallback(owner).onFail();
                NetworkHelper.setCallback(owner, null);
            }

        }
    }
}
