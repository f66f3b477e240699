// Stand-in for the Baidu map SDK's BaiduMap: keeps the map's status (centre, zoom), the overlays
// and info window put on it and the "my location" data; draws nothing.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    final MapView view;
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Moves the map to the new status; a status without a centre keeps the current one. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        status = new MapStatus(s.target != null ? s.target : status.target, s.zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** The overlays on the map, oldest first. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    /** Drags the map by (dx, dy) pixels: the centre moves the opposite way. */
    void pan(float dx, float dy) {
        double dpp = Projection.degreesPerPixel(status.zoom);
        status = new MapStatus(new LatLng(status.target.latitude + dy * dpp,
                status.target.longitude - dx * dpp), status.zoom);
    }
}
