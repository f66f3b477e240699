/*
 * Abstract callback whose single method takes a location as a string.
 */
package com.valvanex.webviewlibrary.base;

public abstract class LocationCallBack {
    public abstract void setLocation(String locationJson);
}
