/*
 * Holds a latitude, a longitude and an isChina flag in public fields, set through setters or the
 * three-argument constructor and read back unchanged.
 */
package com.example.myapplication.bean;

public class LocateInfo {
    public boolean isChina() {
        return isChina;
    }

    public void setChina(boolean china) {
        isChina = china;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    //纬度
    public double Latitude;
    //经度
    public double longitude;
    //是否是中国
    public boolean isChina;
    public LocateInfo(){
    }
    /**
     * Takes longitude before Latitude: new LocateInfo(120.1, 30.2, true) stores longitude 120.1
     * and Latitude 30.2.
     */
    public LocateInfo(double longitude,double Latitude,boolean isChina){
        this.longitude = longitude;
        this.Latitude = Latitude;
        this.isChina = isChina;
    }
}
