/*
 * Plain stand-in for the AMap 3D map SDK's LatLng: the real map needs native GL; this keeps the
 * coordinate pair so the app's code runs.
 */
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
