/*
 * Plain stand-in for the AMap search SDK's PoiResult: the real SDK asks AMap's servers; this keeps
 * one page of places found in the stand-in's data file so the app's code runs.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
