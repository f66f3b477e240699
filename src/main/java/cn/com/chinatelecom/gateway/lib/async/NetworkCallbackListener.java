package cn.com.chinatelecom.gateway.lib.async;

import android.net.Network;

/**
 * NetworkHelper calls one of these and then clears its reference. On the pre-Lollipop path
 * onAvailable gets null.
 */
public interface NetworkCallbackListener {

    void onAvailable(Network network);

    void onFail();
}
