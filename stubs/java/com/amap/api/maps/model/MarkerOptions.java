/*
 * Plain stand-in for the AMap 3D map SDK's MarkerOptions: the real map needs native GL; this keeps
 * the marker's anchor so the app's code runs.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    float anchorU = 0.5f;
    float anchorV = 1.0f;

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
