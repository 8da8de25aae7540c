/*
 * Plain stand-in for the AMap 3D map SDK's Marker: the real map needs native GL and draws it; this
 * keeps the screen point the marker is pinned to and its z index so the app's code runs.
 */
package com.amap.api.maps.model;

public class Marker {

    private int pixelX;
    private int pixelY;
    private float zIndex;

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
