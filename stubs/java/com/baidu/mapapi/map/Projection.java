// Stand-in for the Baidu map SDK's Projection: turns a point on the map view into a position, from
// the map's centre and zoom (at zoom z one pixel spans 360 / (256 * 2^z) degrees).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double dpp = degreesPerPixel(status.zoom);
        return new LatLng(status.target.latitude - (point.y - map.view.getHeight() / 2.0) * dpp,
                status.target.longitude + (point.x - map.view.getWidth() / 2.0) * dpp);
    }
}
