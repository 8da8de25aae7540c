/*
 * Plain stand-in for the AMap search SDK's RegeocodeAddress: the real SDK asks AMap's servers; this
 * keeps the address and nearby places found in the stand-in's place file so the app's code runs.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    /**
     * City, district and address of the nearest place; "" when no place is near.
     */
    public String getFormatAddress() {
        return formatAddress;
    }

    /**
     * Places near the point, nearest first.
     */
    public List<PoiItem> getPois() {
        return pois;
    }
}
