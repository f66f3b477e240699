// Stand-in for the Baidu map SDK's GeoCoder, a map service: a reverse look-up answers, on the main
// thread, with the position itself written as the address ("latitude,longitude" to six places).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False, and no answer, when the option has no position. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng at = option.location;
        if (at == null) {
            return false;
        }
        final String address = String.format(Locale.US, "%.6f,%.6f", at.latitude, at.longitude);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address));
                }
            }
        });
        return true;
    }

    /** No answers come after this. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
