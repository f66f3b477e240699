/*
 * Requests one location fix from the Baidu location SDK as soon as it is constructed: the
 * constructor registers a listener, sets the options and starts the client. The first result stops
 * the client and passes longitude and latitude to the callback as a JSON string.
 */
package com.hc.isee.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valvanex.webviewlibrary.base.LocationCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位一次（H5 mapLocation 通过反射创建）：取得位置后以 {"longitude":..,"latitude":..} 回传并停止定位
 */
public class LocationManager {

    public LocationClient locationClient;

    public LocationManager(Context context, final LocationCallBack callBack) {
        // The application context is used so the client does not keep a reference to the caller's
        // context.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationClient.stop();
                JSONObject json = new JSONObject();
                try {
                    json.put("longitude", location.getLongitude());
                    json.put("latitude", location.getLatitude());
                } catch (JSONException e) {
                    // On a JSON error the object may lack a key, but setLocation is still called
                    // with whatever was put.
                    e.printStackTrace();
                }
                callBack.setLocation(json.toString());
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The coordinates passed back are in the bd09ll system chosen here.
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
    }
}
