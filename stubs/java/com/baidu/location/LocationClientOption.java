// Stand-in for the Baidu location SDK's LocationClientOption: how often to locate. The stand-in
// device gives its position in one form, so GPS and coordinate-type choices change nothing.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 means one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
