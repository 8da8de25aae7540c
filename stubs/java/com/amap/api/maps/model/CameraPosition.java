/*
 * Plain stand-in for the AMap 3D map SDK's CameraPosition: the real map needs native GL; this keeps
 * the camera's target and zoom so the app's code runs.
 */
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
