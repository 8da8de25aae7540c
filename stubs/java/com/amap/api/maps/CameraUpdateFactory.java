/*
 * Plain stand-in for the AMap 3D map SDK's CameraUpdateFactory: the real map needs native GL; this
 * builds the camera moves the app asks for so the app's code runs.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
