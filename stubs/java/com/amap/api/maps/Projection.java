/*
 * Plain stand-in for the AMap 3D map SDK's Projection: the real map needs native GL; this converts
 * a coordinate to a screen point of the MapView (Web Mercator, 256 px tiles, camera target at the
 * view's centre) so the app's code runs.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double x = (worldX(latLng) - worldX(camera.target)) * worldSize + width / 2.0;
        double y = (worldY(latLng) - worldY(camera.target)) * worldSize + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * Position on the world map from 0 (west) to 1 (east).
     */
    private static double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    /**
     * Position on the world map from 0 (north) to 1 (south).
     */
    private static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
