/*
 * Plain stand-in for the AMap search SDK's RegeocodeQuery: the real SDK asks AMap's servers; this
 * keeps the point to look up so the app's code runs.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    /**
     * @param point      the point to look up
     * @param radius     search radius in metres (see GeocodeSearch for how the stand-in uses it)
     * @param latLonType GeocodeSearch.AMAP
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
