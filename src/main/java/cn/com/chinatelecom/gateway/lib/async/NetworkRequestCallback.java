package cn.com.chinatelecom.gateway.lib.async;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Receives the requested cellular network. Ready is marked before taking the lock so a timeout
 * running now returns early. The listener is called only if callback is still set, then the
 * request is unregistered. Clearing connectivityManager makes unregisterCallback skip it.
 */
public class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkHelper owner;
    public NetworkRequestCallback(NetworkHelper owner){
        this.owner = owner;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onAvailable(Network network) {
        long endTime = System.currentTimeMillis();
        owner.elapsed = endTime - owner.startTime;
        NetworkHelper.setNetworkReady(owner, true);
        synchronized (NetworkHelper.getLock(owner)) {
            if (NetworkHelper.getCallback(owner) != null) {
                NetworkHelper.getCallback(owner).onAvailable(network);
                NetworkHelper.setCallback(owner, null);
            }
            if (NetworkHelper.getConnectivityManager(owner) != null) {
                NetworkHelper.getConnectivityManager(owner).unregisterNetworkCallback(this);
                NetworkHelper.setConnectivityManager(owner, null);
            }
        }
    }
}
