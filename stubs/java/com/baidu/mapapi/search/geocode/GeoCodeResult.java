// Stand-in for the Baidu map SDK's GeoCodeResult: the answer to an address search. The stand-in
// geocoder only answers reverse look-ups, so none is ever made.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
    private GeoCodeResult() {
    }

    public String getAddress() {
        return null;
    }
}
