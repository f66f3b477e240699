package cn.com.chinatelecom.gateway.lib.async;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Obtains a cellular network for one request and reports through callback. Each path clears
 * callback after calling it, so a later timeout or late network finds nothing to call.
 */
public class NetworkHelper extends AsyncBase{

    public ConnectivityManager connectivityManager = null;
    public ConnectivityManager.NetworkCallback networkCallback = null;
    public Object lock = new Object();
    /**
     * TimeoutTask reads this; it is set true only once a network or route was obtained.
     */
    public boolean networkReady = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public NetworkCallbackListener callback;
    public long elapsed = 0;
    public long startTime = 0;

    public static boolean setNetworkReady(NetworkHelper helper, boolean state){
        helper.networkReady = state;
        return state;
    }
    public static boolean isNetworkReady(NetworkHelper helper){
        return helper.networkReady;
    }

    public static void callStartHipriConnection(NetworkHelper helper, Context context, String urlString)
        throws Throwable {
        helper.startHipriConnection(context, urlString);
    }

    public static void callUnregisterCallback(NetworkHelper helper) {
        helper.unregisterCallback();
    }

    // Pre-Lollipop: brings up the HIPRI mobile network and routes the target host through it.
    private void startHipriConnection(Context context, String urlString) throws Throwable {
        elapsed = 0;
        startTime = System.currentTimeMillis();
        connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
        if (networkInfo.getState()
            .compareTo(NetworkInfo.State.CONNECTED) != 0) {
            connectivityManager.startUsingNetworkFeature(
                ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            // Blocks the pool thread for up to about 2.5 s (5 polls of 500 ms). The route is
            // requested even if HIPRI never connected.
            int count = 0;
            try {
                while (count < 5 && connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState()
                    .compareTo(NetworkInfo.State.CONNECTED) != 0) {
                    Thread.sleep(500);
                    count++;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        int ip = resolveIpv4(extractHost(urlString));
        boolean success = connectivityManager.requestRouteToHost(
            ConnectivityManager.TYPE_MOBILE_HIPRI, ip);

        // elapsed counts from startTime, including the polling wait.
        if (callback != null) {
            if (success) {
                long endTime = System.currentTimeMillis();
                networkReady = true;
                elapsed = endTime - startTime;
                callback.onAvailable(null);
            } else {
                long endTime = System.currentTimeMillis();
                networkReady = false;
                elapsed = endTime - startTime;
                callback.onFail();
            }
            callback = null;
        }
    }

    /**
     * Asks for any cellular network with internet capability; the answer arrives in
     * NetworkRequestCallback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void requestNetworkLollipop(Context context) throws Throwable {
        elapsed = 0;
        connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        startTime = System.currentTimeMillis();
        NetworkRequest request = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build();
        networkCallback = new NetworkRequestCallback(this);
        connectivityManager.requestNetwork(request, networkCallback);
    }

    /**
     * Returns at once on both paths. The 2500 ms timeout is posted on the main looper in every
     * case.
     */
    public void connect(Context context, String urlString, NetworkCallbackListener callback) {
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                requestNetworkLollipop(context);
            }catch (Throwable throwable){
                throwable.printStackTrace();
                if (this.callback != null) {
                    this.callback.onFail();
                    this.callback = null;
                }
            }
        }else{
            execute(new ConnectRunnable(this, context, urlString));
        }
        scheduleTimeout();
    }

    // Converts the host's IPv4 address to the int form expected by requestRouteToHost.
    public static int resolveIpv4(String host) {
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return -1;
        }
        byte[] ipBytes = inetAddress.getAddress();
        int ip = ((ipBytes[3] & 0xff) << 24) | ((ipBytes[2] & 0xff) << 16)
            | ((ipBytes[1] & 0xff) << 8) | ((ipBytes[0] & 0xff));
        return ip;
    }

    public static String extractHost(String url) {
        int start = url.indexOf("://");
        if (start > 0) {
            url = url.substring(start + 3);
        }
        int portEnd = url.indexOf(':');
        if (portEnd >= 0) {
            url = url.substring(0, portEnd);
        }
        int firstSlash = url.indexOf('/');
        if (firstSlash >= 0) {
            url = url.substring(0, firstSlash);
        }

        int firstQuestionMark = url.indexOf('?');
        if (firstQuestionMark >= 0) {
            url = url.substring(0, firstQuestionMark);
        }
        return url;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void unregisterCallback(){
        try {
            if (connectivityManager != null && networkCallback != null) {
                synchronized (lock) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    connectivityManager = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleTimeout() {
        if (handler != null) {
            // 2500 ms.
            int networkTimeout = 250 * 10;
            handler.postDelayed(new TimeoutTask(this), networkTimeout);
        }
    }

    public static Object getLock(NetworkHelper helper){
        return  helper.lock;
    }

    public static ConnectivityManager getConnectivityManager(NetworkHelper helper){
        return helper.connectivityManager;
    }

    public static ConnectivityManager setConnectivityManager(NetworkHelper helper,
        ConnectivityManager connectivityManager){
        return helper.connectivityManager = connectivityManager;
    }

    public static NetworkCallbackListener getCallback(NetworkHelper helper){
        return helper.callback;
    }

    public static NetworkCallbackListener setCallback(NetworkHelper helper, NetworkCallbackListener callback){
       return helper.callback = callback;
    }
}
