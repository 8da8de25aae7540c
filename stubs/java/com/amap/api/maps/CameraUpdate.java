/*
 * Plain stand-in for the AMap 3D map SDK's CameraUpdate: the real map needs native GL; this keeps
 * the target and zoom a camera move goes to so the app's code runs.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
