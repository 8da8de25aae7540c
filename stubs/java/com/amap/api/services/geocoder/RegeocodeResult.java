/*
 * Plain stand-in for the AMap search SDK's RegeocodeResult: the real SDK asks AMap's servers; this
 * keeps the address found so the app's code runs.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
