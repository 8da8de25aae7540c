/*
 * Plain stand-in for the AMap 3D map SDK's Marker: the real map needs native GL and draws it; this
 * keeps the marker's position (on the map or pinned to screen pixels) and z index so the app's
 * code runs.
 */
package com.amap.api.maps.model;

public class Marker {

    private LatLng position;
    private int pixelX;
    private int pixelY;
    private float zIndex;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Pins the marker to a screen point: it stays there while the camera moves.
     */
    public void setPositionByPixels(int x, int y) {
        this.pixelX = x;
        this.pixelY = y;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
