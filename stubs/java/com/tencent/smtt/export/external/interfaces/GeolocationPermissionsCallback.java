// Stand-in for Tencent X5's GeolocationPermissionsCallback: answers a page's request for the
// device position.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
